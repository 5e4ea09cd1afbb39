/*
 * Wraps a single MailboxVerification, adding one level of nesting between HippoMailResponse and
 * the result and reason strings.
 */
package com.brisadex.repositories.repository.customer;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class EmailVerification {
    private final MailboxVerification mailboxVerification;

    public EmailVerification(MailboxVerification mailboxVerification) {
        // A null argument is rejected with an exception, so getMailboxVerification never returns
        // null.
        Intrinsics.checkNotNullParameter(mailboxVerification, "mailboxVerification");
        this.mailboxVerification = mailboxVerification;
    }

    public final MailboxVerification getMailboxVerification() {
        return this.mailboxVerification;
    }
}
