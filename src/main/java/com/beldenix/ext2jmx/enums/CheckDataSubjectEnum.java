/*
 * Subject values for a text check, held in ExtensionCheckTextData.subject.
 */
package com.beldenix.ext2jmx.enums;

public enum CheckDataSubjectEnum {
    BODY,
    HEADERS,
    HTTP_STATUS_CODE
}
