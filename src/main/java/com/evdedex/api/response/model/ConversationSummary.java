/*
 * Builds conversation details from the JSON alone; passing a null id makes the base constructor
 * read it from the "convId" field.
 */
package com.evdedex.api.response.model;

import app.error.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationSummary extends ConversationDetails {

	public ConversationSummary(JSONObject rootElement) throws RequestException, JSONException {
		super(rootElement, null);
	}

}
