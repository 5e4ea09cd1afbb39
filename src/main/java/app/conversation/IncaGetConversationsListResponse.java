/*
 * Parses a JSON response that lists conversations into a count, a list of conversation summaries
 * and an optional link to the next page. All parsing happens in the constructor; afterwards the
 * getters and the public nextHref just expose what was found. A response without _responseMetadata
 * counts as an empty result with count 0 and a null list.
 */
package app.conversation;

import java.util.ArrayList;

import app.error.RequestException;

import data.error.ErrorCode;

import app.logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncaGetConversationsListResponse {

    private int count;

    private ArrayList conversations;

    /**
     * Stays null when the metadata has no next object. It becomes an empty string when next is
     * present but has no href.
     */
    public String nextHref;

    public IncaGetConversationsListResponse(String jsonSuccessfulResponse) {
        count = 0;
        conversations = null;

        try {
            JSONObject response = new JSONObject(jsonSuccessfulResponse);

            if (!response.has("_responseMetadata")) {
                Logger2.INSTANCE.debug("IncaGetConversationsListResponse", "Missing _responseMetadata field. This could be a new user.");
                return;
            }

            JSONObject responseMetadata = response.getJSONObject("_responseMetadata");
            // The count is taken from the metadata and is never checked against the number of
            // parsed items.
            count = responseMetadata.optInt("count");

            JSONObject nextResponse = responseMetadata.optJSONObject("next");
            if (nextResponse != null) {
                nextHref = nextResponse.optString("href");
            }

            // If the records array is missing, the exception is thrown before the list is created,
            // so getConversations returns null.
            JSONArray conversationsJsonArray = response.getJSONArray("conversationHistoryMetadataRecords");
            conversations = new ArrayList<>(conversationsJsonArray.length());
            for (int i = 0; i < conversationsJsonArray.length(); i++) {
                JSONObject incaAgentDetailsJson = conversationsJsonArray.getJSONObject(i);
                try {
                    conversations.add(new com.evdedex.api.response.model.ConversationSummary(incaAgentDetailsJson));
                } catch (RequestException e) {
                    // A record that fails with RequestException is logged in masked form and
                    // skipped, so the list can be shorter than the array.
                    Logger2.INSTANCE.warn("IncaGetConversationsListResponse", "Failed to create new ConversationINCADetails from conversation: " + Logger2.INSTANCE.mask(incaAgentDetailsJson), e);
                }
            }

        } catch (JSONException e) {
            // A JSONException thrown partway through the loop keeps the items already added and
            // drops the rest.
            Logger2.INSTANCE.error("IncaGetConversationsListResponse", ErrorCode.ERR_000000D1, "Failed to parse INCA response details.", e);
        }

    }

    public ArrayList getConversations() {
        return conversations;
    }

    public int getCount() {
        return count;
    }


}
