/*
 * Mutable pair of card type and name strings. Both are null after construction until their setters
 * run, and no validation is applied.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods;

import androidx.annotation.Keep;

@Keep
public final class CardPaymentMethod {
    private String card_type;

    private String name;

    public final String getCard_type() {
        return this.card_type;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
