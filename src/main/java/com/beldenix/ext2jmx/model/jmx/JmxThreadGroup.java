/*
 * Builds an enabled, named thread group with a single thread whose samplers are driven by the
 * given loop controller. With the one-loop controller, the group's samplers run exactly once.
 */
package com.beldenix.ext2jmx.model.jmx;

import org.apache.jmeter.control.LoopController;
import org.apache.jmeter.testelement.TestElement;
import org.apache.jmeter.threads.ThreadGroup;
import org.apache.jmeter.threads.gui.ThreadGroupGui;

/**
 * Creates a thread group of one thread, driven by the given loop controller.
 */
public class JmxThreadGroup {

    public static ThreadGroup newInstance(LoopController loopController, String name) {
        ThreadGroup threadGroup = new ThreadGroup();
        threadGroup.setProperty(TestElement.TEST_CLASS, ThreadGroup.class.getName());
        threadGroup.setProperty(TestElement.GUI_CLASS, ThreadGroupGui.class.getName());
        threadGroup.setName(name);
        threadGroup.setEnabled(true);
        // Ramp-up and the other group settings keep the defaults of a new ThreadGroup.
        threadGroup.setNumThreads(1);
        threadGroup.setSamplerController(loopController);
        return threadGroup;
    }
}
