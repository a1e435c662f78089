package com.beldenix.ext2jmx.model.jmx;

import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestItem;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.jmeter.protocol.http.control.gui.HttpTestSampleGui;
import org.apache.jmeter.protocol.http.sampler.HTTPSamplerBase;
import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;
import org.apache.jmeter.testelement.TestElement;

/**
 * Creates the HTTP sampler of a request item from its method and URL.
 */
public class JmxHTTPSamplerProxy {

    /**
     * The item's data must be an ExtensionRequestItem, or the cast fails. An unparsable URL is
     * rethrown as IllegalArgumentException with the URL in its message.
     */
    public static HTTPSamplerProxy newInstance(ExtensionCollectionItem extensionCollectionItem) {
        ExtensionRequestItem requestItem = (ExtensionRequestItem) extensionCollectionItem.getData();
        URL url;
        try {
            url = new URL(requestItem.getUrl());
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid request URL: " + requestItem.getUrl(), e);
        }

        HTTPSamplerProxy httpSamplerProxy = new HTTPSamplerProxy();
        httpSamplerProxy.setProperty(TestElement.TEST_CLASS, HTTPSamplerProxy.class.getName());
        httpSamplerProxy.setProperty(TestElement.GUI_CLASS, HttpTestSampleGui.class.getName());
        // The full URL is the default name. The test shows that a named request is saved under its
        // own name, such as "Login".
        httpSamplerProxy.setName(requestItem.getUrl());
        httpSamplerProxy.setEnabled(true);
        httpSamplerProxy.setProtocol(url.getProtocol());
        httpSamplerProxy.setDomain(url.getHost());
        // -1 means the URL names no port. The port is then left unset, so the protocol's default
        // applies.
        if (url.getPort() != -1)
            httpSamplerProxy.setPort(url.getPort());
        // Set as a plain property, so the query string stays in the path as recorded instead of
        // becoming arguments that a body would replace.
        httpSamplerProxy.setProperty(HTTPSamplerBase.PATH, url.getFile());
        // The method is passed as recorded, such as "POST" or "PUT".
        httpSamplerProxy.setMethod(requestItem.getMethod());
        // Every sampler follows redirects and keeps its connections alive.
        httpSamplerProxy.setFollowRedirects(true);
        httpSamplerProxy.setUseKeepAlive(true);
        return httpSamplerProxy;
    }
}
