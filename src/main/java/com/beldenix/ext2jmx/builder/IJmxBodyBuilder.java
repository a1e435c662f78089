/*
 * Turns one extension collection item into a JMeter HTTP sampler; JmxBodyBuilderFactory picks an
 * implementation for each item.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;

import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;

public interface IJmxBodyBuilder {

    HTTPSamplerProxy buildJmxBody(ExtensionCollectionItem extensionCollectionItem) throws Exception;
}
