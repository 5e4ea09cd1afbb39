/*
 * Immutable pair of strings giving the outcome of a mailbox check and the reason for it, as
 * carried inside EmailVerification.
 */
package com.brisadex.repositories.repository.customer;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MailboxVerification {
    private final String reason;
    private final String result;

    public MailboxVerification(String result, String reason) {
        // Both strings must be non-null: a null in either throws an exception, so neither getter
        // can return null.
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.result = result;
        this.reason = reason;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getResult() {
        return this.result;
    }
}
