/*
 * Top level of the email verification reply; it nests EmailVerification, then MailboxVerification.
 */
package com.brisadex.repositories.network.hippo.dto

import androidx.annotation.Keep

@Keep
class HippoMailDTO (
    val emailVerification : EmailVerification
)
