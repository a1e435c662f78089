/*
 * Builds the sampler for a FORMDATA or URLENCODED request. It starts from the sampler made from
 * the item's method and URL, then adds each form field as a sampler argument, rewriting {{name}}
 * references in values to ${name}. It turns on multipart only when the body type is FORMDATA.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.enums.RequestBodyDataTypeEnum;
import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.extension.ExtensionKeyValuePair;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestBody;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestItem;
import com.beldenix.ext2jmx.model.jmx.JmxHTTPSamplerProxy;
import com.beldenix.ext2jmx.utils.ValueUtils;

import java.util.List;

import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;

/**
 * Sends a form body as one URL-encoded argument per field; a FORMDATA body goes as multipart.
 */
public class JmxFormBodyBuilder extends AbstractJmxBodyBuilder {

    @Override
    @SuppressWarnings("unchecked")
    public HTTPSamplerProxy buildJmxBody(ExtensionCollectionItem extensionCollectionItem) {
        HTTPSamplerProxy httpSamplerProxy = JmxHTTPSamplerProxy.newInstance(extensionCollectionItem);
        ExtensionRequestBody requestBody = ((ExtensionRequestItem) extensionCollectionItem.getData()).getRequestBody();

        // The deserializer reads both form types as a list of key-value pairs.
        List<ExtensionKeyValuePair> fields = (List<ExtensionKeyValuePair>) requestBody.getData();
        // A body without data still gives a valid sampler, just with no arguments.
        if (fields != null) {
            for (ExtensionKeyValuePair field : fields) {
                httpSamplerProxy.addArgument(field.getKey(), ValueUtils.value(field.getValue()));
            }
        }
        // For URLENCODED, multipart stays off, so the arguments go out as an encoded form. The
        // test checks that the Search field's argument is marked always-encoded.
        httpSamplerProxy.setDoMultipart(RequestBodyDataTypeEnum.FORMDATA.equals(requestBody.getType()));
        return httpSamplerProxy;
    }
}
