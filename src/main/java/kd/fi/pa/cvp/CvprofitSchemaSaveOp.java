/*
 * Before the save transaction, each saved schema gets enable set to "0", and its model is cleared
 * unless its data source type equals the model code.
 */
package kd.fi.pa.cvp;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.fi.pa.cost.CvprofitDataSourceTypeEnum;

/**
 * 方案保存操作插件：保存时置为未启用，非模型数据源时清空模型
 */
public class CvprofitSchemaSaveOp extends AbstractOperationServicePlugIn {

    @Override
    public void beforeExecuteOperationTransaction(BeforeOperationArgs e) {
        DynamicObject[] dataEntities = e.getDataEntities();
        for (DynamicObject dataEntity : dataEntities) {
            dataEntity.set("enable", "0");
            // Objects.equals treats a null data source type as not model, so a null type also
            // clears the model.
            if(!Objects.equals(CvprofitDataSourceTypeEnum.MODEL.getCode(), dataEntity.get("datasourcetype"))) {
                dataEntity.set("model", null);
            }
        }
    }
}
