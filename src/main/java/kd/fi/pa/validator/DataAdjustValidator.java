/*
 * Checks a data adjustment bill before its operation runs. It only acts when exactly one entity is
 * submitted. A bill in status "A" must pass the consistency check in DataAdjustUtils, and any bill
 * must then have no rows with invalid source data. The first failed check adds one error message
 * and ends validation.
 */
package kd.fi.pa.validator;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.fi.pa.dataAdjust.DataAdjustUtils;

public class DataAdjustValidator extends AbstractValidator {

    private static final Log logger = LogFactory.getLog(DataAdjustValidator.class);

    @Override
    public void validate() {
        ExtendedDataEntity[] extendedDataEntities = getDataEntities();
        // Batches of zero or several entities pass with no error.
        if(extendedDataEntities.length != 1){
            return;
        }

        for (ExtendedDataEntity extendedDataEntity : extendedDataEntities) {
            DynamicObject dataEntity = extendedDataEntity.getDataEntity();
            String billStatus = dataEntity.getString("billstatus");
            //只针对暂存状态的调整单检查
            if("A".equals(billStatus)){
                // 检查模型维度是否与数据一致
                if(!DataAdjustUtils.checkAdjustJsonDataRight(dataEntity)){
                    addErrorMessage(extendedDataEntity,
                            ResManager.loadKDString("该调整单维度或度量与分析模型不一致。", "DataAdjustValidator_1", "fi-pa-opplugin"));
                    // Returning here skips the source-row check, so a bill gets at most one error.
                    return;
                }
            }
            // The entity is wrapped in a one-element array, and any returned bill number counts as
            // a failure.
            List<String> unValidRowBillNo = DataAdjustUtils.getUnValidRowBillNo(new DynamicObject[]{dataEntity});
            if(!unValidRowBillNo.isEmpty()){
                addErrorMessage(extendedDataEntity,
                        ResManager.loadKDString("该调整单存在源数据失效行，请替换正确的源数据。", "DataAdjustValidator_0", "fi-pa-opplugin"));
                return;
            }
        }
    }

}
