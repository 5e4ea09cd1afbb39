// Stand-in for the evdedex messaging SDK's delay of a conversation's answer (no registry serves the SDK).
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class Delay {
    public final long tillWhen;

    public Delay(JSONObject delay) {
        tillWhen = delay.optLong("tillWhen", -1);
    }
}
