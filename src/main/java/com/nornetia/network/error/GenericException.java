package com.nornetia.network.error;

import androidx.annotation.Nullable;

import com.nornetia.model.StatusError;

/**
 * Failure of a REST call: either an HTTP error status with the body the server sent
 * (StatusError), or a local cause (no network, unreadable body...).
 */
public class GenericException extends Exception {

    /**
     * Status code used when the request never got an HTTP answer.
     */
    public static final int NO_STATUS_CODE = -1;

    private final int mStatusCode;
    @Nullable
    private final StatusError mStatusError;

    public GenericException(int statusCode, @Nullable StatusError statusError) {
        super(statusError != null ? statusError.getMessage() : null);
        mStatusCode = statusCode;
        mStatusError = statusError;
    }

    public GenericException(int statusCode, Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        mStatusCode = statusCode;
        mStatusError = null;
    }

    public GenericException(Throwable cause) {
        this(NO_STATUS_CODE, cause);
    }

    /**
     * Copy for subclasses that add a reading of the same failure.
     */
    protected GenericException(GenericException other) {
        super(other.getMessage(), other.getCause());
        mStatusCode = other.mStatusCode;
        mStatusError = other.mStatusError;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * True when the server reported an error on this field (any field when null).
     */
    public boolean isStatusErrorFieldFound(@Nullable String field) {
        return isStatusErrorFieldFound(field, null);
    }

    /**
     * True when the server reported an error of this code (any code when null) on this field
     * (any field when null).
     */
    public boolean isStatusErrorFieldFound(@Nullable String field, @Nullable String code) {
        return mStatusError != null && mStatusError.isFieldFound(field, code);
    }

    @Nullable
    public String getStatusErrorFieldMessage(String field) {
        return mStatusError != null ? mStatusError.getFieldMessage(field) : null;
    }

    @Override
    public String toString() {
        return "GenericException{statusCode=" + mStatusCode + ", message=" + getMessage() + "}";
    }
}
