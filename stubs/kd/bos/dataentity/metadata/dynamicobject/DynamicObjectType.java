// Stand-in for the kd.bos platform.
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicObjectType {

    private final String name;
    private final LocaleString displayName;
    private final Map<String, IDataEntityProperty> properties = new HashMap<>();

    public DynamicObjectType(String name, String displayName, IDataEntityProperty... properties) {
        this.name = name;
        this.displayName = new LocaleString(displayName);
        for (IDataEntityProperty property : properties) {
            this.properties.put(property.getName(), property);
        }
    }

    public String getName() {
        return name;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    public Map<String, IDataEntityProperty> getProperties() {
        return properties;
    }
}
