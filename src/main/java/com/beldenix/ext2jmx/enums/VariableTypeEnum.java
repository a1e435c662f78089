package com.beldenix.ext2jmx.enums;

/**
 * Variable kinds, held in ExtensionVariable.type next to its ExtensionVariableData.
 */
public enum  VariableTypeEnum {
    JSON_PATH,
    REGEX,
    CSS_SELECTOR
}
