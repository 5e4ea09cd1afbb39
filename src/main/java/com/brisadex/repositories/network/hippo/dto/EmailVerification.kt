/*
 * Middle layer of the email verification reply, holding the mailbox verification data.
 */
package com.brisadex.repositories.network.hippo.dto

import androidx.annotation.Keep

@Keep
class EmailVerification (
    val mailboxVerification: MailboxVerification
)
