/*
 * Enumerates checkout analytics event names, each carrying the fixed string that
 * EventName.getValue() returns.
 */
package app.analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CheckoutEvent implements EventName {
    PAYMENT_METHOD_SELECTED("paymentMethodSelected"),
    PURCHASE("purchase"),
    SHIPPING_INFORMATION("shippingInformation");

    @NotNull
    private final String value;

    /**
     * Built once at class initialization from values(), so it holds all three constants in
     * declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    CheckoutEvent(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String getValue() {
        return this.value;
    }
}
