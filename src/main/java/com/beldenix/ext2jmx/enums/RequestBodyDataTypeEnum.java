/*
 * Request body kinds; ExtensionRequestBodyDeserializer chooses how to read body data from this.
 */
package com.beldenix.ext2jmx.enums;

public enum RequestBodyDataTypeEnum {
    EMPTY,
    FORMDATA,
    URLENCODED,
    JSON,
    TEXT,
    FILE
}
