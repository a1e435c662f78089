/*
 * Collection item kinds; ExtensionCollectionItemDeserializer maps SLEEP and REQUEST data to
 * separate item classes.
 */
package com.beldenix.ext2jmx.enums;

public enum  CollectionItemDataTypeEnum {
    SLEEP,
    REQUEST
}
