/*
 * Data of a JSON_PATH_VALUE check, made up of an expression, an EQUALS or NOT_EQUALS condition and
 * a value, all bound by Jackson through the setters.
 */
package com.beldenix.ext2jmx.model.extension;

import com.beldenix.ext2jmx.enums.CheckDataJSONConditionEnum;

public class ExtensionCheckJsonValueData {

    private String expression;
    /**
     * Matched case-insensitively when converted by ExtensionCheckDeserializer's mapper, so
     * "equals" binds to EQUALS.
     */
    private CheckDataJSONConditionEnum condition;
    private String value;

    public String getExpression() {
        return expression;
    }

    public CheckDataJSONConditionEnum getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setCondition(CheckDataJSONConditionEnum condition) {
        this.condition = condition;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
