package com.brisadex.repositories.repository.order;

import androidx.annotation.Keep;

import j.z.d.k_2;

/**
 * Holds one NetworkStorage, fixed at construction and never replaced.
 */
@Keep
public final class NetworkMaids {
    private final NetworkStorage storage;

    public NetworkMaids(NetworkStorage networkStorage) {
        k_2.g(networkStorage, "storage");
        this.storage = networkStorage;
    }

    public final NetworkStorage getStorage() {
        return this.storage;
    }
}
