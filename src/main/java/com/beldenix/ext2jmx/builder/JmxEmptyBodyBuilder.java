/*
 * Builder for requests with no body: it returns the sampler from JmxHTTPSamplerProxy.newInstance
 * without adding arguments, the same result as the base default.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.jmx.JmxHTTPSamplerProxy;

import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;

public class JmxEmptyBodyBuilder extends AbstractJmxBodyBuilder {

    @Override
    public HTTPSamplerProxy buildJmxBody(ExtensionCollectionItem extensionCollectionItem) throws Exception {
        return JmxHTTPSamplerProxy.newInstance(extensionCollectionItem);
    }
}
