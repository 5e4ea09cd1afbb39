/*
 * Wraps one NetworkStorage under the storage field, adding a level of nesting with no other state.
 */
package com.brisadex.repositories.repository.order;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NetworkMaids {
    private final NetworkStorage storage;

    public NetworkMaids(NetworkStorage networkStorage) {
        // A null storage throws, so getStorage never returns null.
        Intrinsics.checkNotNullParameter(networkStorage, "storage");
        this.storage = networkStorage;
    }

    public final NetworkStorage getStorage() {
        return this.storage;
    }
}
