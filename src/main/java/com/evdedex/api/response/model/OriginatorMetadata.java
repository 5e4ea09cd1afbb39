/*
 * Reads a message originator's id and role from JSON, returning null for null input or when either
 * field is missing.
 */
package com.evdedex.api.response.model;

import com.evdedex.api.response.model.Participants.ParticipantRole;

import data.error.ErrorCode;

import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginatorMetadata {
	
	public String id;
	public ParticipantRole role;
	
	public static OriginatorMetadata fromJson(JSONObject details) {
		if (details == null) {
			Logger2.instance.debug(TAG, "fromJson: no OriginatorMetadata content");
			return null;
		}

		OriginatorMetadata originatorMetadata = new OriginatorMetadata();
		try {
			originatorMetadata.id = details.getString(ID);
			// The role must match a ParticipantRole name exactly; an unknown name throws
			// IllegalArgumentException, which the JSONException handler below does not catch.
			originatorMetadata.role = ParticipantRole.valueOf(details.getString(ROLE));
		} catch (JSONException ex) {
			Logger2.instance.error(TAG, ErrorCode.ERR_00000059, "fromJson: missing mandatory information", ex);
			return null;
		}
		
		return originatorMetadata;
	}
	
	private static final String TAG = "OriginatorMetadata";
	private static final String ID = "id";
	private static final String ROLE = "role";
}
