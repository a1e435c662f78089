/*
 * Holds one recorded request step, converted from a REQUEST item's "data" node by
 * ExtensionCollectionItemDeserializer through these setters. Scalar fields bind directly, while
 * requestBody and each element of checks go through their own custom deserializers, and headers,
 * query parameters and variables bind as plain lists. The converting mapper keeps Jackson's
 * default of failing on unknown properties, so every key in a request's data needs a property
 * here; adding or renaming a setter changes which JSON key is accepted.
 */
package com.beldenix.ext2jmx.model.extension;

import java.util.List;

public class ExtensionRequestItem {

    private String name;
    private String requestId;
    private Long tabId;
    private Long frameId;
    private Long parentFrameId;
    /**
     * Held as free text, unlike the enum-typed type fields of checks, bodies and collection items.
     */
    private String type;
    private String url;
    private String initiator;
    private String method;
    private String ip;
    /**
     * Boxed Long, so an absent status code stays null rather than becoming 0.
     */
    private Long statusCode;
    private String statusLine;
    /**
     * Primitive, so an absent fromCache reads as false, whereas absent Long fields stay null.
     */
    private boolean fromCache;
    private Long timeStamp;
    private String documentLifecycle;
    private String frameType;
    private String parentDocumentId;
    private String documentId;
    /**
     * Built by ExtensionRequestBodyDeserializer, so the class of its data follows the body's type.
     */
    private ExtensionRequestBody requestBody;
    /**
     * Headers and query parameters use the same ExtensionKeyValuePair list shape as form and
     * URL-encoded bodies.
     */
    private List<ExtensionKeyValuePair> requestHeaders;
    private List<ExtensionKeyValuePair> queryParameters;
    /**
     * Bound by plain property mapping, with no custom deserializer, so each element's type and
     * data map directly onto ExtensionVariable.
     */
    private List<ExtensionVariable> variables;
    /**
     * Each element passes through ExtensionCheckDeserializer, so a list can mix text and JSON-path
     * checks.
     */
    private List<ExtensionCheck> checks;

    public String getName() {
        return name;
    }

    public String getRequestId() {
        return requestId;
    }

    public Long getTabId() {
        return tabId;
    }

    public Long getFrameId() {
        return frameId;
    }

    public Long getParentFrameId() {
        return parentFrameId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getMethod() {
        return method;
    }

    public String getIp() {
        return ip;
    }

    public Long getStatusCode() {
        return statusCode;
    }

    public String getStatusLine() {
        return statusLine;
    }

    /**
     * Jackson reads the "is" prefix as the boolean property fromCache and pairs it with
     * setFromCache.
     */
    public boolean isFromCache() {
        return fromCache;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getDocumentLifecycle() {
        return documentLifecycle;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getParentDocumentId() {
        return parentDocumentId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public ExtensionRequestBody getRequestBody() {
        return requestBody;
    }

    public List<ExtensionKeyValuePair> getRequestHeaders() {
        return requestHeaders;
    }

    public List<ExtensionKeyValuePair> getQueryParameters() {
        return queryParameters;
    }

    public List<ExtensionVariable> getVariables() {
        return variables;
    }

    public List<ExtensionCheck> getChecks() {
        return checks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTabId(Long tabId) {
        this.tabId = tabId;
    }

    public void setFrameId(Long frameId) {
        this.frameId = frameId;
    }

    public void setParentFrameId(Long parentFrameId) {
        this.parentFrameId = parentFrameId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setStatusCode(Long statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusLine(String statusLine) {
        this.statusLine = statusLine;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setDocumentLifecycle(String documentLifecycle) {
        this.documentLifecycle = documentLifecycle;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setParentDocumentId(String parentDocumentId) {
        this.parentDocumentId = parentDocumentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setRequestBody(ExtensionRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestHeaders(List<ExtensionKeyValuePair> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setQueryParameters(List<ExtensionKeyValuePair> queryParameters) {
        this.queryParameters = queryParameters;
    }

    public void setVariables(List<ExtensionVariable> variables) {
        this.variables = variables;
    }

    public void setChecks(List<ExtensionCheck> checks) {
        this.checks = checks;
    }
}
