// Stand-in for the evdedex messaging SDK's time-to-respond of a conversation (no registry serves the SDK).
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class TimeToRespond {
    public final String ttrType;
    public final long value;

    public TimeToRespond(JSONObject ttr) {
        ttrType = ttr.optString("ttrType");
        value = ttr.optLong("value", -1);
    }
}
