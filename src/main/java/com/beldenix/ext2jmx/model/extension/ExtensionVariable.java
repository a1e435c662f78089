/*
 * Holds one variable definition as a VariableTypeEnum kind plus its ExtensionVariableData, bound
 * through plain setters.
 */
package com.beldenix.ext2jmx.model.extension;

import com.beldenix.ext2jmx.enums.VariableTypeEnum;

public class ExtensionVariable {

    private VariableTypeEnum type;
    /**
     * Always one data class, whatever the type, unlike the type-dependent data of checks.
     */
    private ExtensionVariableData data;

    public VariableTypeEnum getType() {
        return type;
    }

    public ExtensionVariableData getData() {
        return data;
    }

    public void setType(VariableTypeEnum type) {
        this.type = type;
    }

    public void setData(ExtensionVariableData data) {
        this.data = data;
    }
}
