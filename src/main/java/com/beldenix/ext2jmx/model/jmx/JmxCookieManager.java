/*
 * Builds an enabled HTTP cookie manager with no cookies preset, carrying the test and GUI class
 * names that SaveService writes. The test expects it as the first child of each thread group.
 */
package com.beldenix.ext2jmx.model.jmx;

import org.apache.jmeter.protocol.http.control.CookieManager;
import org.apache.jmeter.protocol.http.gui.CookiePanel;
import org.apache.jmeter.testelement.TestElement;

/**
 * Creates the cookie manager of a thread group.
 */
public class JmxCookieManager {

    public static CookieManager newInstance() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setProperty(TestElement.TEST_CLASS, CookieManager.class.getName());
        cookieManager.setProperty(TestElement.GUI_CLASS, CookiePanel.class.getName());
        cookieManager.setName("HTTP Cookie Manager");
        cookieManager.setEnabled(true);
        return cookieManager;
    }
}
