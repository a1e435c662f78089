/*
 * Settings of one variable, made up of a name, an expression, an attribute and a match number,
 * bound by Jackson through the setters.
 */
package com.beldenix.ext2jmx.model.extension;

public class ExtensionVariableData {

    private String name;
    private String expression;
    private String attribute;
    /**
     * Primitive int, so a missing matchNumber binds as 0 rather than null.
     */
    private int matchNumber;

    public String getName() {
        return name;
    }

    public String getExpression() {
        return expression;
    }

    public String getAttribute() {
        return attribute;
    }

    public int getMatchNumber() {
        return matchNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setMatchNumber(int matchNumber) {
        this.matchNumber = matchNumber;
    }
}
