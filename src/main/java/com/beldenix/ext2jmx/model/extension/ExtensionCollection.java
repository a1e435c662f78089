package com.beldenix.ext2jmx.model.extension;

import java.util.List;

/**
 * A named collection of requests and sleeps, in the order they were recorded.
 */
public class ExtensionCollection {

    private String name;
    /**
     * Each item becomes a sampler or a timer, in list order. An empty list gets no thread group,
     * as the test expects.
     */
    private List<ExtensionCollectionItem> items;

    public String getName() {
        return name;
    }

    public List<ExtensionCollectionItem> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ExtensionCollectionItem> items) {
        this.items = items;
    }
}
