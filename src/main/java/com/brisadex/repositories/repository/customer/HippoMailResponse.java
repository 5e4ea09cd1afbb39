/*
 * Outermost holder of an email check: it carries an EmailVerification, which in turn carries the
 * MailboxVerification with the result and reason strings.
 */
package com.brisadex.repositories.repository.customer;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class HippoMailResponse {
    private final EmailVerification emailVerification;

    public HippoMailResponse(EmailVerification emailVerification) {
        // A null argument throws, so getEmailVerification never returns null.
        Intrinsics.checkNotNullParameter(emailVerification, "emailVerification");
        this.emailVerification = emailVerification;
    }

    public final EmailVerification getEmailVerification() {
        return this.emailVerification;
    }
}
