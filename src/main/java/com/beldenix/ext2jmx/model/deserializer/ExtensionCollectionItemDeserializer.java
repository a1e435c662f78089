/*
 * Jackson deserializer for ExtensionCollectionItem that reads "type" case-insensitively into a
 * CollectionItemDataTypeEnum and then converts "data" into ExtensionSleepItem for SLEEP or
 * ExtensionRequestItem for REQUEST. Both conversions use a fresh ObjectMapper with
 * case-insensitive enums, which also applies to enums nested in the converted item. When type or
 * data is absent, the matching field stays null.
 */
package com.beldenix.ext2jmx.model.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.beldenix.ext2jmx.enums.CollectionItemDataTypeEnum;
import com.beldenix.ext2jmx.model.extension.ExtensionCollectionItem;
import com.beldenix.ext2jmx.model.extension.ExtensionRequestItem;
import com.beldenix.ext2jmx.model.extension.ExtensionSleepItem;

import java.io.IOException;

public class ExtensionCollectionItemDeserializer extends JsonDeserializer<ExtensionCollectionItem> {
    @Override
    public ExtensionCollectionItem deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The whole object is read first so that "data" can be converted after "type" is known,
        // whichever comes first in the input.
        JsonNode node = p.readValueAsTree();
        ObjectMapper objMapper = new ObjectMapper();
        objMapper.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS);

        var collectionItem = new ExtensionCollectionItem();

        var typeNode = node.get("type");
        if (typeNode != null){
            var type = objMapper.convertValue(typeNode.asText(), CollectionItemDataTypeEnum.class);
            collectionItem.setType(type);
        }

        var dataNode = node.get("data");
        // Without a type there is no class to convert to, so data is left null rather than kept as
        // a raw node.
        if (collectionItem.getType() != null && dataNode != null){

            if (CollectionItemDataTypeEnum.SLEEP.equals(collectionItem.getType())){
                ExtensionSleepItem sleepItem = objMapper.convertValue(dataNode, ExtensionSleepItem.class);
                collectionItem.setData(sleepItem);

            }
            else if (CollectionItemDataTypeEnum.REQUEST.equals(collectionItem.getType())) {
                // During this conversion the body and checks of the request go through their own
                // @JsonDeserialize classes, and any input key with no matching property here fails
                // because the fresh mapper keeps Jackson's default of rejecting unknown
                // properties.
                ExtensionRequestItem requestItem = objMapper.convertValue(dataNode, ExtensionRequestItem.class);
                collectionItem.setData(requestItem);
            }
        }

        return collectionItem;
    }
}
