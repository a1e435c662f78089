/*
 * Checks end to end that the example turns the sample export into a JMeter plan. Its main writes a
 * .jmx into a JUnit temporary directory, SaveService reloads that file as a HashTree, and a class
 * search counts each element kind.
 */
package com.beldenix.ext2jmx.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import org.apache.jmeter.assertions.Assertion;
import org.apache.jmeter.processor.PostProcessor;
import org.apache.jmeter.protocol.http.control.CookieManager;
import org.apache.jmeter.protocol.http.control.HeaderManager;
import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;
import org.apache.jmeter.save.SaveService;
import org.apache.jmeter.threads.ThreadGroup;
import org.apache.jmeter.timers.ConstantTimer;
import org.apache.jorphan.collections.HashTree;
import org.apache.jorphan.collections.SearchByClass;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the example on the sample export and loads the written plan back.
 */
class ConvertExportTest {

    @Test
    void writesAPlanWithEveryElementOfTheSampleExport(@TempDir Path dir) throws Exception {
        File out = dir.resolve("recording.jmx").toFile();
        ConvertExport.main(new String[] {"example/recording.json", out.getPath()});

        // Loading from disk means the counts check what was actually saved, not objects held in
        // memory.
        HashTree plan = SaveService.loadTree(out);
        assertEquals(2, count(plan, ThreadGroup.class));
        assertEquals(2, count(plan, CookieManager.class));
        assertEquals(5, count(plan, HTTPSamplerProxy.class));
        assertEquals(5, count(plan, HeaderManager.class));
        assertEquals(1, count(plan, ConstantTimer.class));
        // PostProcessor and Assertion are interfaces, so each count includes every element
        // implementing them, whatever its concrete class.
        assertEquals(3, count(plan, PostProcessor.class));
        assertEquals(7, count(plan, Assertion.class));
    }

    private static int count(HashTree plan, Class<?> type) {
        SearchByClass<?> search = new SearchByClass<>(type);
        // Traversal visits nodes at every depth, so elements nested under samplers or thread
        // groups are counted too.
        plan.traverse(search);
        return search.getSearchResults().size();
    }
}
