/*
 * Runs the four operation plug-ins through executeOperation on objects from PaExample's builders.
 * It checks the returned validator messages, the fields left on the objects and the contents of
 * the in-memory tables. The tables are static and outlive each test, so a test that reads them
 * first calls rule or bill, which save the needed ids again.
 */
import static kd.bos.servicehelper.operation.OperationServiceHelper.executeOperation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.fi.pa.cvp.CvprofitSchemaEnableOp;
import kd.fi.pa.cvp.CvprofitSchemaSaveOp;
import kd.fi.pa.opplugin.BusinessRuleDeleteOp;
import kd.fi.pa.opplugin.DataAdjustSubmitOp;

public class PaOperationsTest {

    @Test
    public void saveDisablesAndKeepsModelOnlyForModelSource() {
        // Both schemas go through one call. Only the model source, code "1", keeps its model, and
        // both end disabled.
        DynamicObject fixed = PaExample.schema("2", "1");
        DynamicObject model = PaExample.schema("1", "1");
        executeOperation(new CvprofitSchemaSaveOp(), fixed, model);
        assertEquals("0", fixed.get("enable"));
        assertNull(fixed.get("model"));
        assertEquals("0", model.get("enable"));
        assertEquals("M01", model.get("model"));
    }

    @Test
    public void enableCompleteSchemaGivesNoMessage() {
        assertEquals(Collections.emptyList(), executeOperation(new CvprofitSchemaEnableOp(), PaExample.schema("1", "1")));
    }

    @Test
    public void enableEmptyEntryGivesFourAttributeMessages() {
        // An object with no tree rows. Each expected message names a missing attribute, and the
        // last two accept either code of a pair.
        assertEquals(Arrays.asList("请在方案定义中增加”属性“为“销量”的数据。", "请在方案定义中增加”属性“为“固定成本”的数据。",
                "请在方案定义中增加”属性“为“销售收入”或“单价”的数据。", "请在方案定义中增加”属性“为“变动成本”或“单位变动成本”的数据。"),
                executeOperation(new CvprofitSchemaEnableOp(), PaExample.object("pa_cvprofitschema", 2L)));
    }

    @Test
    public void enableReportsEmptyLeafFieldOfTheSourceTypeOnly() {
        // A blank string counts as empty, and row 14 is the fifth row; each source type reports
        // only its own field.
        assertEquals(Collections.singletonList("请填写“方案定义单据体”第5行：“取值公式”。"),
                executeOperation(new CvprofitSchemaEnableOp(), PaExample.schema("1", " ")));
        assertEquals(Collections.singletonList("请填写“方案定义单据体”第5行：“固定值”。"),
                executeOperation(new CvprofitSchemaEnableOp(), PaExample.schema("2", null)));
    }

    @Test
    public void deletesTheRulesItsStepsPointTo() {
        executeOperation(new BusinessRuleDeleteOp(), PaExample.rule());
        assertEquals(Collections.emptySet(), BusinessDataServiceHelper.table("pa_derivationrule").keySet());
        assertEquals(Collections.singleton(32L), BusinessDataServiceHelper.table("pa_sharerulenew").keySet());
    }

    @Test
    public void unknownStepTypeThrowsAndDeletesNothing() {
        DynamicObject rule = PaExample.rule();
        // The extra step points at the rule itself. The delete must throw before removing
        // anything, so 21 survives.
        PaExample.step(rule, "C", rule);
        assertThrows(KDBizException.class, () -> executeOperation(new BusinessRuleDeleteOp(), rule));
        assertEquals(Collections.singleton(21L), BusinessDataServiceHelper.table("pa_derivationrule").keySet());
    }

    @Test
    public void billWithSourcesGetsTheirIds() {
        // The rows come in the opposite order to the sources, and each row's id is filled from its
        // own match.
        DynamicObject bill = PaExample.bill(PaExample.COLUMNS + "[[0,\"华南\",\"B\",5],[0,\"华东\",\"A\",7]]}]");
        assertEquals(Collections.emptyList(), executeOperation(new DataAdjustSubmitOp(), bill));
        assertEquals(PaExample.COLUMNS + "[[902,\"华南\",\"B\",5],[901,\"华东\",\"A\",7]]}]", bill.get("adjustjson_tag"));
    }

    @Test
    public void rowWithoutSourceIsRejectedWhateverTheStatus() {
        String json = PaExample.COLUMNS + "[[0,\"华东\",\"A\",7],[0,\"华东\",\"B\",5]]}]";
        DynamicObject bill = PaExample.bill(json);
        // Status B instead of draft A still gets the source message, and the JSON stays unchanged.
        bill.set("billstatus", "B");
        assertEquals(Collections.singletonList("该调整单存在源数据失效行，请替换正确的源数据。"),
                executeOperation(new DataAdjustSubmitOp(), bill));
        assertEquals(json, bill.get("adjustjson_tag"));
    }

    @Test
    public void draftBillMissingMeasureGetsOnlyMismatchMessage() {
        // With amount missing, the mismatch message comes alone, even though 华北/C also has no
        // source.
        DynamicObject bill = PaExample.bill("[{\"columns\":[\"id\",\"org\",\"product\"],\"data\":[[0,\"华北\",\"C\"]]}]");
        assertEquals(Collections.singletonList("该调整单维度或度量与分析模型不一致。"),
                executeOperation(new DataAdjustSubmitOp(), bill));
    }
}
