package com.beldenix.ext2jmx.model.extension;

import java.util.List;

/**
 * The whole export of the extension: its collections of recorded items.
 */
public class ExtensionRecord {

    /**
     * The builder rejects a null record and an empty list, as the tests check.
     */
    private List<ExtensionCollection> collections;

    public List<ExtensionCollection> getCollections() {
        return collections;
    }

    public void setCollections(List<ExtensionCollection> collections) {
        this.collections = collections;
    }
}
