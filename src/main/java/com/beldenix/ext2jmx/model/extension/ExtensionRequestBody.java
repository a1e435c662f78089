/*
 * A request body as a kind plus untyped data, built by ExtensionRequestBodyDeserializer rather
 * than by plain property binding.
 */
package com.beldenix.ext2jmx.model.extension;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.beldenix.ext2jmx.enums.RequestBodyDataTypeEnum;
import com.beldenix.ext2jmx.model.deserializer.ExtensionRequestBodyDeserializer;

@JsonDeserialize(using = ExtensionRequestBodyDeserializer.class)
public class ExtensionRequestBody {

    private RequestBodyDataTypeEnum type;
    /**
     * A List of ExtensionKeyValuePair for FORMDATA and URLENCODED, a String for JSON and TEXT, and
     * otherwise null.
     */
    private Object data;

    public RequestBodyDataTypeEnum getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setType(RequestBodyDataTypeEnum type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
