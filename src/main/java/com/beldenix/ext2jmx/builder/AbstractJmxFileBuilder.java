/*
 * Converts an extension record into a JMeter test plan tree, writes it as a .jmx file, and returns
 * the file bytes together with the tree. Each collection that has items becomes a thread group
 * under one test plan, and every thread group shares one loop controller. Each collection is read
 * in two passes. The first pass turns request items into JmxRequestModel entries and hangs each
 * sleep item's timer on the latest request. The second pass adds those entries to the tree, along
 * with one cookie manager per thread group.
 */
package com.beldenix.ext2jmx.builder;

import com.beldenix.ext2jmx.config.Extension2JmxConfig;
import com.beldenix.ext2jmx.enums.CollectionItemDataTypeEnum;
import com.beldenix.ext2jmx.exception.NoExtensionCollectionItemException;
import com.beldenix.ext2jmx.exception.NullExtensionCollectionException;
import com.beldenix.ext2jmx.model.extension.ExtensionCheck;
import com.beldenix.ext2jmx.model.extension.ExtensionCollection;
import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.extension.ExtensionRecord;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestItem;
import com.beldenix.ext2jmx.model.extension.ExtensionSleepItem;
import com.beldenix.ext2jmx.model.extension.ExtensionVariable;
import com.beldenix.ext2jmx.model.jmx.JmxAssertion;
import com.beldenix.ext2jmx.model.jmx.JmxCookieManager;
import com.beldenix.ext2jmx.model.jmx.JmxFile;
import com.beldenix.ext2jmx.model.jmx.JmxHeaderManager;
import com.beldenix.ext2jmx.model.jmx.JmxLoopController;
import com.beldenix.ext2jmx.model.jmx.JmxPostProcessor;
import com.beldenix.ext2jmx.model.jmx.JmxTestPlan;
import com.beldenix.ext2jmx.model.jmx.JmxThreadGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.jmeter.control.LoopController;
import org.apache.jmeter.protocol.http.control.HeaderManager;
import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;
import org.apache.jmeter.save.SaveService;
import org.apache.jmeter.testelement.TestElement;
import org.apache.jmeter.testelement.TestPlan;
import org.apache.jmeter.threads.ThreadGroup;
import org.apache.jmeter.timers.ConstantTimer;
import org.apache.jmeter.timers.gui.ConstantTimerGui;
import org.apache.jorphan.collections.HashTree;
import org.apache.jorphan.collections.ListedHashTree;

public abstract class AbstractJmxFileBuilder implements IJmxFileBuilder {

    protected JmxFile buildJmxFile(ExtensionRecord extensionRecord, String jmxOutputFilePath) throws Exception {
        // A null record and a record whose collection list is null or empty are rejected with
        // different exceptions, before any JMeter setup runs.
        if (extensionRecord == null)
            throw new NullExtensionCollectionException();

        // Collections that exist but hold no items pass this check; if every collection is like
        // that, the saved tree is empty.
        if (extensionRecord.getCollections() == null || extensionRecord.getCollections().isEmpty())
            throw new NoExtensionCollectionItemException();

        // Runs before any JMeter element below is created or saved, so the JMeter environment is
        // set up first.
        new Extension2JmxConfig().setJMeterHome();
        HashTree testPlanHashTree = new ListedHashTree();
        TestPlan testPlan = JmxTestPlan.newInstance("Test Plan");
        // One loop controller instance is handed to every thread group built in the loop.
        LoopController loopController = JmxLoopController.newInstance();
        for (ExtensionCollection collection : extensionRecord.getCollections()) {
            if (collection.getItems().isEmpty()) continue;

            ThreadGroup threadGroup = JmxThreadGroup.newInstance(loopController, collection.getName());
            List<JmxRequestModel> jmxRequests = new ArrayList<>();
            // First pass: requests are gathered in item order so that a later sleep item can reach
            // the request just before it.
            for (ExtensionCollectionItem item : collection.getItems()) {
                if (CollectionItemDataTypeEnum.REQUEST.equals(item.getType())) {
                    ExtensionRequestItem requestItem = (ExtensionRequestItem) item.getData();
                    IJmxBodyBuilder bodyBuilder = JmxBodyBuilderFactory.getJmxBodyBuilder(item);
                    HTTPSamplerProxy httpSamplerProxy = bodyBuilder.buildJmxBody(item);

                    // The sampler name is the request name, or the URL when the name is null; for
                    // example, no name with URL /api/users gives a sampler named /api/users.
                    if (requestItem.getName() != null) {
                        httpSamplerProxy.setName(requestItem.getName());
                    } else {
                        httpSamplerProxy.setName(requestItem.getUrl());
                    }
                    // Each request gets its own header manager, which is later placed as a child
                    // of its sampler.
                    HeaderManager headerManager = JmxHeaderManager.newInstance("HTTP Header Manager", requestItem.getRequestHeaders());

                    // The timer starts null and is filled in only if a sleep item follows this
                    // request.
                    JmxRequestModel jmxRequest = new JmxRequestModel(httpSamplerProxy, headerManager, null);

                    // Only non-empty lists are stored, so otherwise the model fields stay null and
                    // the second pass skips them.
                    if (requestItem.getVariables() != null && !requestItem.getVariables().isEmpty()) {
                        jmxRequest.setVariables(requestItem.getVariables());
                    }

                    if (requestItem.getChecks() != null && !requestItem.getChecks().isEmpty()) {
                        jmxRequest.setChecks(requestItem.getChecks());
                    }

                    jmxRequests.add(jmxRequest);
                } else if (CollectionItemDataTypeEnum.SLEEP.equals(item.getType())) {
                    ExtensionSleepItem sleepItem = (ExtensionSleepItem) item.getData();
                    ConstantTimer constantTimer = new ConstantTimer();
                    constantTimer.setProperty(TestElement.TEST_CLASS, ConstantTimer.class.getName());
                    constantTimer.setProperty(TestElement.GUI_CLASS, ConstantTimerGui.class.getName());
                    constantTimer.setName("Constant Timer");
                    constantTimer.setEnabled(true);
                    constantTimer.setDelay(sleepItem.getTime().toString());

                    // A sleep with no preceding request has nothing to attach to
                    if (jmxRequests.isEmpty()) continue;

                    // The timer goes to the most recent request and replaces any earlier one:
                    // request A, then sleep 500, then sleep 200 leaves A with a 200 delay.
                    JmxRequestModel lastJmxRequestElement = jmxRequests.get(jmxRequests.size() - 1);
                    lastJmxRequestElement.setConstantTimer(constantTimer);
                }
            }

            // Second pass: adding the same test plan again keeps its existing subtree, so thread
            // groups from all collections gather under one test plan node.
            testPlanHashTree.add(testPlan);
            HashTree threadGroupHashTree = testPlanHashTree.add(testPlan, threadGroup);
            // The cookie manager sits at thread-group level, so it applies to every sampler of
            // this collection.
            threadGroupHashTree.add(JmxCookieManager.newInstance());
            for (JmxRequestModel jmxRequest : jmxRequests) {
                HTTPSamplerProxy httpSamplerProxy = jmxRequest.getHttpSamplerProxy();
                HeaderManager headerManager = jmxRequest.getHeaderManager();
                ConstantTimer constantTimer = jmxRequest.getConstantTimer();

                // ListedHashTree keeps insertion order, so samplers appear in the file in item
                // order.
                HashTree httpSamplerHashTree = threadGroupHashTree.add(httpSamplerProxy);
                httpSamplerHashTree.add(headerManager);

                // Adds the timer under the same sampler key, beside the header manager, rather
                // than at thread-group level.
                if (constantTimer != null)
                    threadGroupHashTree.add(httpSamplerProxy, constantTimer);

                if (jmxRequest.getVariables() != null && !jmxRequest.getVariables().isEmpty()) {
                    List<Object> postProcessors = JmxPostProcessor.getPostProcessors(jmxRequest.getVariables());
                    // HashTree.add with a collection adds each post-processor as a separate child
                    // of the sampler.
                    httpSamplerHashTree.add(postProcessors);
                }

                if (jmxRequest.getChecks() != null && !jmxRequest.getChecks().isEmpty()) {
                    List<Object> assertions = JmxAssertion.getAssertions(jmxRequest.getChecks());
                    httpSamplerHashTree.add(assertions);
                }
            }
        }

        return saveAsJmxFile(jmxOutputFilePath, testPlanHashTree);
    }

    /**
     * Writes the tree with SaveService, then reads the file back so that JmxFile holds exactly the
     * saved bytes.
     */
    private JmxFile saveAsJmxFile(String outputFilePath, HashTree testPlanHashTree) throws IOException {
        File file = new File(outputFilePath);
        // Try-with-resources closes the stream before the file is read back, so every written byte
        // is flushed.
        try (OutputStream os = new FileOutputStream(file)) {
            SaveService.saveTree(testPlanHashTree, os);
        }

        return new JmxFile(Files.readAllBytes(file.toPath()), testPlanHashTree);
    }

    /**
     * Per-request holder that the first pass fills and the second pass reads to build the tree.
     */
    private class JmxRequestModel {
        private HTTPSamplerProxy httpSamplerProxy;
        private HeaderManager headerManager;
        private ConstantTimer constantTimer;
        private List<ExtensionVariable> variables;
        private List<ExtensionCheck> checks;

        public JmxRequestModel(HTTPSamplerProxy httpSamplerProxy,
                               HeaderManager headerManager,
                               ConstantTimer constantTimer) {
            this.httpSamplerProxy = httpSamplerProxy;
            this.headerManager = headerManager;
            this.constantTimer = constantTimer;
        }

        public HTTPSamplerProxy getHttpSamplerProxy() {
            return httpSamplerProxy;
        }

        public HeaderManager getHeaderManager() {
            return headerManager;
        }

        public ConstantTimer getConstantTimer() {
            return constantTimer;
        }

        public void setConstantTimer(ConstantTimer constantTimer) {
            this.constantTimer = constantTimer;
        }

        public List<ExtensionVariable> getVariables() {
            return variables;
        }

        public void setVariables(List<ExtensionVariable> variables) {
            this.variables = variables;
        }

        public List<ExtensionCheck> getChecks() {
            return checks;
        }

        public void setChecks(List<ExtensionCheck> checks) {
            this.checks = checks;
        }
    }
}
