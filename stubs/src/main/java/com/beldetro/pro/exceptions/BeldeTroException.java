// Stands in for the BeldeTro chat SDK's BeldeTroException (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.exceptions;

/**
 * Failure handed to a chat callback: a short code plus a readable message.
 */
public class BeldeTroException extends Exception {

    private final String mCode;

    public BeldeTroException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
