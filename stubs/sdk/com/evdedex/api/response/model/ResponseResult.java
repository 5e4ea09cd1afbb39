// Stand-in for the evdedex messaging SDK's result of a conversation change (no registry serves the SDK): the conversation's
// id and, unless it was deleted, its details.
package com.evdedex.api.response.model;

import app.error.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {
    public final String conversationId;
    public final ExtendedConversation conversationDetails;

    public ResponseResult(JSONObject result) throws RequestException, JSONException {
        conversationId = result.getString("convId");
        JSONObject details = result.optJSONObject("conversationDetails");
        conversationDetails = details == null ? null : new ExtendedConversation(details, conversationId);
    }
}
