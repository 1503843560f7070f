// Stand-in for the kd.bos platform.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    private static final Map<String, Map<Object, DynamicObject>> TABLES = new HashMap<>();

    /** The in-memory table of an entity: its objects by id. */
    public static Map<Object, DynamicObject> table(String entityName) {
        return TABLES.computeIfAbsent(entityName, key -> new LinkedHashMap<>());
    }

    public static Map<Object, DynamicObject> loadFromCache(Object[] ids, String entityName) {
        Map<Object, DynamicObject> table = table(entityName);
        return Arrays.stream(ids).filter(table::containsKey).collect(Collectors.toMap(id -> id, table::get));
    }

    /**
     * Ignores selectProperties and returns the stored objects whole, whereas the platform loads
     * only the selected properties.
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return table(entityName).values().stream()
                .filter(object -> Arrays.stream(filters).allMatch(filter -> filter.test(object)))
                .toArray(DynamicObject[]::new);
    }
}
