// Stand-in for the kd.bos platform.
package kd.bos.servicehelper.operation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;

/**
 * The platform's executeOperation takes an operation key, an entity name and objects, and returns
 * an OperationResult; this stub instead takes the plug-in itself and returns only the validators'
 * messages.
 */
public class OperationServiceHelper {

    /** Runs the plug-in's events over the entities as the platform does; gives back the validators' messages. */
    public static List<String> executeOperation(AbstractOperationServicePlugIn plugIn, DynamicObject... dataEntities) {
        plugIn.setBillEntityType(dataEntities[0].getDynamicObjectType());
        plugIn.onPreparePropertys(new PreparePropertysEventArgs());
        AddValidatorsEventArgs addValidatorsArgs = new AddValidatorsEventArgs();
        plugIn.onAddValidators(addValidatorsArgs);
        ExtendedDataEntity[] extendedDataEntities = Arrays.stream(dataEntities).map(ExtendedDataEntity::new).toArray(ExtendedDataEntity[]::new);
        List<String> messages = new ArrayList<>();
        for (AbstractValidator validator : addValidatorsArgs.getValidators()) {
            validator.setDataEntities(extendedDataEntities);
            validator.validate();
            messages.addAll(validator.getMessages());
        }
        if (messages.isEmpty()) {
            plugIn.beforeExecuteOperationTransaction(new BeforeOperationArgs(dataEntities));
            plugIn.beginOperationTransaction(new BeginOperationTransactionArgs(dataEntities));
        }
        return messages;
    }
}
