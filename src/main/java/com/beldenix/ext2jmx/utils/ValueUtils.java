package com.beldenix.ext2jmx.utils;

/**
 * Turns the extension's references to extracted variables into JMeter's form.
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    /**
     * Rewrites each {{name}} as ${name}; all other text stays as it is.
     */
    public static String value(String value) {
        // Names may not hold braces and may not be empty, so "{{}}" stays as it is. The escaped
        // "$" is written literally: "{{sid}}" becomes "${sid}".
        return value == null ? null : value.replaceAll("\\{\\{([^{}]+)}}", "\\${$1}");
    }
}
