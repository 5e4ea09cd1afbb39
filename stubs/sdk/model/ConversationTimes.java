// Stand-in for the evdedex messaging SDK's times of a conversation (no registry serves the SDK).
package model;

import org.json.JSONObject;

public class ConversationTimes {
    public final long startTs;
    public final long endTs;

    public ConversationTimes(JSONObject conversation) {
        startTs = conversation.optLong("startTs", -1);
        endTs = conversation.optLong("endTs", -1);
    }
}
