/*
 * A bean that fastjson fills from one entry of the adjustment JSON; data[r][c] is row r's value
 * for columns.get(c).
 */
package kd.fi.pa.dto;

import java.util.List;

/**
 * 调整单动态分录：列的字段编码与按列排列的行数据
 */
public class PADynamicEntryDTO {

    private List<String> columns;
    private Object[][] data;

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public Object[][] getData() {
        return data;
    }

    public void setData(Object[][] data) {
        this.data = data;
    }
}
