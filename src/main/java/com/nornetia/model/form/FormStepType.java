package com.nornetia.model.form;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a form page: the welcome and ending pages frame the questions, which ask for a date,
 * one or several choices, a text or a number. Parcels store the ordinal.
 */
public enum FormStepType {
    @SerializedName("welcome")
    WELCOME,
    @SerializedName("date")
    DATE,
    @SerializedName("single_choice")
    SINGLE_CHOICE,
    @SerializedName("multiple_choice")
    MULTIPLE_CHOICE,
    @SerializedName("text")
    TEXT,
    @SerializedName("number")
    NUMBER,
    @SerializedName("ending")
    ENDING;

    public static FormStepType fromInteger(int ordinal) {
        for (FormStepType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
