/*
 * Innermost verification data: result and reason strings, both required and non-null.
 */
package com.brisadex.repositories.network.hippo.dto

import androidx.annotation.Keep

@Keep
class MailboxVerification (
    val result : String,
    val reason : String
)
