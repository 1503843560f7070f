// Stand-in for the kd.bos platform.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicSimpleProperty implements IDataEntityProperty {

    private final String name;
    private final LocaleString displayName;

    public DynamicSimpleProperty(String name, String displayName) {
        this.name = name;
        this.displayName = new LocaleString(displayName);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LocaleString getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isEmpty(DynamicObject entity) {
        String value = entity.getString(name);
        return value == null || value.trim().isEmpty();
    }
}
