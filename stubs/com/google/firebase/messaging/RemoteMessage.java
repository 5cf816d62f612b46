// Stand-in for Firebase Cloud Messaging's RemoteMessage: an upstream message built for send.
package com.google.firebase.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    final String to, id, type;
    final Map<String, String> data;

    private RemoteMessage(Builder b) {
        to = b.to;
        id = b.id;
        type = b.type;
        data = new LinkedHashMap<>(b.data);
    }

    public static class Builder {
        private final String to;
        private String id, type;
        private final Map<String, String> data = new LinkedHashMap<>();

        /**
         * An empty or null target is accepted here; the real Builder throws
         * IllegalArgumentException.
         */
        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String id) {
            this.id = id;
            return this;
        }

        public Builder setMessageType(String type) {
            this.type = type;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
