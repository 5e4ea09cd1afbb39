/*
 * Immutable authorization outcome made of a code string, a message and an int status, all set once
 * in the constructor. Status is a primitive int, so unlike code and message it can never be null.
 */
package com.brisadex.repositories.repository.basket.payment;

import androidx.annotation.Keep;

@Keep
public final class AuthorizationStatus {
    private final String code;
    private final String message;
    private final int status;

    public AuthorizationStatus(String code, String message, int status) {
        this.code = code;
        this.message = message;
        this.status = status;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

}
