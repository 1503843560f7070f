// Stand-in for the kd.bos platform.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    /** Whether the object's value of the property meets this filter ("=" or "in"). */
    public boolean test(DynamicObject object) {
        Object actual = object.get(property);
        return "in".equals(cp) ? ((Collection<?>) value).contains(actual) : Objects.equals(value, actual);
    }
}
