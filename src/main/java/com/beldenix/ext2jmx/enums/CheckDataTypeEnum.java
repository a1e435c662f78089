/*
 * Check kinds; ExtensionCheckDeserializer picks the class of a check's data from this value.
 */
package com.beldenix.ext2jmx.enums;

public enum CheckDataTypeEnum {
    TEXT,
    JSON_PATH_VALUE,
    JSON_PATH_ASSETS
}
