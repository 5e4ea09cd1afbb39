/*
 * Maps return-flow states to their status keys, which mix camel-case and upper-snake-case forms.
 */
package app.parcel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReturnStatus2 {
    DROPOFF("returnDropOff"),
    ONTHEWAY("returnOnTheWay"),
    RETURNRECEIVED("returnReceived"),
    /**
     * This and the last two keys use upper-snake case, unlike the camel-case keys above.
     */
    WAREHOUSEPROCESSING("WAREHOUSE_PROCESSING"),
    RETURNDELAYED("returnTransportDelay"),
    REFUNDED("REFUND_ISSUED"),
    PAYMENTPROCESSED("PAYMENT_PROCESSED");

    @NotNull
    private final String key;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    ReturnStatus2(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
