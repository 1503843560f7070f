/*
 * Parses an adjustment bill's adjustjson_tag into PADynamicEntryDTO entries and compares them with
 * the bill's analysis model. Column sets are matched against the model's dimension and measure
 * numbers. For each row of the first entry, a source row is looked up in the model's tablenumber
 * table by dimension values, and that lookup is repeated per bill to collect bill numbers. The
 * JSON is parsed afresh on every call.
 */
package kd.fi.pa.dataAdjust;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.fi.pa.dto.PADynamicEntryDTO;

/**
 * 数据调整单工具类
 */
public class DataAdjustUtils {

    /**
     * Gives -1 when no column is named id.
     */
    public static int getIdFieldIndex(List<String> columns) {
        return columns.indexOf("id");
    }

    /**
     * 每个分录的列（除 id 外）须与分析模型的维度和度量编码完全一致
     */
    public static boolean checkAdjustJsonDataRight(DynamicObject bill) {
        DynamicObject model = (DynamicObject) bill.get("analysismodel");
        Set<String> numbers = new HashSet<>(getNumbers(model, "dimensionentity"));
        numbers.addAll(getNumbers(model, "measureentity"));
        for (PADynamicEntryDTO entry : getEntries(bill)) {
            Set<String> columns = new HashSet<>(entry.getColumns());
            // Set equality ignores column order and duplicates. For example, columns id, org and
            // product against model numbers org, product and amount fail because amount is
            // missing. A bill with no entries passes.
            columns.remove("id");
            if (!columns.equals(numbers)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按维度值查找第一个分录每行的源数据：item1 为无源数据的行号，item2 为行号到源数据 id
     */
    public static Tuple<List<Integer>, Map<Integer, Long>> getValidAndUnvalidRowIndexs(DynamicObject bill) {
        DynamicObject model = (DynamicObject) bill.get("analysismodel");
        List<String> dimensions = getNumbers(model, "dimensionentity");
        // Only the first entry is examined; an empty list makes get(0) throw.
        PADynamicEntryDTO entry = getEntries(bill).get(0);
        Object[][] data = entry.getData();
        List<Integer> unvalidRows = new ArrayList<>();
        Map<Integer, Long> validRows = new HashMap<>();
        for (int row = 0; row < data.length; row++) {
            Object[] values = data[row];
            // Builds one "=" filter per dimension from that dimension's column, and measure
            // columns take no part. For [0,"华东","A",100] the filters are org = 华东 and product = A,
            // which finds 901. A missing dimension column gives index -1, and the array access
            // throws.
            QFilter[] filters = dimensions.stream()
                    .map(dimension -> new QFilter(dimension, "=", values[entry.getColumns().indexOf(dimension)])).toArray(QFilter[]::new);
            DynamicObject[] sources = BusinessDataServiceHelper.load(model.getString("tablenumber"), "id", filters);
            if (sources.length == 0) {
                unvalidRows.add(row);
            } else {
                // When several source rows share the dimension values, only the first match's id
                // is kept.
                validRows.put(row, sources[0].getLong("id"));
            }
        }
        return new Tuple<>(unvalidRows, validRows);
    }

    public static List<String> getUnValidRowBillNo(DynamicObject[] bills) {
        List<String> billNos = new ArrayList<>();
        for (DynamicObject bill : bills) {
            if (!getValidAndUnvalidRowIndexs(bill).item1.isEmpty()) {
                billNos.add(bill.getString("billno"));
            }
        }
        return billNos;
    }

    private static List<PADynamicEntryDTO> getEntries(DynamicObject bill) {
        // The anonymous TypeReference keeps the generic type, so fastjson builds PADynamicEntryDTO
        // objects rather than plain JSON objects.
        return JSON.parseObject(bill.getString("adjustjson_tag"), new TypeReference<List<PADynamicEntryDTO>>() {
        });
    }

    private static List<String> getNumbers(DynamicObject model, String entryName) {
        return model.getDynamicObjectCollection(entryName).stream().map(row -> row.getString("number")).collect(Collectors.toList());
    }
}
