// Stand-in for the evdedex messaging SDK's message metadata (no registry serves the SDK; no first-commit class holds it).
package com.evdedex.api.response.model;

import org.json.JSONArray;

/** The metadata entries (JSON objects) sent along with a message. */
public class h_2 {
    private final JSONArray entries;

    public h_2(JSONArray entries) {
        this.entries = entries;
    }

    public JSONArray a() { return entries; }
}
