package com.beldenix.ext2jmx.model.jmx;

import org.apache.jorphan.collections.HashTree;

/**
 * A saved test plan: the bytes of the .jmx file and the tree they were written from.
 */
public class JmxFile {

    private final byte[] data;
    private final HashTree testPlanHashTree;

    /**
     * The array and the tree are kept as given, not copied, so changes to either show through the
     * getters.
     */
    public JmxFile(byte[] data, HashTree testPlanHashTree) {
        this.data = data;
        this.testPlanHashTree = testPlanHashTree;
    }

    public byte[] getData() {
        return data;
    }

    public HashTree getTestPlanHashTree() {
        return testPlanHashTree;
    }
}
