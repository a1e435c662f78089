package com.beldenix.ext2jmx.model.extension;

/**
 * Data of a JSON_PATH_ASSETS check: the path expression that must exist in the response.
 */
public class ExtensionCheckJsonAssertData {

    /**
     * Used only as the JSON path of the assertion, which checks that the path exists.
     */
    private String expression;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
