// Stand-in for the kd.bos platform.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;

public class LargeTextProp extends DynamicSimpleProperty {

    public LargeTextProp(String name, String displayName) {
        super(name, displayName);
    }
}
