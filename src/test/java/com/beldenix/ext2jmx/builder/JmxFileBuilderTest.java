/*
 * Converts one JSON export end to end and checks the saved .jmx as JMeter reads it back. The
 * export is read with Jackson, built into a file in a temporary directory, and reloaded with
 * SaveService. The build and reload run once, before all tests, and the static fields share the
 * result, which the tests only read. Samplers and their children are looked up by type and
 * position, so reordering the export's items changes what each index points to.
 */
package com.beldenix.ext2jmx.builder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldenix.ext2jmx.exception.NoExtensionCollectionItemException;
import com.beldenix.ext2jmx.exception.NullExtensionCollectionException;
import com.beldenix.ext2jmx.model.extension.ExtensionRecord;
import com.beldenix.ext2jmx.model.jmx.JmxFile;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.jmeter.assertions.JSONPathAssertion;
import org.apache.jmeter.assertions.ResponseAssertion;
import org.apache.jmeter.config.Argument;
import org.apache.jmeter.extractor.HtmlExtractor;
import org.apache.jmeter.extractor.RegexExtractor;
import org.apache.jmeter.extractor.json.jsonpath.JSONPostProcessor;
import org.apache.jmeter.protocol.http.control.CookieManager;
import org.apache.jmeter.protocol.http.control.HeaderManager;
import org.apache.jmeter.protocol.http.sampler.HTTPSamplerProxy;
import org.apache.jmeter.protocol.http.util.HTTPArgument;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.jmeter.save.SaveService;
import org.apache.jmeter.threads.ThreadGroup;
import org.apache.jmeter.timers.ConstantTimer;
import org.apache.jorphan.collections.HashTree;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reads a small export with Jackson, builds it, and inspects the plan that SaveService loads back.
 */
class JmxFileBuilderTest {

    /**
     * Shop has sleeps before, between and after its requests, one request with all three variable
     * types, and one request with every check type plus a check without data. Empty has no items.
     * Forms covers both form bodies plus TEXT and JSON bodies, with one JSON body given as a
     * string.
     */
    private static final String EXPORT = """
        {"collections": [
          {"name": "Shop", "items": [
            {"type": "SLEEP", "data": {"time": 900}},
            {"type": "REQUEST", "data": {"name": "Login", "method": "POST", "url": "https://shop.test:8443/api/login?lang=en",
              "requestHeaders": [{"key": "Content-Type", "value": "application/json"}],
              "requestBody": {"type": "JSON", "data": {"user": "ana", "age": 3}},
              "variables": [
                {"type": "JSON_PATH", "data": {"name": "token", "expression": "$.token", "matchNumber": 1}},
                {"type": "REGEX", "data": {"name": "sid", "expression": "sid=(\\\\w+)", "matchNumber": 2}},
                {"type": "CSS_SELECTOR", "data": {"name": "title", "expression": "h1", "attribute": "class"}}]}},
            {"type": "SLEEP", "data": {"time": 250}},
            {"type": "SLEEP", "data": {"time": 1500}},
            {"type": "REQUEST", "data": {"method": "GET", "url": "http://shop.test/cart",
              "requestHeaders": [{"key": "Authorization", "value": "Bearer {{token}}"}],
              "checks": [
                {"type": "TEXT", "data": {"subject": "BODY", "condition": "CONTAINES", "value": "cart"}},
                {"type": "TEXT", "data": {"subject": "HEADERS", "condition": "NOT_CONTAIN", "value": "error"}},
                {"type": "TEXT", "data": {"subject": "HTTP_STATUS_CODE", "condition": "EQUALS", "value": "200"}},
                {"type": "TEXT", "data": {"subject": "BODY", "condition": "STARTS_WITH", "value": "a.b("}},
                {"type": "JSON_PATH_VALUE", "data": {"expression": "$.total", "condition": "EQUALS", "value": "3"}},
                {"type": "JSON_PATH_VALUE", "data": {"expression": "$.state", "condition": "NOT_EQUALS", "value": "void"}},
                {"type": "JSON_PATH_ASSETS", "data": {"expression": "$.items"}},
                {"type": "TEXT"}]}}]},
          {"name": "Empty", "items": []},
          {"name": "Forms", "items": [
            {"type": "REQUEST", "data": {"name": "Upload", "method": "POST", "url": "http://forms.test/upload",
              "requestBody": {"type": "FORMDATA", "data": [{"key": "who", "value": "{{title}}"}]}}},
            {"type": "REQUEST", "data": {"name": "Search", "method": "POST", "url": "http://forms.test/search",
              "requestBody": {"type": "URLENCODED", "data": [{"key": "q", "value": "a b"}]}}},
            {"type": "REQUEST", "data": {"name": "Note", "method": "PUT", "url": "http://forms.test/note",
              "requestBody": {"type": "TEXT", "data": "hello {{sid}}"}}},
            {"type": "REQUEST", "data": {"name": "Raw", "method": "POST", "url": "http://forms.test/raw",
              "requestBody": {"type": "JSON", "data": "{\\"kept\\": true}"}}}]}
        ]}
        """;

    @TempDir
    static Path dir;
    /**
     * Build output shared by every test: the builder's result, the plan's subtree after reload,
     * and its thread groups in tree order.
     */
    private static JmxFile jmxFile;
    private static HashTree loaded;
    private static List<ThreadGroup> threadGroups;

    /**
     * Runs once before all tests, so a failure here, including the byte comparison, fails the
     * whole class.
     */
    @BeforeAll
    static void build() throws Exception {
        ExtensionRecord record = new ObjectMapper().readValue(EXPORT, ExtensionRecord.class);
        File out = dir.resolve("plan.jmx").toFile();
        jmxFile = new JmxFileBuilder().build(record, out.getPath());
        // The bytes returned by the builder must match the file written to the given path.
        assertArrayEquals(Files.readAllBytes(out.toPath()), jmxFile.getData());
        HashTree plans = SaveService.loadTree(out);
        // Steps into the subtree under the first root element, where the thread groups sit.
        loaded = plans.getTree(plans.getArray()[0]);
        // Only thread groups are kept, in tree order, so index 0 is Shop and index 1 is Forms.
        threadGroups = children(loaded, ThreadGroup.class);
    }

    /**
     * Lists a tree's direct children of one type, in the tree's iteration order; deeper levels are
     * not searched.
     */
    private static <T> List<T> children(HashTree tree, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object key : tree.list()) {
            if (type.isInstance(key)) found.add(type.cast(key));
        }
        return found;
    }

    /**
     * Counts only samplers, so managers and timers between them do not shift the index.
     */
    private static HTTPSamplerProxy sampler(int group, int index) {
        return children(loaded.getTree(threadGroups.get(group)), HTTPSamplerProxy.class).get(index);
    }

    /**
     * Lists the elements of one type directly under a sampler, such as its timers, extractors or
     * assertions.
     */
    private static <T> List<T> under(HTTPSamplerProxy sampler, int group, Class<T> type) {
        return children(loaded.getTree(threadGroups.get(group)).getTree(sampler), type);
    }

    @Test
    void buildsAThreadGroupPerNonEmptyCollectionWithSamplersHeadersAndTimers() {
        // Empty has no items and so gets no thread group; Shop and Forms keep their export order.
        assertEquals(List.of("Shop", "Forms"), threadGroups.stream().map(ThreadGroup::getName).toList());
        for (ThreadGroup threadGroup : threadGroups) {
            // The cookie manager must come before any other child of each group.
            assertTrue(loaded.getTree(threadGroup).list().iterator().next() instanceof CookieManager);
        }

        HTTPSamplerProxy login = sampler(0, 0);
        assertEquals("Login", login.getName());
        assertEquals("POST", login.getMethod());
        assertEquals("https", login.getProtocol());
        assertEquals("shop.test", login.getDomain());
        // The URL's explicit port 8443 is kept; a URL without a port leaves the sampler's port
        // unset.
        assertEquals(8443, login.getPort());
        // The ?lang=en query stays in the path even though this request also sends a JSON body.
        assertEquals("/api/login?lang=en", login.getPath());
        HTTPSamplerProxy cart = sampler(0, 1);
        // This request has no name in the export, so the sampler is named after its URL.
        assertEquals("http://shop.test/cart", cart.getName());
        assertEquals("GET", cart.getMethod());
        assertTrue(cart.getFollowRedirects() && cart.getUseKeepAlive());

        HeaderManager headers = under(cart, 0, HeaderManager.class).get(0);
        assertEquals("Authorization", headers.getHeader(0).getName());
        // {{token}} becomes ${token}, so the value stored by Login's JSON extractor is sent in
        // this header.
        assertEquals("Bearer ${token}", headers.getHeader(0).getValue());

        // The leading sleep is dropped; of two sleeps after Login only the last one stays.
        List<ConstantTimer> timers = under(login, 0, ConstantTimer.class);
        // The timer hangs under the request before the sleeps, not under the request after them.
        assertEquals(1, timers.size());
        // ConstantTimer keeps its delay as a string, so the expected value is "1500", not a
        // number.
        assertEquals("1500", timers.get(0).getDelay());
        // Cart is the last item and has no sleep after it, so it gets no timer.
        assertTrue(under(cart, 0, ConstantTimer.class).isEmpty());
    }

    @Test
    void sendsJsonAndTextBodiesRawAndFormFieldsAsArguments() {
        HTTPSamplerProxy login = sampler(0, 0);
        // A JSON body is sent raw, as a single argument holding the whole body.
        assertTrue(login.getPostBodyRaw());
        // An object-valued body is written out compactly, with spaces dropped and keys in export
        // order.
        assertEquals("{\"user\":\"ana\",\"age\":3}", login.getArguments().getArgument(0).getValue());
        // A body already given as a string is sent unchanged, spaces included.
        assertEquals("{\"kept\": true}", sampler(1, 3).getArguments().getArgument(0).getValue());
        // TEXT bodies also get the rewrite: hello {{sid}} becomes hello ${sid}.
        assertEquals("hello ${sid}", sampler(1, 2).getArguments().getArgument(0).getValue());

        HTTPSamplerProxy upload = sampler(1, 0);
        // FORMDATA turns on multipart, and the field value {{title}} is rewritten like any other
        // value.
        assertTrue(upload.getDoMultipart());
        Argument who = upload.getArguments().getArgument(0);
        assertEquals("who", who.getName());
        assertEquals("${title}", who.getValue());
        HTTPSamplerProxy search = sampler(1, 1);
        assertFalse(search.getDoMultipart() || search.getPostBodyRaw());
        // URLENCODED is neither multipart nor raw, and its argument is marked always-encoded, so a
        // b is encoded when sent.
        assertTrue(((HTTPArgument) search.getArguments().getArgument(0)).isAlwaysEncoded());
    }

    @Test
    void addsAnExtractorPerVariableByItsType() {
        HTTPSamplerProxy login = sampler(0, 0);
        JSONPostProcessor json = under(login, 0, JSONPostProcessor.class).get(0);
        assertEquals("token", json.getRefNames());
        assertEquals("$.token", json.getJsonPathExpressions());
        assertEquals("1", json.getMatchNumbers());
        RegexExtractor regex = under(login, 0, RegexExtractor.class).get(0);
        assertEquals("sid", regex.getRefName());
        // The backslashes are unescaped twice, first by the text block and then by JSON, so the
        // extractor receives sid=(\w+) with a single backslash.
        assertEquals("sid=(\\w+)", regex.getRegex());
        assertEquals("$1$", regex.getTemplate());
        assertEquals(2, regex.getMatchNumber());
        HtmlExtractor css = under(login, 0, HtmlExtractor.class).get(0);
        assertEquals("title", css.getRefName());
        assertEquals("h1", css.getExpression());
        assertEquals("class", css.getAttribute());
    }

    @Test
    void addsAnAssertionPerCheckWithItsSubjectAndCondition() {
        HTTPSamplerProxy cart = sampler(0, 1);
        List<ResponseAssertion> text = under(cart, 0, ResponseAssertion.class);
        // Five TEXT checks are listed, but the last one has no data, leaving four response
        // assertions in check order.
        assertEquals(4, text.size(), "the check without data adds nothing");
        assertTrue(text.get(0).isTestFieldResponseData() && text.get(0).isSubstringType() && !text.get(0).isNotType());
        assertTrue(text.get(1).isTestFieldResponseHeaders() && text.get(1).isSubstringType() && text.get(1).isNotType());
        assertTrue(text.get(2).isTestFieldResponseCode() && text.get(2).isEqualsType());
        assertEquals("200", text.get(2).getTestStrings().get(0).getStringValue());

        // STARTS_WITH takes its value literally and only at the start of the subject.
        ResponseAssertion startsWith = text.get(3);
        // Unescaped, the lone ( would make the pattern invalid; escaped, a.b(c matches from its
        // start.
        assertFalse(startsWith.getResult(response("a.b(c")).isFailure());
        // Fails because the escaped dot matches only a literal dot, not x.
        assertTrue(startsWith.getResult(response("axb(c")).isFailure());
        // Fails because the ^ anchor rules out a match that begins after x.
        assertTrue(startsWith.getResult(response("x a.b(")).isFailure());

        List<JSONPathAssertion> json = under(cart, 0, JSONPathAssertion.class);
        assertEquals("$.total", json.get(0).getJsonPath());
        assertEquals("3", json.get(0).getExpectedValue());
        assertTrue(json.get(0).isJsonValidationBool() && !json.get(0).isInvert());
        // NOT_EQUALS shows up only as the invert flag; the path and expected value stay as given.
        assertTrue(json.get(1).isInvert());
        JSONPathAssertion exists = json.get(2);
        // Passes for an empty array, since only the path's presence counts, and fails when items
        // is absent.
        assertFalse(exists.getResult(response("{\"items\": []}")).isFailure());
        assertTrue(exists.getResult(response("{\"other\": 1}")).isFailure());
    }

    /**
     * Builds a result holding only a UTF-8 body, which is enough to evaluate body and JSON
     * assertions outside a test run.
     */
    private static SampleResult response(String body) {
        SampleResult result = new SampleResult();
        result.setResponseData(body, "UTF-8");
        return result;
    }

    @Test
    void rejectsANullRecordAndARecordWithoutCollections() throws Exception {
        String path = dir.resolve("none.jmx").toString();
        assertThrows(NullExtensionCollectionException.class, () -> new JmxFileBuilder().build(null, path));
        ExtensionRecord empty = new ObjectMapper().readValue("{\"collections\": []}", ExtensionRecord.class);
        // A record with an empty collection list fails with a different exception than a null
        // record.
        assertThrows(NoExtensionCollectionItemException.class, () -> new JmxFileBuilder().build(empty, path));
        // Neither rejected build leaves a file at the given path.
        assertFalse(new File(path).exists());
    }
}
