package com.nornetia.network;

/**
 * The HTTP layer behind every RestApi* service. The requests a service returns are handed back
 * here to be cancelled.
 */
public interface RestCore {

    void cancelAllPendingGetRequests();

    /**
     * @param requestTag the object returned by the RestApi* method that started the request.
     */
    void cancelPendingRequests(Object requestTag);
}
