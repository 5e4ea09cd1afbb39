/*
 * Wraps a response whose "type" string and "result" object are both required; getString and
 * getJSONObject throw JSONException when either one is missing.
 */
package com.evdedex.api.response.model;

import app.error.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseEnvelope {
    public String type;
    public ResponseResult result;

    public ResponseEnvelope(JSONObject json) throws RequestException, JSONException {
        type = json.getString("type");
        result = new ResponseResult(json.getJSONObject("result"));
    }
}
