/*
 * Immutable record that pairs a PaymentMethod with the merchantID and secretKey strings for that
 * method. All three values are fixed at construction and exposed only through getters.
 */
package com.brisadex.repositories.repository.order;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.basket.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MaidStorage {
    private final String merchantID;
    private final String secretKey;
    private final PaymentMethod type;

    public MaidStorage(PaymentMethod type, String merchantID, String secretKey) {
        // Each argument is checked in turn, and a null one throws an exception, so none of the
        // three getters can return null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(merchantID, "merchantID");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        this.type = type;
        this.merchantID = merchantID;
        this.secretKey = secretKey;
    }

    public final String getMerchantID() {
        return this.merchantID;
    }

    public final String getSecretKey() {
        return this.secretKey;
    }

    public final PaymentMethod getType() {
        return this.type;
    }
}
