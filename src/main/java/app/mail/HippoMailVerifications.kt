/*
 * Counts a mailbox check result of Ok, RetryLater or Unverifiable as deliverable; any other string
 * as not.
 */
@file:JvmName("HippoMailVerifications")

package app.mail

import com.brisadex.repositories.network.hippo.dto.HippoMailDTO

fun HippoMailDTO.isDeliverable() : Boolean {
    return when(emailVerification.mailboxVerification.result ) {
        "Ok", "RetryLater", "Unverifiable" -> true
        else -> false
    }

}
