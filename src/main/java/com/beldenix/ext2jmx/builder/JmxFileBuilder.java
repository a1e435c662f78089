/*
 * Concrete file builder whose build delegates straight to the shared buildJmxFile, so all
 * validation, tree building and saving happen there.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionRecord;
import com.beldenix.ext2jmx.model.jmx.JmxFile;

public class JmxFileBuilder extends AbstractJmxFileBuilder {

    @Override
    public JmxFile build(ExtensionRecord extensionRecord, String jmxOutputFilePath) throws Exception {
        return super.buildJmxFile(extensionRecord, jmxOutputFilePath);
    }
}
