/*
 * Turns a request's variables into extractor post-processors, in variable order, each storing its
 * result under the variable's name. JSON_PATH gives a JSON extractor, REGEX a regular-expression
 * extractor and CSS_SELECTOR a CSS selector extractor. The init helper sets the common test class,
 * GUI class, display name and enabled flag on each one.
 */
package com.beldenix.ext2jmx.model.jmx;

import com.beldenix.ext2jmx.model.extension.ExtensionVariable;
import com.beldenix.ext2jmx.model.extension.ExtensionVariableData;

import java.util.ArrayList;
import java.util.List;

import org.apache.jmeter.extractor.HtmlExtractor;
import org.apache.jmeter.extractor.RegexExtractor;
import org.apache.jmeter.extractor.gui.HtmlExtractorGui;
import org.apache.jmeter.extractor.gui.RegexExtractorGui;
import org.apache.jmeter.extractor.json.jsonpath.JSONPostProcessor;
import org.apache.jmeter.extractor.json.jsonpath.gui.JSONPostProcessorGui;
import org.apache.jmeter.testelement.TestElement;

/**
 * Creates the extractors that store a request's variables, one per variable, by its type.
 */
public class JmxPostProcessor {

    public static List<Object> getPostProcessors(List<ExtensionVariable> variables) {
        List<Object> postProcessors = new ArrayList<>();
        for (ExtensionVariable variable : variables) {
            // Every variable must carry data, because its getters are called with no null check.
            ExtensionVariableData data = variable.getData();
            switch (variable.getType()) {
                case JSON_PATH -> {
                    JSONPostProcessor extractor = new JSONPostProcessor();
                    init(extractor, JSONPostProcessorGui.class, "JSON Extractor");
                    extractor.setRefNames(data.getName());
                    extractor.setJsonPathExpressions(data.getExpression());
                    // The JSON extractor stores match numbers as text, so the number is converted;
                    // for example, 1 becomes "1".
                    extractor.setMatchNumbers(String.valueOf(data.getMatchNumber()));
                    postProcessors.add(extractor);
                }
                case REGEX -> {
                    RegexExtractor extractor = new RegexExtractor();
                    init(extractor, RegexExtractorGui.class, "Regular Expression Extractor");
                    extractor.setRefName(data.getName());
                    extractor.setRegex(data.getExpression());
                    // The template $1$ keeps the first capture group. With sid=(\w+), the variable
                    // receives the word that follows sid=.
                    extractor.setTemplate("$1$");
                    // A positive match number picks that occurrence; in the test, 2 takes the
                    // second. In JMeter, 0 picks a random match and a negative number keeps all
                    // matches.
                    extractor.setMatchNumber(data.getMatchNumber());
                    postProcessors.add(extractor);
                }
                case CSS_SELECTOR -> {
                    HtmlExtractor extractor = new HtmlExtractor();
                    init(extractor, HtmlExtractorGui.class, "CSS Selector Extractor");
                    extractor.setRefName(data.getName());
                    extractor.setExpression(data.getExpression());
                    // The attribute names what is read from the selected element; in the test, the
                    // class of the h1.
                    extractor.setAttribute(data.getAttribute());
                    extractor.setMatchNumber(data.getMatchNumber());
                    postProcessors.add(extractor);
                }
            }
        }
        return postProcessors;
    }

    /**
     * Takes the test class from the element's own runtime class, so one helper serves all three
     * extractor types.
     */
    private static void init(TestElement element, Class<?> guiClass, String name) {
        element.setProperty(TestElement.TEST_CLASS, element.getClass().getName());
        element.setProperty(TestElement.GUI_CLASS, guiClass.getName());
        element.setName(name);
        element.setEnabled(true);
    }
}
