/*
 * Jackson deserializer for ExtensionCheck that reads the node as a tree, turns its "type" text
 * into a CheckDataTypeEnum, and then uses that type to pick the class the "data" node is converted
 * to. A private ObjectMapper with case-insensitive enum matching does both conversions, so "text"
 * and "TEXT" give the same type, and enums inside the data classes are matched the same way. A
 * missing type or data leaves that field null.
 */
package com.beldenix.ext2jmx.model.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beldenix.ext2jmx.enums.CheckDataTypeEnum;
import com.beldenix.ext2jmx.model.extension.ExtensionCheck;
import com.beldenix.ext2jmx.model.extension.ExtensionCheckJsonAssertData;
import com.beldenix.ext2jmx.model.extension.ExtensionCheckJsonValueData;
import com.beldenix.ext2jmx.model.extension.ExtensionCheckTextData;

import java.io.IOException;

public class ExtensionCheckDeserializer extends JsonDeserializer<ExtensionCheck> {
    @Override
    public ExtensionCheck deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

        // Reading the whole object first lets "data" be handled after "type" whatever order they
        // appear in within the input.
        JsonNode node = p.readValueAsTree();
        ObjectMapper objMapper = new ObjectMapper();
        objMapper.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS);

        var check = new ExtensionCheck();

        var typeNode = node.get("type");
        if (typeNode != null){
            // An unknown type string makes convertValue throw IllegalArgumentException rather than
            // leaving the type null.
            var type = objMapper.convertValue(typeNode.asText(), CheckDataTypeEnum.class);
            check.setType(type);
        }

        var dataNode = node.get("data");
        // Data with no type is dropped and data stays null; each branch stores a differently typed
        // object, so readers of getData() tell the classes apart by getType().
        if (check.getType() != null && dataNode != null){

            if (CheckDataTypeEnum.TEXT.equals(check.getType())){
                ExtensionCheckTextData data = objMapper.convertValue(dataNode, ExtensionCheckTextData.class);
                check.setData(data);
            }
            else if (CheckDataTypeEnum.JSON_PATH_ASSETS.equals(check.getType())) {
                ExtensionCheckJsonAssertData data = objMapper.convertValue(dataNode, ExtensionCheckJsonAssertData.class);
                check.setData(data);
            }
            else if (CheckDataTypeEnum.JSON_PATH_VALUE.equals(check.getType())) {
                ExtensionCheckJsonValueData data = objMapper.convertValue(dataNode, ExtensionCheckJsonValueData.class);
                check.setData(data);
            }
        }

        return check;
    }
}
