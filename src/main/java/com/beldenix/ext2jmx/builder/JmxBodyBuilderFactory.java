/*
 * Chooses the builder that turns a request item into an HTTP sampler, based on the type of the
 * item's request body. An item with no body, or with a body that has no type, gets the empty-body
 * builder.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestBody;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestItem;

/**
 * Picks the body builder of a request item by the type of its request body.
 */
public class JmxBodyBuilderFactory {

    public static IJmxBodyBuilder getJmxBodyBuilder(ExtensionCollectionItem extensionCollectionItem) {
        ExtensionRequestBody requestBody = ((ExtensionRequestItem) extensionCollectionItem.getData()).getRequestBody();
        // This check comes before the switch because switching on a null enum throws a
        // NullPointerException.
        if (requestBody == null || requestBody.getType() == null)
            return new JmxEmptyBodyBuilder();

        return switch (requestBody.getType()) {
            case EMPTY -> new JmxEmptyBodyBuilder();
            case JSON, TEXT -> new JmxRawBodyBuilder();
            case FILE -> new JmxBinaryBodyBuilder();
            case FORMDATA, URLENCODED -> new JmxFormBodyBuilder();
        };
    }
}
