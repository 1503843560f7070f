/*
 * Attribute codes "1" to "6" for schema definition rows, each with a Chinese label; getDesc passes
 * the label to ResManager under the key "CostAttributeEnum_" plus the code, e.g.
 * "CostAttributeEnum_5" for 销量.
 */
package kd.fi.pa.cost;

import kd.bos.dataentity.resource.ResManager;

/**
 * 本量利方案定义的属性
 */
public enum CostAttributeEnum {

    ATTRIBUTE_1("1", "销售收入"),
    ATTRIBUTE_2("2", "变动成本"),
    ATTRIBUTE_3("3", "单价"),
    ATTRIBUTE_4("4", "单位变动成本"),
    ATTRIBUTE_5("5", "销量"),
    ATTRIBUTE_6("6", "固定成本");

    private final String code;
    private final String desc;

    CostAttributeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return ResManager.loadKDString(desc, "CostAttributeEnum_" + code, "fi-pa-opplugin");
    }
}
