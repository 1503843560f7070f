/*
 * Submits data adjustment bills: it registers DataAdjustValidator, loads the fields it needs, and
 * during the transaction writes the primary keys of valid rows back into the adjustment JSON. For
 * each bill the utility gives a map from row index to key. The JSON is parsed into entry DTOs, the
 * id column of the first DTO is filled for those rows, and the whole list is serialized back onto
 * the bill.
 */
package kd.fi.pa.opplugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.fi.pa.dataAdjust.DataAdjustUtils;
import kd.fi.pa.dto.PADynamicEntryDTO;
import kd.fi.pa.validator.DataAdjustValidator;

/**
 * 数据调整提交操作插件
 */
public class DataAdjustSubmitOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        super.onPreparePropertys(e);
        // adjustjson_tag holds the adjustment data as JSON and is both read and rewritten in
        // beginOperationTransaction, so it has to be loaded here.
        List<String> fieldKeys = e.getFieldKeys();
        fieldKeys.add("id");
        fieldKeys.add("adjustjson_tag");
        fieldKeys.add("billno");
        fieldKeys.add("billno");
        fieldKeys.add("analysismodel");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        e.addValidator(new DataAdjustValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {
        super.beginOperationTransaction(e);
        DynamicObject[] dataEntities = e.getDataEntities();
        for (DynamicObject bill : dataEntities) {
            //有效行写回对应的主键ID
            Map<Integer, Long> validRowIndexAndPk = DataAdjustUtils.getValidAndUnvalidRowIndexs(bill).item2;
            if (!validRowIndexAndPk.isEmpty()) {
                List<PADynamicEntryDTO> paDynamicEntryDTOS = JSON.parseObject(bill.getString("adjustjson_tag"), new TypeReference<List<PADynamicEntryDTO>>() {
                });
                // Only the first entry DTO is updated, and any others are written back as parsed.
                PADynamicEntryDTO dynamicEntryDTO = paDynamicEntryDTOS.get(0);
                int idFieldIndex = DataAdjustUtils.getIdFieldIndex(dynamicEntryDTO.getColumns());
                Object[][] data = dynamicEntryDTO.getData();
                // Walks row indexes 0 to data.length-1 and sets the id column only where the index
                // is a key of the map. For example, with the map {0→101, 2→103} and three rows,
                // rows 0 and 2 get ids and row 1 keeps its value.
                IntStream.iterate(0, rowIndex -> rowIndex + 1).limit(data.length).filter(validRowIndexAndPk::containsKey).forEach(rowIndex -> {
                    data[rowIndex][idFieldIndex] = validRowIndexAndPk.get(rowIndex);
                });
                dynamicEntryDTO.setData(data);
                // Serializing the full list, not just the first DTO, keeps the other entries in
                // the stored JSON.
                bill.set("adjustjson_tag", JSON.toJSONString(paDynamicEntryDTOS));
            }
        }
    }
}
