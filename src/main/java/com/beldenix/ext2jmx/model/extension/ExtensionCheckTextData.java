/*
 * Data of a TEXT check, made up of a subject, a condition and a comparison value, bound through
 * the setters when ExtensionCheckDeserializer converts the "data" node.
 */
package com.beldenix.ext2jmx.model.extension;

import com.beldenix.ext2jmx.enums.CheckDataSubjectEnum;
import com.beldenix.ext2jmx.enums.CheckDataTextConditionEnum;

public class ExtensionCheckTextData {

    /**
     * Both enum fields accept any letter case there, because the converting mapper enables
     * case-insensitive enums.
     */
    private CheckDataSubjectEnum subject;
    private CheckDataTextConditionEnum condition;
    private String value;

    public CheckDataSubjectEnum getSubject() {
        return subject;
    }

    public CheckDataTextConditionEnum getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }

    public void setSubject(CheckDataSubjectEnum subject) {
        this.subject = subject;
    }

    public void setCondition(CheckDataTextConditionEnum condition) {
        this.condition = condition;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
