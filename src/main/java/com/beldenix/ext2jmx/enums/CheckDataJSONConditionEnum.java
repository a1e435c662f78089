/*
 * Comparison choices for a JSON-path value check, held in ExtensionCheckJsonValueData.condition.
 */
package com.beldenix.ext2jmx.enums;

public enum CheckDataJSONConditionEnum {
    EQUALS,
    NOT_EQUALS
}
