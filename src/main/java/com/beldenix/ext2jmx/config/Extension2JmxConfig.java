package com.beldenix.ext2jmx.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.jmeter.util.JMeterUtils;

/**
 * Prepares a temporary JMeter home from the property files that ApacheJMeter_config ships, so
 * test elements can be created and saved without a JMeter installation. The home is made once
 * per JVM.
 */
public class Extension2JmxConfig {

    private static final String[] PROPERTY_FILES = {"jmeter.properties", "saveservice.properties"};

    private static Path jmeterHome;

    /**
     * Copies both property files into a new temporary bin directory, makes that directory JMeter's
     * home and loads its properties. Later calls in the same JVM return at once.
     */
    public void setJMeterHome() throws IOException {
        if (jmeterHome != null) return;
        Path home = Files.createTempDirectory("ext2jmx-jmeter-home");
        Path bin = Files.createDirectory(home.resolve("bin"));
        for (String propertyFile : PROPERTY_FILES) {
            try (InputStream in = Extension2JmxConfig.class.getResourceAsStream("/bin/" + propertyFile)) {
                Files.copy(in, bin.resolve(propertyFile));
            }
        }
        JMeterUtils.setJMeterHome(home.toString());
        JMeterUtils.loadJMeterProperties(bin.resolve("jmeter.properties").toString());
        JMeterUtils.initLocale();
        // The home is recorded only after every step above succeeds, so a failed attempt runs
        // again in full on the next call.
        jmeterHome = home;
    }
}
