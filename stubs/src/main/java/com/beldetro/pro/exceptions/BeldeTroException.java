// Stands in for the BeldeTro chat SDK's BeldeTroException (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.exceptions;

/**
 * Failure handed to a chat callback; its message starts with a short code.
 */
public class BeldeTroException extends Exception {

    public BeldeTroException(String code, String message) {
        super(code + ": " + message);
    }
}
