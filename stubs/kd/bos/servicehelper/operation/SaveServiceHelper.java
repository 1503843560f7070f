// Stand-in for the kd.bos platform.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {

    /**
     * Each object goes into the BusinessDataServiceHelper.table map for its type name, under its
     * "id" value, rather than being written to the database as the platform's save does.
     */
    public static void save(DynamicObject[] dataEntities) {
        for (DynamicObject dataEntity : dataEntities) {
            BusinessDataServiceHelper.table(dataEntity.getDynamicObjectType().getName()).put(dataEntity.get("id"), dataEntity);
        }
    }
}
