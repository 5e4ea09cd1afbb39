/*
 * Base request body with optional user and session, extended by the page-view and recommendations
 * bodies.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class WeldeVexRequestBody(
    val user: User? = null,
    val session: Session? = null
) {

    /**
     * activeConsentAccepted defaults to true and Gson writes it as active_consent_accepted.
     */
    @Keep
    data class User(
        val dyid: String?,
        @SerializedName("active_consent_accepted")
        val activeConsentAccepted: Boolean = true
    )

    @Keep
    data class Session(
        val dy: String?
    )
}
