// Stands in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), which the registry does not serve.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One received push: its sender and its key/value data.
 */
public class RemoteMessage {

    private final String mFrom;
    private final Map<String, String> mData;

    private RemoteMessage(Builder builder) {
        mFrom = builder.mFrom;
        mData = Collections.unmodifiableMap(new HashMap<>(builder.mData));
    }

    /** The data payload; empty, never null, for a push without data. */
    public Map<String, String> getData() {
        return mData;
    }

    public static class Builder {

        private final String mFrom;
        private final Map<String, String> mData = new HashMap<>();

        public Builder(String from) {
            mFrom = from;
        }

        public Builder addData(String key, String value) {
            mData.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
