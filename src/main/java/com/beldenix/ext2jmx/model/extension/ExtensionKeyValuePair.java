/*
 * Holds one key and its value as read from the export. Values may contain {{name}} references,
 * which the header and form builders rewrite before use.
 */
package com.beldenix.ext2jmx.model.extension;

/**
 * One header, query parameter or form field.
 */
public class ExtensionKeyValuePair {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
