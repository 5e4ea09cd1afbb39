/*
 * Mutable record for a payment method entry: id, name, description, a processor id, a payment
 * option string and a list of CardPaymentMethod entries. It has only the implicit no-argument
 * constructor, so every field starts null and is filled through setters. Getters return the stored
 * references, so the cards list is the same object that was passed to setCards.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class PaymentMethodRes {
    private String c_paymentOption;
    /**
     * Null until setCards runs, so code iterating the result of getCards must check for null
     * first.
     */
    private List<CardPaymentMethod> cards;
    private String description;
    private String id;

    private String name;

    private String payment_processor_id;

    public final String getC_paymentOption() {
        return this.c_paymentOption;
    }

    public final List<CardPaymentMethod> getCards() {
        return this.cards;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPayment_processor_id() {
        return this.payment_processor_id;
    }

    public final void setC_paymentOption(String c_paymentOption) {
        this.c_paymentOption = c_paymentOption;
    }

    public final void setCards(List<CardPaymentMethod> cards) {
        this.cards = cards;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPayment_processor_id(String payment_processor_id) {
        this.payment_processor_id = payment_processor_id;
    }
}
