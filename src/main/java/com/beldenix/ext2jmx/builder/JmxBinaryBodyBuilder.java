/*
 * Builder for binary bodies that returns the JmxHTTPSamplerProxy sampler as is, matching the base
 * default and adding no body arguments.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.jmx.JmxHTTPSamplerProxy;

import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;

public class JmxBinaryBodyBuilder extends AbstractJmxBodyBuilder {

    @Override
    public HTTPSamplerProxy buildJmxBody(ExtensionCollectionItem extensionCollectionItem) {
        return JmxHTTPSamplerProxy.newInstance(extensionCollectionItem);
    }
}
