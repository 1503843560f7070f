/*
 * When business rules are deleted, the share rules and derivation rules that their step entries
 * point to are deleted as well, during the operation's transaction step. The full rules are loaded
 * by id, and each step's referenced id is sorted into one of two lists by its handle type. At most
 * two bulk deletes follow.
 */
package kd.fi.pa.opplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;

/**
 * 业务规则删除操作插件
 * 删除业务规则的同时删除当前业务规则的规则明细
 */
public class BusinessRuleDeleteOp extends AbstractOperationServicePlugIn {


    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs e) {

        DynamicObject[] sucessObjs = e.getDataEntities();
        // An empty batch has nothing to delete, and this return also keeps sucessObjs[0] below
        // from being read on an empty array.
        if (sucessObjs.length <= 0) {
            return;
        }

        Object[] ids = new Object[sucessObjs.length];
        int index = 0;
        for (DynamicObject sucessObj : sucessObjs) {
            ids[index++] = sucessObj.get("id");
        }
        // Step entries are read from these loaded objects, not from the operation's rows, and the
        // entity name comes from the first row, so all rows are taken to share one type.
        Map<Object, DynamicObject> dataMap =
               BusinessDataServiceHelper.loadFromCache(ids, sucessObjs[0].getDynamicObjectType().getName());

        List<Long> shareRuleIdList = new ArrayList<>(10);
        List<Long> derivationRuleIdList = new ArrayList<>(10);
        for (DynamicObject sucessObj : dataMap.values()) {
            DynamicObjectCollection stepEntry = sucessObj.getDynamicObjectCollection("stepentry");
            for (DynamicObject dynamicObject : stepEntry) {
                String handType = dynamicObject.getString("cardhandletype");
                // Handle type "A" adds a derivation rule id and "B" adds a share rule id. Any
                // other value throws, which ends the operation before any linked rule is deleted.
                switch (handType) {
                    case "A":
                        derivationRuleIdList.add(dynamicObject.getLong("cardderivationmodel_id"));
                        break;
                    case "B":
                        shareRuleIdList.add(dynamicObject.getLong("cardsharemodel_id"));
                        break;
                    default:
                        throw new KDBizException("unsupport cardhandletype");
                }
            }
        }
        // Each target type gets one delete with an "in" filter over all collected ids, and the
        // delete is skipped when the list is empty.
        if (!shareRuleIdList.isEmpty()) {
            DeleteServiceHelper.delete("pa_sharerulenew", new QFilter[]{new QFilter("id", "in", shareRuleIdList)});
        }
        if (!derivationRuleIdList.isEmpty()) {
            DeleteServiceHelper.delete("pa_derivationrule", new QFilter[]{new QFilter("id", "in", derivationRuleIdList)});
        }
    }
}
