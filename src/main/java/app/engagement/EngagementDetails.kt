/*
 * Builds an engagement's identifiers and state from a JSON object and exposes only some of them
 * publicly; the revision, conversation id and status are visible only through toString.
 */
package app.engagement

import org.json.JSONObject

class EngagementDetails(val campaignId: String, val engagementId: String,
                        private val engagementRevision: String, val contextId: String,
                        private var conversationId: String?, private var status: String?,
                        connectorId: String) {

    /**
     * The setter is private, so callers can read connectorId but only this class can change it.
     */
    var connectorId: String = connectorId
        private set

    companion object Factory {
        /**
         * Every key is read with optString, so a missing key gives an empty string rather than an
         * exception; the nullable conversationId and status are therefore never null when built
         * here.
         */
        fun fromJson(engagementDetailsJson: JSONObject): EngagementDetails {

            val campaignId = engagementDetailsJson.optString(Modifier.CAMPAIGN_ID)
            val engagementId = engagementDetailsJson.optString(Modifier.ENGAGEMENT_ID)
            val engagementRevision = engagementDetailsJson.optString(Modifier.ENGAGEMENT_REVISION)
            val contextId = engagementDetailsJson.optString(Modifier.CONTEXT_ID)
            val conversationId = engagementDetailsJson.optString(Modifier.CONVERSATION_ID)
            val status = engagementDetailsJson.optString(Modifier.STATUS)
            val connectorId = engagementDetailsJson.optString(Modifier.CONNECTOR_ID)

            return EngagementDetails(campaignId, engagementId,
                                     engagementRevision, contextId,
                                     conversationId, status,
                                     connectorId)
        }
    }

    override fun toString(): String {
        return "{campaignId=$campaignId, engagementId=$engagementId, engagementRevision=$engagementRevision, contextId=$contextId, conversationId=$conversationId, status=$status, connectorId=$connectorId}"
    }
}
