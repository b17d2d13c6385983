package com.nornetia.model;

import androidx.annotation.Nullable;

import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Error body the server sends with an HTTP error status: a message and, for validation errors,
 * one entry per rejected field.
 */
public class StatusError {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("errors")
    public ArrayList<FieldError> errors;

    public String getMessage() {
        return message;
    }

    /**
     * True when an entry matches the field and the code; a null field or code matches any.
     */
    public boolean isFieldFound(@Nullable String field, @Nullable String code) {
        if (errors != null) {
            for (FieldError error : errors) {
                if (error != null
                        && (field == null || StringUtils.equals(field, error.field))
                        && (code == null || StringUtils.equals(code, error.code))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Message of the first error reported on the field, or null.
     */
    @Nullable
    public String getFieldMessage(String field) {
        if (errors != null) {
            for (FieldError error : errors) {
                if (error != null && StringUtils.equals(field, error.field)) {
                    return error.message;
                }
            }
        }
        return null;
    }

    public static class FieldError {

        @SerializedName("field")
        public String field;

        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
