/*
 * Jackson deserializer for ExtensionRequestBody that reads "type" case-insensitively into a
 * RequestBodyDataTypeEnum and then reads "data" in the shape that type implies. Form and
 * URL-encoded bodies become a key/value list, while JSON and text bodies become a string. EMPTY
 * and FILE bodies, like a missing type or data, keep data null, so the class of getData() depends
 * on getType().
 */
package com.beldenix.ext2jmx.model.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beldenix.ext2jmx.enums.RequestBodyDataTypeEnum;
import com.beldenix.ext2jmx.model.extension.ExtensionKeyValuePair;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestBody;

import java.io.IOException;
import java.util.List;

public class ExtensionRequestBodyDeserializer extends JsonDeserializer<ExtensionRequestBody> {
    @Override
    public ExtensionRequestBody deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Buffering the object as a tree lets "data" be read after "type" regardless of their
        // order in the input.
        JsonNode node = p.readValueAsTree();
        ObjectMapper objMapper = new ObjectMapper();
        objMapper.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS);

        var requestBody = new ExtensionRequestBody();

        var typeNode = node.get("type");
        if (typeNode != null){
            var type = objMapper.convertValue(typeNode.asText(), RequestBodyDataTypeEnum.class);
            requestBody.setType(type);
        }

        var dataNode = node.get("data");
        if (requestBody.getType() != null && dataNode != null){

            // FORMDATA and URLENCODED produce the same list shape, so only getType() tells them
            // apart afterwards.
            if (RequestBodyDataTypeEnum.FORMDATA.equals(requestBody.getType()) || RequestBodyDataTypeEnum.URLENCODED.equals(requestBody.getType())){
                // The anonymous TypeReference keeps the element type, so items become
                // ExtensionKeyValuePair objects rather than maps.
                List<ExtensionKeyValuePair> keyValueItems = objMapper.convertValue(dataNode, new TypeReference<List<ExtensionKeyValuePair>>() {});
                requestBody.setData(keyValueItems);
            }
            else if (RequestBodyDataTypeEnum.JSON.equals(requestBody.getType())) {
                // An object or array is stored as its JSON text; a string is kept as it is.
                requestBody.setData(dataNode.isTextual() ? dataNode.asText() : dataNode.toString());
            }
            else if (RequestBodyDataTypeEnum.TEXT.equals(requestBody.getType())) {
                // Unlike the JSON branch, this goes through the mapper's String conversion instead
                // of reading the node's text or JSON form directly.
                var textItem = objMapper.convertValue(dataNode, String.class);
                requestBody.setData(textItem);
            }
            else if (RequestBodyDataTypeEnum.FILE.equals(requestBody.getType())) {
                // TODO: file
            }
        }

        return requestBody;
    }
}
