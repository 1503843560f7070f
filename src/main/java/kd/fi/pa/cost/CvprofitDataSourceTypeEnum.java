/*
 * Source type codes for schemas; only "1", the model source, has a constant.
 */
package kd.fi.pa.cost;

/**
 * 本量利方案数据来源类型
 */
public enum CvprofitDataSourceTypeEnum {

    MODEL("1");

    private final String code;

    CvprofitDataSourceTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
