/*
 * Builds sample schemas, a business rule and adjustment bills as in-memory objects, runs four
 * operation plug-ins on them through executeOperation, and prints each returned message list with
 * what the operation changed. PaOperationsTest reuses the builders. rule and bill save into the
 * static tables of BusinessDataServiceHelper, which every later call in the run shares, and saving
 * an id again replaces the earlier object.
 */
import static kd.bos.servicehelper.operation.OperationServiceHelper.executeOperation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.entity.property.LargeTextProp;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.fi.pa.cvp.CvprofitSchemaEnableOp;
import kd.fi.pa.cvp.CvprofitSchemaSaveOp;
import kd.fi.pa.opplugin.BusinessRuleDeleteOp;
import kd.fi.pa.opplugin.DataAdjustSubmitOp;

/**
 * 示例：以平台替身运行四个操作插件并打印结果
 */
public class PaExample {

    /**
     * Opening of a one-entry adjustment JSON with columns id, org, product and amount; callers
     * append a data array of rows in that column order, followed by the closing }].
     */
    static final String COLUMNS = "[{\"columns\":[\"id\",\"org\",\"product\",\"amount\"],\"data\":";

    public static void main(String[] args) {
        DynamicObject schema = schema("2", null);
        System.out.println("保存方案: " + executeOperation(new CvprofitSchemaSaveOp(), schema)
                + " enable=" + schema.get("enable") + " model=" + schema.get("model"));
        System.out.println("启用方案: " + executeOperation(new CvprofitSchemaEnableOp(), schema));

        System.out.println("删除业务规则: " + executeOperation(new BusinessRuleDeleteOp(), rule()) + " 剩余规则: "
                + BusinessDataServiceHelper.table("pa_derivationrule").keySet() + BusinessDataServiceHelper.table("pa_sharerulenew").keySet());

        // Each string completes COLUMNS. The first holds 华东/A, which matches source 901, and 华北/C,
        // which matches none; the second holds only 华南/B, which matches 902.
        for (String data : new String[]{"[[0,\"华东\",\"A\",100],[0,\"华北\",\"C\",50]]}]", "[[0,\"华南\",\"B\",50]]}]"}) {
            DynamicObject bill = bill(COLUMNS + data);
            System.out.println("提交调整单: " + executeOperation(new DataAdjustSubmitOp(), bill) + " " + bill.get("adjustjson_tag"));
        }
    }

    /**
     * The type has entityName as both name and display name and declares no properties; save files
     * objects by that type name, so entityName picks the table.
     */
    static DynamicObject object(String entityName, long id) {
        DynamicObject object = new DynamicObject(new DynamicObjectType(entityName, entityName));
        object.set("id", id);
        return object;
    }

    /**
     * Stores this same object, so fields set after saving still show in later lookups.
     */
    static DynamicObject save(DynamicObject object) {
        SaveServiceHelper.save(new DynamicObject[]{object});
        return object;
    }

    /** 上级行 10 无属性与取值；叶子 11、12、14 在其下，13 在顶层，14 的取值为 lastValue */
    static DynamicObject schema(String dataSourceType, String lastValue) {
        DynamicObjectType entryType = new DynamicObjectType("treeentryentity", "方案定义",
                new DynamicSimpleProperty("attribute", "属性"), new LargeTextProp("evaluation", "取值公式"),
                new DynamicSimpleProperty("evaluation_tag", "取值公式"), new DynamicSimpleProperty("fixedvalue", "固定值"));
        DynamicObject schema = object("pa_cvprofitschema", 1L);
        schema.set("datasourcetype", dataSourceType);
        schema.set("model", "M01");
        // Rows are {id, pid, attribute code, value}. Because pid 0 matches no id, buildTreeNode
        // puts 10 and 13 under the root and 11, 12 and 14 under 10, which leaves four leaves with
        // codes 5, 6, 1 and 2.
        Object[][] rows = {{10L, 0L, null, null}, {11L, 10L, "5", "1"}, {12L, 10L, "6", "1"}, {13L, 0L, "1", "1"}, {14L, 10L, "2", lastValue}};
        for (Object[] values : rows) {
            DynamicObject row = new DynamicObject(entryType);
            row.set("id", values[0]);
            row.set("pid", values[1]);
            // The current row count plus one numbers the rows 1 to 5 in array order, so row 14 is
            // the fifth row.
            row.set("seq", schema.getDynamicObjectCollection("treeentryentity").size() + 1);
            row.set("attribute", values[2]);
            row.set("evaluation_tag", values[3]);
            row.set("fixedvalue", values[3]);
            schema.getDynamicObjectCollection("treeentryentity").add(row);
        }
        return schema;
    }

    /** 业务规则 1：步骤 A 指向派生规则 21，B 指向分摊规则 31；另存分摊规则 32 */
    static DynamicObject rule() {
        DynamicObject rule = save(object("pa_businessrule", 1L));
        step(rule, "A", save(object("pa_derivationrule", 21L)));
        step(rule, "B", save(object("pa_sharerulenew", 31L)));
        save(object("pa_sharerulenew", 32L));
        return rule;
    }

    static void step(DynamicObject rule, String type, DynamicObject target) {
        DynamicObject step = object("stepentry", 0L);
        step.set("cardhandletype", type);
        // Type "A" stores the target id as cardderivationmodel_id and every other type stores it
        // as cardsharemodel_id; the test's step "C" therefore stores the rule's own id 1 there.
        step.set("A".equals(type) ? "cardderivationmodel_id" : "cardsharemodel_id", target.get("id"));
        rule.getDynamicObjectCollection("stepentry").add(step);
    }

    /** 维度 org、product，度量 amount 的模型下的暂存调整单；源数据为 901、902 */
    static DynamicObject bill(String adjustJson) {
        DynamicObject model = object("pa_analysismodel", 1L);
        model.set("tablenumber", "pa_sourcedata");
        String[][] sources = {{"华东", "A"}, {"华南", "B"}};
        for (int i = 0; i < sources.length; i++) {
            // Sources 901 and 902 get 华东/A and 华南/B. Setting fields after the save works because
            // the table holds this same object.
            DynamicObject source = save(object("pa_sourcedata", 901L + i));
            source.set("org", sources[i][0]);
            source.set("product", sources[i][1]);
        }
        for (String number : new String[]{"org", "product", "amount"}) {
            DynamicObject row = object("number", 0L);
            row.set("number", number);
            model.getDynamicObjectCollection("amount".equals(number) ? "measureentity" : "dimensionentity").add(row);
        }
        DynamicObject bill = object("pa_dataadjust", 1L);
        bill.set("billno", "B001");
        bill.set("billstatus", "A");
        bill.set("analysismodel", model);
        bill.set("adjustjson_tag", adjustJson);
        return bill;
    }
}
