// Stand-in for the kd.bos platform.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DeleteServiceHelper {

    /**
     * Returns nothing here, whereas the platform's delete returns a row count.
     */
    public static void delete(String entityName, QFilter[] filters) {
        for (DynamicObject object : BusinessDataServiceHelper.load(entityName, "id", filters)) {
            BusinessDataServiceHelper.table(entityName).remove(object.get("id"));
        }
    }
}
