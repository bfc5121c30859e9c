/*
 * Two answer modes whose int value is their declaration index: SINGLE is 0 and MULTIPLE is 1.
 */
package com.app.eyepatient.activity.enum_helper;

public enum QuestionAnswerType {
    SINGLE, MULTIPLE;

    public int getIntValue() {
        return ordinal();
    }
}
