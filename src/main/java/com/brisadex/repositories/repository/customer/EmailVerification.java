package com.brisadex.repositories.repository.customer;

import androidx.annotation.Keep;

import j.z.d.k_2;

/**
 * Wraps one MailboxVerification. It is set once in the constructor and cannot be replaced
 * afterwards.
 */
@Keep
public final class EmailVerification {
    private final MailboxVerification mailboxVerification;

    public EmailVerification(MailboxVerification mailboxVerification) {
        k_2.g(mailboxVerification, "mailboxVerification");
        this.mailboxVerification = mailboxVerification;
    }

    public final MailboxVerification getMailboxVerification() {
        return this.mailboxVerification;
    }
}
