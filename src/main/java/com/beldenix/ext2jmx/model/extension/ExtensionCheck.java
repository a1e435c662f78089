/*
 * Holds one check as a kind plus data whose class depends on that kind: ExtensionCheckTextData for
 * TEXT, ExtensionCheckJsonValueData for JSON_PATH_VALUE and ExtensionCheckJsonAssertData for
 * JSON_PATH_ASSETS, as set by ExtensionCheckDeserializer.
 */
package com.beldenix.ext2jmx.model.extension;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.beldenix.ext2jmx.enums.CheckDataTypeEnum;
import com.beldenix.ext2jmx.model.deserializer.ExtensionCheckDeserializer;

@JsonDeserialize(using = ExtensionCheckDeserializer.class)
public class ExtensionCheck {

    private CheckDataTypeEnum type;
    /**
     * Null when the type or data was missing from the input.
     */
    private Object data;

    public CheckDataTypeEnum getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setType(CheckDataTypeEnum type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
