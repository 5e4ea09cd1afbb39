// Stand-in for the evdedex messaging SDK's event of a dialog as the server pushes it (no registry serves the SDK).
package app.messaging.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.api.exception.BadMessageException;
import com.evdedex.api.response.model.OriginatorMetadata;
import com.evdedex.api.response.model.ServerEvent;

/** One change of a ms.MessagingEventNotification: its dialog, sequence, time, sender and the event itself. */
public class MessageEvent {
    public final String dialogId;
    public final int sequence;
    public final long serverTimestamp;
    public final String originatorId;
    public final OriginatorMetadata originatorMetadata;
    public final ServerEvent serverEvent;

    public MessageEvent(JSONObject change) throws JSONException, BadMessageException {
        dialogId = change.getString("dialogId");
        sequence = change.optInt("sequence");
        serverTimestamp = change.optLong("serverTimestamp");
        originatorId = change.optString("originatorId", null);
        originatorMetadata = OriginatorMetadata.fromJson(change.optJSONObject("originatorMetadata"));
        serverEvent = new ServerEvent(change.optJSONObject("event"));
    }

    public String getEventId() {
        return dialogId + ":" + sequence;
    }
}
