package com.nornetia.network;

/**
 * Common parent of the RestApi* services. Calls that return no data report one of these codes.
 */
public interface RestApiBase {

    enum ResultCode {
        SUCCESS,
        ERROR
    }
}
