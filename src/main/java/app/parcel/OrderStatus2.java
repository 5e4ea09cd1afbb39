/*
 * Maps order states to their status keys, in a mix of upper-case and camel-case "on…" forms.
 */
package app.parcel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrderStatus2 {
    /**
     * CONFIRMED is keyed "Placed", so a lookup by constant name will not match this key.
     */
    CONFIRMED("Placed"),
    CANCELLED("CANCELLED"),
    WAREHOUSE("WAREHOUSE"),
    WAREHOUSE_DELAY("onInternalDelay"),
    SHIPPED("SHIPPED"),
    SHIPPED_DELAY("onDelay"),
    OUT_FOR_DELIVERY("onOutForDelivery"),
    FAILED_ATTEMPT("onFailedAttempt"),
    DELIVERED("onDelivered"),
    PICKUP_READY("onPickupReady"),
    ON_RETURN("onReturn"),
    RETURNED("RETURNED");

    @NotNull
    private final String key;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    OrderStatus2(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
