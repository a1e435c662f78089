/*
 * Supplies a default buildJmxBody for body builders: it turns an extension collection item into a
 * JMeter HTTP sampler through JmxHTTPSamplerProxy and adds no body handling.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.jmx.JmxHTTPSamplerProxy;

import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;

public abstract class AbstractJmxBodyBuilder implements IJmxBodyBuilder {

    @Override
    public HTTPSamplerProxy buildJmxBody(ExtensionCollectionItem extensionCollectionItem) throws Exception {
        return JmxHTTPSamplerProxy.newInstance(extensionCollectionItem);
    }
}
