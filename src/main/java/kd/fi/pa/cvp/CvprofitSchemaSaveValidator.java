/*
 * Checks a CVP schema's tree entries for the enable operation that registers it. The attribute
 * codes across all rows must include two fixed codes and at least one code from each of two pairs.
 * Each leaf row must have its attribute filled, plus evaluation or fixed value depending on the
 * data source type. Each failure adds its own message instead of stopping, so one bill can collect
 * several errors.
 */
package kd.fi.pa.cvp;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.property.LargeTextProp;
import kd.bos.entity.validate.AbstractValidator;
import kd.fi.pa.cost.CostAttributeEnum;
import kd.fi.pa.cost.CvprofitBusinessHelper;
import kd.fi.pa.cost.CvprofitDataSourceTypeEnum;
import kd.fi.pa.cost.EntryTreeNode;

/**
 * 单据保存校验
 * 1.方案定义中必须包含所需的属性
 * 2.叶子结点需要填写必填内容
 */
public class CvprofitSchemaSaveValidator extends AbstractValidator {

    @Override
    public void validate() {
       // Every bill in the batch is checked, and each error is attached to the bill it came from.
       for (ExtendedDataEntity dataEntity : this.dataEntities) {

           validateEntry(dataEntity);
       }
    }

    private void validateEntry(ExtendedDataEntity dataEntity) {
        DynamicObjectCollection treeentryentity = dataEntity.getDataEntity().getDynamicObjectCollection("treeentryentity");

        // The set only records which codes occur, so duplicate rows don't matter, and an empty
        // entry fails all four checks below.
        Set<String> attributeSet = treeentryentity.stream().map(dynamicObject -> dynamicObject.getString("attribute")).collect(Collectors.toSet());
        if (!attributeSet.contains(CostAttributeEnum.ATTRIBUTE_5.getCode())){
            this.addErrorMessage(dataEntity, String.format(ResManager.loadKDString("请在方案定义中增加”属性“为“%s”的数据。", "CvprofitSchemaSaveValidator_0", "fi-pa-opplugin"),CostAttributeEnum.ATTRIBUTE_5.getDesc()));
        }
        if (!attributeSet.contains(CostAttributeEnum.ATTRIBUTE_6.getCode())){
            this.addErrorMessage(dataEntity, String.format(ResManager.loadKDString("请在方案定义中增加”属性“为“%s”的数据。", "CvprofitSchemaSaveValidator_0", "fi-pa-opplugin"),CostAttributeEnum.ATTRIBUTE_6.getDesc()));
        }
        // Either code of the pair satisfies this check. For example, rows with ATTRIBUTE_3 alone
        // pass, and only when both codes are absent is one message naming both added.
        if (!attributeSet.contains(CostAttributeEnum.ATTRIBUTE_1.getCode()) && !attributeSet.contains(CostAttributeEnum.ATTRIBUTE_3.getCode())){
            this.addErrorMessage(dataEntity, String.format(ResManager.loadKDString("请在方案定义中增加”属性“为“%1$s”或“%2$s”的数据。", "CvprofitSchemaSaveValidator_1", "fi-pa-opplugin"),CostAttributeEnum.ATTRIBUTE_1.getDesc(),CostAttributeEnum.ATTRIBUTE_3.getDesc()));
        }
        if (!attributeSet.contains(CostAttributeEnum.ATTRIBUTE_2.getCode()) && !attributeSet.contains(CostAttributeEnum.ATTRIBUTE_4.getCode())){
            this.addErrorMessage(dataEntity, String.format(ResManager.loadKDString("请在方案定义中增加”属性“为“%1$s”或“%2$s”的数据。", "CvprofitSchemaSaveValidator_1", "fi-pa-opplugin"),CostAttributeEnum.ATTRIBUTE_2.getDesc(),CostAttributeEnum.ATTRIBUTE_4.getDesc()));
        }

        //叶子节点数据处理方式 需要有值
        String datasourcetype = dataEntity.getDataEntity().getString("datasourcetype");
        // The flat entry rows are turned into a tree by the helper, and only nodes without
        // children get the required field checks, so parent rows are exempt.
        EntryTreeNode root = CvprofitBusinessHelper.buildTreeNode(treeentryentity);
        List<EntryTreeNode> nodes = root.getNodes(false);
        for (EntryTreeNode node : nodes) {
            if(node.isLeaf()){
                valiNotNull(dataEntity, (DynamicObject) node.getData(), "attribute");
                // Attribute is required on every leaf. Evaluation is also required only for the
                // model data source type, and fixed value only for the literal type "2". Any other
                // type, including null, needs neither.
                if(CvprofitDataSourceTypeEnum.MODEL.getCode().equals(datasourcetype)){
                    valiNotNull(dataEntity, (DynamicObject) node.getData(), "evaluation");
                } else if ("2".equals(datasourcetype)) {
                    valiNotNull(dataEntity, (DynamicObject) node.getData(), "fixedvalue");
                }
            }
        }
    }

    /**
     * Adds an error when the given field of one entry row is empty, naming the entry's display
     * name, the row's seq and the field's display name.
     */
    private void valiNotNull(ExtendedDataEntity dataEntity, DynamicObject entry, String field) {
        //分录名称
        LocaleString displayName = entry.getDataEntityType().getDisplayName();
        IDataEntityProperty property = entry.getDataEntityType().getProperties().get(field);
        IDataEntityProperty property_valid = property;
        // For a large text field the emptiness check uses the companion field with the "_tag"
        // suffix, so evaluation is checked through evaluation_tag, while the message still shows
        // the main field's name.
        if(property instanceof LargeTextProp){
            property_valid = entry.getDataEntityType().getProperties().get(field+"_tag");
        }
        if(property_valid.isEmpty(entry)){
            this.addErrorMessage(dataEntity, String.format(ResManager.loadKDString("请填写“%1$s单据体”第%2$s行：“%3$s”。", "CvprofitSchemaSaveValidator_2", "fi-pa-opplugin"), displayName, entry.get("seq"), property.getDisplayName()));
        }
    }
}
