/*
 * Turns a request's checks into JMeter assertions, in check order. A TEXT check becomes a response
 * assertion on the body, headers or status code. A JSON_PATH_VALUE check becomes a JSON assertion
 * that compares the value at a path. A JSON_PATH_ASSETS check becomes a JSON assertion that only
 * requires the path to exist.
 */
package com.beldenix.ext2jmx.model.jmx;

import com.beldenix.ext2jmx.enums.CheckDataJSONConditionEnum;
import com.beldenix.ext2jmx.model.extension.ExtensionCheck;
import com.beldenix.ext2jmx.model.extension.ExtensionCheckJsonAssertData;
import com.beldenix.ext2jmx.model.extension.ExtensionCheckJsonValueData;
import com.beldenix.ext2jmx.model.extension.ExtensionCheckTextData;

import java.util.ArrayList;
import java.util.List;

import org.apache.jmeter.assertions.JSONPathAssertion;
import org.apache.jmeter.assertions.ResponseAssertion;
import org.apache.jmeter.assertions.gui.AssertionGui;
import org.apache.jmeter.assertions.gui.JSONPathAssertionGui;
import org.apache.jmeter.testelement.TestElement;
import org.apache.oro.text.regex.Perl5Compiler;

/**
 * Creates the assertions of a request's checks, one per check; a check without data adds none.
 */
public class JmxAssertion {

    public static List<Object> getAssertions(List<ExtensionCheck> checks) {
        List<Object> assertions = new ArrayList<>();
        for (ExtensionCheck check : checks) {
            // A check with no data, such as a bare {"type": "TEXT"}, is skipped, so the result can
            // be shorter than the check list. In the test, five TEXT checks give four response
            // assertions.
            if (check.getData() == null) continue;

            switch (check.getType()) {
                case TEXT -> assertions.add(responseAssertion((ExtensionCheckTextData) check.getData()));
                case JSON_PATH_VALUE -> {
                    ExtensionCheckJsonValueData data = (ExtensionCheckJsonValueData) check.getData();
                    JSONPathAssertion assertion = jsonPathAssertion(data.getExpression());
                    // Turns on comparison with the expected value; without this flag the assertion
                    // only checks that the path exists.
                    assertion.setJsonValidationBool(true);
                    assertion.setExpectedValue(data.getValue());
                    // NOT_EQUALS sets the invert flag, so a $.state of void fails the check. Any
                    // other condition leaves invert off and compares for equality.
                    assertion.setInvert(CheckDataJSONConditionEnum.NOT_EQUALS.equals(data.getCondition()));
                    assertions.add(assertion);
                }
                case JSON_PATH_ASSETS -> assertions.add(jsonPathAssertion(((ExtensionCheckJsonAssertData) check.getData()).getExpression()));
            }
        }
        return assertions;
    }

    private static ResponseAssertion responseAssertion(ExtensionCheckTextData data) {
        ResponseAssertion assertion = new ResponseAssertion();
        assertion.setProperty(TestElement.TEST_CLASS, ResponseAssertion.class.getName());
        assertion.setProperty(TestElement.GUI_CLASS, AssertionGui.class.getName());
        assertion.setName("Response Assertion");
        assertion.setEnabled(true);
        switch (data.getSubject()) {
            case BODY -> assertion.setTestFieldResponseData();
            case HEADERS -> assertion.setTestFieldResponseHeaders();
            case HTTP_STATUS_CODE -> assertion.setTestFieldResponseCode();
        }
        String value = data.getValue();
        switch (data.getCondition()) {
            // A substring type matches the value literally, with no regular expression.
            case CONTAINES -> assertion.setToSubstringType();
            case NOT_CONTAIN -> {
                assertion.setToSubstringType();
                assertion.setToNotType();
            }
            case EQUALS -> assertion.setToEqualsType();
            case STARTS_WITH -> {
                // A pattern anchored at the start, with the value's special characters escaped.
                assertion.setToContainsType();
                // The contains type treats the test string as a regex searched anywhere in the
                // subject, so the ^ anchors it to the start. quotemeta escapes characters such as
                // . and ( so that a.b( is matched literally: a.b(c passes, axb(c fails.
                value = "^" + Perl5Compiler.quotemeta(value);
            }
        }
        // Each assertion gets exactly one test string, taken after any STARTS_WITH rewriting.
        assertion.addTestString(value);
        return assertion;
    }

    /**
     * Shared by both JSON check types. It sets only the path, so on its own the assertion passes
     * whenever the path is found in the response.
     */
    private static JSONPathAssertion jsonPathAssertion(String expression) {
        JSONPathAssertion assertion = new JSONPathAssertion();
        assertion.setProperty(TestElement.TEST_CLASS, JSONPathAssertion.class.getName());
        assertion.setProperty(TestElement.GUI_CLASS, JSONPathAssertionGui.class.getName());
        assertion.setName("JSON Assertion");
        assertion.setEnabled(true);
        assertion.setJsonPath(expression);
        return assertion;
    }
}
