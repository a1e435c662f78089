/*
 * Builds an HTTP sampler whose body is sent raw. For POST, PUT and DELETE, matched
 * case-insensitively, the request body string becomes a single unnamed argument; samplers for
 * other methods are returned unchanged.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestItem;
import com.beldenix.ext2jmx.model.jmx.JmxHTTPSamplerProxy;
import com.beldenix.ext2jmx.utils.ValueUtils;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;
import org.apache.jmeter.protocol.http.util.HTTPArgument;

public class JmxRawBodyBuilder extends AbstractJmxBodyBuilder {

    @Override
    public HTTPSamplerProxy buildJmxBody(ExtensionCollectionItem extensionCollectionItem) {
        HTTPSamplerProxy httpSamplerProxy = JmxHTTPSamplerProxy.newInstance(extensionCollectionItem);

        if ("POST".equalsIgnoreCase(httpSamplerProxy.getMethod()) ||
                "PUT".equalsIgnoreCase(httpSamplerProxy.getMethod()) ||
                "DELETE".equalsIgnoreCase(httpSamplerProxy.getMethod())) {
            httpSamplerProxy.setPostBodyRaw(true);
            Arguments arguments = new Arguments();
            ExtensionRequestItem extensionRequestItem = (ExtensionRequestItem) extensionCollectionItem.getData();

            // The body data must be a String; any other type fails this cast.
            String raw = (String) extensionRequestItem.getRequestBody().getData();
            // A null or empty body still installs an empty argument list below, replacing the
            // sampler's arguments.
            if (raw != null && !raw.isEmpty()) {
                HTTPArgument argument = new HTTPArgument();
                argument.setEnabled(true);
                argument.setAlwaysEncoded(false);
                // With a raw body, JMeter sends the argument value as the body, so no argument
                // name is set.
                argument.setMetaData("=");
                argument.setValue(ValueUtils.value(raw));
                arguments.addArgument(argument);
            }

            httpSamplerProxy.setArguments(arguments);
        }

        return httpSamplerProxy;
    }
}
