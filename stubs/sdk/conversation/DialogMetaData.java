// Stand-in for the evdedex messaging SDK's dialog metadata (no registry serves the SDK): a co-browse dialog's session page,
// call mode and invitation status, as the dialog's "metaData" object carries them.
package conversation;

import org.json.JSONObject;

public class DialogMetaData {
    public String url;
    public String dialogId;
    /** VIDEO_CALL, VOICE_CALL or COBROWSE. */
    public String mode;
    /** PENDING, ACCEPTED, ACTIVE, DECLINED or ENDED. */
    public String status;

    public DialogMetaData(JSONObject json) {
        url = json.optString("url", null);
        dialogId = json.optString("dialogId", null);
        mode = json.optString("mode", "COBROWSE");
        status = json.optString("status", "PENDING");
    }

    public boolean isPending() {
        return "PENDING".equals(status);
    }

    public boolean isAccepted() {
        return "ACCEPTED".equals(status) || "ACTIVE".equals(status);
    }

    public boolean isActive() {
        return !"ENDED".equals(status) && !"DECLINED".equals(status);
    }

    public boolean isVideoCall() {
        return "VIDEO_CALL".equals(mode);
    }
}
