/*
 * Parses a session JSON string into an EngagementSession whose engagements are each built by
 * EngagementDetails.fromJson.
 */
package app.engagement

import org.json.JSONObject

class EngagementSession(val sessionId: String, val visitorId: String,
                        val pageId: String, engagements: List<EngagementDetails>?) {

    var engagements: List<EngagementDetails>? = engagements
        private set

    companion object Parser {
        fun parse(engagementJson: String): EngagementSession {

            val engagementSessionJsonObj = JSONObject(engagementJson)

            // getString throws JSONException when the key is missing, so a session without an id,
            // visitor id or page id fails to parse.
            val sessionId = engagementSessionJsonObj.getString(Modifier.SESSION_ID)
            val visitorId = engagementSessionJsonObj.getString(Modifier.VISITOR_ID)
            val pageId = engagementSessionJsonObj.getString(Modifier.PAGE_ID)

            // When the engagements array is absent, engagements stays null rather than empty, so
            // callers must handle null as well as an empty list.
            val engagementsJsonArr = engagementSessionJsonObj.optJSONArray(Modifier.ENGAGEMENTS)
            var reactionsList: MutableList<EngagementDetails>? = null

            if (engagementsJsonArr != null) {
                reactionsList = ArrayList(engagementsJsonArr.length())
                for (i in 0 until engagementsJsonArr.length()) {
                    // getJSONObject throws if an array element is not an object, which aborts the
                    // whole parse.
                    val reactionJson = engagementsJsonArr.getJSONObject(i)
                    reactionsList.add(EngagementDetails.fromJson(reactionJson))
                }
            }

            return EngagementSession(sessionId, visitorId, pageId, reactionsList)
        }
    }
}
