// Stand-in for the evdedex messaging SDK's co-browse dialog of a conversation (no registry serves the SDK): a dialog whose
// metaData holds the session's url and mode.
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class QuararaDialog extends DialogData {
    public QuararaDialog(JSONObject dialogElement, String conversationId) {
        super(dialogElement, conversationId);
    }
}
