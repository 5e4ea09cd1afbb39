// Stand-in for the evdedex messaging SDK's ms.MessagingEventNotification (no registry serves the SDK).
package app.messaging.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evdedex.api.exception.BadMessageException;

/** The notification's changes, one MessageEvent each; a change the SDK can't read is left out. */
public class MessagingEvent {
    public final List<Object> events = new ArrayList<>();

    public MessagingEvent(JSONObject frame) throws JSONException {
        JSONArray changes = frame.getJSONObject("body").getJSONArray("changes");
        for (int i = 0; i < changes.length(); i++) {
            try {
                events.add(new MessageEvent(changes.getJSONObject(i)));
            } catch (BadMessageException e) {
                android.util.Log.w("MessagingEvent", e.getMessage());
            }
        }
    }
}
