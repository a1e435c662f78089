/*
 * Builds an enabled loop controller fixed at a single iteration, intended to be passed to
 * JmxThreadGroup as the group's sampler controller.
 */
package com.beldenix.ext2jmx.model.jmx;

import org.apache.jmeter.control.LoopController;
import org.apache.jmeter.control.gui.LoopControlPanel;
import org.apache.jmeter.testelement.TestElement;

/**
 * Creates the loop controller of the thread groups: one loop.
 */
public class JmxLoopController {

    public static LoopController newInstance() {
        LoopController loopController = new LoopController();
        loopController.setProperty(TestElement.TEST_CLASS, LoopController.class.getName());
        loopController.setProperty(TestElement.GUI_CLASS, LoopControlPanel.class.getName());
        loopController.setName("Loop Controller");
        loopController.setEnabled(true);
        // With one loop, each thread goes through the group's samplers once and then stops.
        loopController.setLoops(1);
        return loopController;
    }
}
