/*
 * One step of a collection, pairing its kind with data that is an ExtensionSleepItem for SLEEP or
 * an ExtensionRequestItem for REQUEST, as filled by ExtensionCollectionItemDeserializer.
 */
package com.beldenix.ext2jmx.model.extension;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.beldenix.ext2jmx.enums.CollectionItemDataTypeEnum;
import com.beldenix.ext2jmx.model.deserializer.ExtensionCollectionItemDeserializer;

@JsonDeserialize(using = ExtensionCollectionItemDeserializer.class)
public class ExtensionCollectionItem {

    private CollectionItemDataTypeEnum type;
    /**
     * Null when the type or data was absent, so callers check getType() before casting.
     */
    private Object data;

    public CollectionItemDataTypeEnum getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setType(CollectionItemDataTypeEnum type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
