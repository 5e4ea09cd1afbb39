// Stand-in for the evdedex messaging SDK's request body of a conversation field change (no registry serves the SDK).
package api;

import model.ConversationState;
import model.DialogState;
import model.FillStatus;
import model.Visibility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** One change of a conversation (CSAT, urgency, its state) or of one of its dialogs (DialogChange). */
public class ChangeBody {
    private final String conversationId;
    private final JSONObject field = new JSONObject();

    /** The consumer's CSAT rating (field "CSATRate"). */
    public ChangeBody(String conversationId, String fieldName, int rating, int maxRating, FillStatus fillStatus) {
        this(conversationId, fieldName);
        put("csatRate", rating).put("maxRate", maxRating).put("fillStatus", fillStatus.name());
    }

    /** The time-to-respond type and value (field "TTRField"). */
    public ChangeBody(String conversationId, String fieldName, Visibility ttrType, int ttrValue) {
        this(conversationId, fieldName);
        put("ttrType", ttrType.name()).put("value", ttrValue);
    }

    /** A dialog's new state (field "DialogChange"). */
    public ChangeBody(String dialogId, String conversationId, String fieldName, String brandId, DialogState state) {
        this(conversationId, fieldName);
        put("dialogId", dialogId).put("brandId", brandId).put("state", state.name());
    }

    /** The conversation's new state (field "ConversationStateField"), with the change's own id. */
    public ChangeBody(String conversationId, String changeId, ConversationState state) {
        this(conversationId, "ConversationStateField");
        put("changeId", changeId).put("conversationState", state.name());
    }

    private ChangeBody(String conversationId, String fieldName) {
        this.conversationId = conversationId;
        put("field", fieldName);
    }

    private ChangeBody put(String key, Object value) {
        try {
            field.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public String wrap(long requestId) {
        try {
            return network.Request.frame(requestId, "cm.UpdateConversationField",
                    new JSONObject().put("conversationId", conversationId).put("conversationField", new org.json.JSONArray().put(field)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
