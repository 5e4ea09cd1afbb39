/*
 * Immutable card description mapped to JSON by Gson, whose @SerializedName annotations bind each
 * field to a snake_case key such as masked_number. It holds the card type, holder, an expired
 * flag, expiry month and year as boxed Integers, and masked and last-digit forms of the number.
 * Every field can be null. A second constructor nulls a chosen subset of fields through a bit
 * mask.
 */
package com.brisadex.repositories.repository.basket.payment;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PaymentCard {
    @SerializedName("card_type")
    private final String cardType;
    @SerializedName("credit_card_expired")
    private final Boolean creditCardExpired;
    /**
     * Boxed so an absent value stays null rather than 0; unboxing it without a null check throws
     * NullPointerException.
     */
    @SerializedName("expiration_month")
    private final Integer expirationMonth;
    @SerializedName("expiration_year")
    private final Integer expirationYear;
    @SerializedName("holder")
    private final String holder;
    @SerializedName("masked_number")
    private final String maskedNumber;
    @SerializedName("number_last_digits")
    private final String numberLastDigits;

    public PaymentCard(String cardType, String holder, Boolean creditCardExpired, Integer expirationMonth, Integer expirationYear, String maskedNumber, String numberLastDigits) {

        this.cardType = cardType;
        this.holder = holder;
        this.creditCardExpired = creditCardExpired;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.maskedNumber = maskedNumber;
        this.numberLastDigits = numberLastDigits;
    }

    // Parameters whose bit is set in mask fall back to null
    public PaymentCard(String cardType, String holder, Boolean creditCardExpired, Integer expirationMonth, Integer expirationYear, String maskedNumber, String numberLastDigits, int mask, DefaultConstructorMarker marker) {
        // Bits 2 through 0x40 map to holder through numberLastDigits in parameter order. Bit 1 is
        // never tested, so cardType always passes through. For example, mask 0x60 nulls
        // maskedNumber and numberLastDigits and keeps the rest.
        this(cardType, (mask & 2) != 0 ? null : holder, (mask & 4) != 0 ? null : creditCardExpired, (mask & 8) != 0 ? null : expirationMonth,
                (mask & 0x10) != 0 ? null : expirationYear, (mask & 0x20) != 0 ? null : maskedNumber, (mask & 0x40) == 0 ? numberLastDigits : null);
    }

    public final String getCardType() {
        return this.cardType;
    }

    public final Boolean getCreditCardExpired() {
        return this.creditCardExpired;
    }

    public final Integer getExpirationMonth() {
        return this.expirationMonth;
    }

    public final Integer getExpirationYear() {
        return this.expirationYear;
    }

    public final String getHolder() {
        return this.holder;
    }

    public final String getMaskedNumber() {
        return this.maskedNumber;
    }

    public final String getNumberLastDigits() {
        return this.numberLastDigits;
    }
}
