package com.brisadex.repositories.repository.order;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.basket.PaymentMethod;

import j.z.d.k_2;

@Keep
public final class MaidStorage {
    private final String merchantID;
    private final String secretKey;
    private final PaymentMethod type;

    /**
     * All three values are final and set only here, so each MaidStorage pairs one PaymentMethod
     * with one merchantID and secretKey for its whole lifetime.
     */
    public MaidStorage(PaymentMethod type, String merchantID, String secretKey) {
        k_2.g(type, "type");
        k_2.g(merchantID, "merchantID");
        k_2.g(secretKey, "secretKey");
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
