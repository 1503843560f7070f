/*
 * Registers the schema save validator on the enable operation and makes sure the tree entry fields
 * and data source type that it reads are loaded. The platform calls onPreparePropertys to pick
 * which fields to load and then onAddValidators, so the validator sees only fields that are
 * loaded, including the ones added here.
 */
package kd.fi.pa.cvp;

import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;

/**
 * 方案启用操作插件，启用时执行方案保存校验
 */
public class CvprofitSchemaEnableOp extends AbstractOperationServicePlugIn {

    @Override
    public void onPreparePropertys(PreparePropertysEventArgs e) {
        super.onPreparePropertys(e);
        // The validator rebuilds the tree from pid and seq, and checks attribute, evaluation
        // (through evaluation_tag) and fixedvalue on leaf rows, so without these keys those values
        // would not be loaded for the check.
        e.getFieldKeys().add("treeentryentity.pid");
        e.getFieldKeys().add("treeentryentity.seq");
        e.getFieldKeys().add("treeentryentity.reportitem");
        e.getFieldKeys().add("treeentryentity.attribute");
        e.getFieldKeys().add("treeentryentity.evaluation");
        e.getFieldKeys().add("treeentryentity.evaluation_tag");
        e.getFieldKeys().add("treeentryentity.fixedvalue");
        e.getFieldKeys().add("treeentryentity.remark");
        e.getFieldKeys().add("datasourcetype");
    }

    @Override
    public void onAddValidators(AddValidatorsEventArgs e) {
        // The validator gets the name of the entity this operation runs on before it is
        // registered.
        final String entityKey = getBillEntityType().getName();
        final CvprofitSchemaSaveValidator cvprofitSchemaSaveValidator = new CvprofitSchemaSaveValidator();
        cvprofitSchemaSaveValidator.setEntityKey(entityKey);
        e.addValidator(cvprofitSchemaSaveValidator);
    }
}
