/*
 * Maps card brand label strings to a fixed set of card types. Each constant carries the exact
 * labels that identify it, and the static Companion's fromKey scans the constants for a label
 * match, falling back to UNKNOWN.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public enum AdyenCardType {
    VISA(CollectionsKt.listOf("Visa", "VISA")),
    MC(CollectionsKt.listOf("Master Card", "MasterCard")),
    AMEX(CollectionsKt.listOf("American Express", "AMEX")),
    UNKNOWN(CollectionsKt.emptyList());

    public static final Companion Companion = new Companion(null);
    private final List<String> keys;

    AdyenCardType(List<String> keys) {
        this.keys = keys;
    }

    public final List<String> getKeys() {
        return this.keys;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose key list contains
         * key by exact, case-sensitive equality. For example, "MasterCard" gives MC but
         * "mastercard" gives UNKNOWN. UNKNOWN's empty list never matches, so UNKNOWN is reached
         * only through the fallback.
         */
        public final AdyenCardType fromKey(String key) {
            AdyenCardType result = null;
            AdyenCardType[] types = AdyenCardType.values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                AdyenCardType it = types[i];
                if (CollectionsKt.contains(it.getKeys(), key)) {
                    result = it;
                    break;
                }
            }

            if (result == null) {
                result = AdyenCardType.UNKNOWN;
            }

            return result;
        }
    }
}
