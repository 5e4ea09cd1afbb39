/*
 * Carries a hashed user identifier from its Builder, which passes 22 to the base builder; send
 * only logs the hash through the shared logger.
 */
package com.solraren.android.sdk;

import org.jetbrains.annotations.NotNull;

public final class UserIdHashedEvent extends UxEvent {
    @NotNull
    public final String hashedUserId;

    public UserIdHashedEvent(Builder builder) {
        super(builder);
        hashedUserId = builder.getUserIdHash();
    }

    @Override
    public final void send(){
        UxEvent.LoggerHolder.getLogger().i("User identifier hashed sent "+hashedUserId);
    }
    public static final class Builder extends UxEvent.EventBuilder {
        @NotNull
        public String userIdHash = "";

        public Builder() {
            super(22);
        }

        @NotNull
        public final String getUserIdHash() {
            return userIdHash;
        }

        @Override
        public final UxEvent build() {
            return new UserIdHashedEvent(this);
        }

    }
}
