/*
 * Immutable reply that carries only a store identifier, nested in a Store object. The store and
 * its id are fixed at construction with no setters, and each constructor passes its argument to
 * Intrinsics.g before storing it.
 */
package com.brisadex.repositories.repository.store;

import androidx.annotation.Keep;

import j.z.d.Intrinsics;

@Keep
public final class MinimizedAvailabilityStoreResponse {
    private final Store store;

    @Keep
    public static final class Store {
        private final String id;

        public Store(String str) {
            Intrinsics.g(str, "id");
            this.id = str;
        }

        public final String getId() {
            return this.id;
        }
    }

    public MinimizedAvailabilityStoreResponse(Store store) {
        Intrinsics.g(store, "store");
        this.store = store;
    }

    public final Store getStore() {
        return this.store;
    }
}
