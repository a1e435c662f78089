/*
 * Builds a named, enabled header manager that holds the given pairs in list order. Each value is
 * passed through ValueUtils, so a {{name}} reference is sent as the JMeter variable ${name}.
 */
package com.beldenix.ext2jmx.model.jmx;

import com.beldenix.ext2jmx.model.extension.ExtensionKeyValuePair;
import com.beldenix.ext2jmx.utils.ValueUtils;

import java.util.List;

import org.apache.jmeter.protocol.http.control.Header;
import org.apache.jmeter.protocol.http.control.HeaderManager;
import org.apache.jmeter.protocol.http.gui.HeaderPanel;
import org.apache.jmeter.testelement.TestElement;

/**
 * Creates a header manager with one header per pair; a null list gives an empty manager.
 */
public class JmxHeaderManager {

    public static HeaderManager newInstance(String name, List<ExtensionKeyValuePair> headers) {
        HeaderManager headerManager = new HeaderManager();
        headerManager.setProperty(TestElement.TEST_CLASS, HeaderManager.class.getName());
        headerManager.setProperty(TestElement.GUI_CLASS, HeaderPanel.class.getName());
        headerManager.setName(name);
        headerManager.setEnabled(true);
        if (headers != null) {
            for (ExtensionKeyValuePair header : headers) {
                // Keys are copied as they are; only values are rewritten. For example, Bearer
                // {{token}} becomes Bearer ${token}.
                headerManager.add(new Header(header.getKey(), ValueUtils.value(header.getValue())));
            }
        }
        return headerManager;
    }
}
