/*
 * Request body listing engagements, each a type string and slot id; optional user and session go
 * to the base body.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
class WeldeVexEngagementRequestBody(
    user: User? = null,
    session: Session? = null,
    val engagements: List<Engagement>
) : WeldeVexRequestBody(user, session) {

    /**
     * Both fields are required strings.
     */
    @Keep
    data class Engagement(
        val type: String,
        val slotId: String
    )
}
