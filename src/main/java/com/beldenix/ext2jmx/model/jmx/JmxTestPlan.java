/*
 * Builds an enabled test plan with the given name, setting the test and GUI class names that
 * SaveService needs to write the element and load it back as a TestPlan.
 */
package com.beldenix.ext2jmx.model.jmx;

import org.apache.jmeter.control.gui.TestPlanGui;
import org.apache.jmeter.testelement.TestElement;
import org.apache.jmeter.testelement.TestPlan;

/**
 * Creates the test plan at the root of the tree.
 */
public class JmxTestPlan {

    public static TestPlan newInstance(String name) {
        TestPlan testPlan = new TestPlan();
        testPlan.setProperty(TestElement.TEST_CLASS, TestPlan.class.getName());
        testPlan.setProperty(TestElement.GUI_CLASS, TestPlanGui.class.getName());
        testPlan.setName(name);
        testPlan.setEnabled(true);
        return testPlan;
    }
}
