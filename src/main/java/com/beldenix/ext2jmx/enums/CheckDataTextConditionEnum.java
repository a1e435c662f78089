/*
 * Match conditions for a text check, held in ExtensionCheckTextData.condition.
 */
package com.beldenix.ext2jmx.enums;

public enum CheckDataTextConditionEnum {
    CONTAINES,
    NOT_CONTAIN,
    EQUALS,
    STARTS_WITH
}
