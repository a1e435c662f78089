/*
 * Turns an extension record into a .jmx file saved at the given path and returns it.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionRecord;
import com.beldenix.ext2jmx.model.jmx.JmxFile;

public interface IJmxFileBuilder {

    JmxFile build(ExtensionRecord extensionRecord, String jmxOutputFilePath) throws Exception;
}
