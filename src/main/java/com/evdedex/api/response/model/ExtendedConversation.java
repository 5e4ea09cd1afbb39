/*
 * Adds brand id, time-to-respond, delay, manual ETR and metadata update time to a parsed
 * conversation. The base constructor runs first, so dialogs, stage and state are already set when
 * these fields are read, and whether a stage was found is passed to DialogUtils.check.
 */
package com.evdedex.api.response.model;

import app.conversation.DialogUtils;

import app.error.RequestException;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedConversation extends ConversationDetails {

	public String brandId;
	public Delay delay;
	public TimeToRespond ttr;
	public long manualEtr;
	private long metaDataLastUpdateTs;

	public ExtendedConversation(JSONObject rootElement, String conversationId) throws RequestException, JSONException {
		super(rootElement, conversationId);

		metaDataLastUpdateTs = rootElement.optLong(METADATA_LAST_UPDATE, -1);

		DialogUtils.check(stage != null);

		// Time-to-respond and delay stay null when their objects are absent, and manualEtr is -1
		// when its field is missing.
		ttr = null;
		JSONObject obj = rootElement.optJSONObject(TTR);
		if (obj != null) {
			ttr = new TimeToRespond(obj);
		}

		delay = null;
		obj = rootElement.optJSONObject(DELAY);
		if (obj != null) {
			delay = new Delay(obj);
		}

		brandId = rootElement.optString(BRAND_ID);
		manualEtr = rootElement.optLong(MANUAL_ETR, -1);
	}

	@Override
	public String toString() {
		// Prints only the dialogs, through their own toString.
		return Arrays.toString(dialogs);
	}

	private static final String MANUAL_ETR = "manualETTR";
	private static final String METADATA_LAST_UPDATE = "metaDataLastUpdateTs";
	private static final String TTR = "ttr";
	private static final String DELAY = "delay";
	private static final String BRAND_ID = "brandId";
}
