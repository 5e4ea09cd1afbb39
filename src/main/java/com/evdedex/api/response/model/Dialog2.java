/*
 * Base type for dialog records; it holds the channel type, which defaults to MESSAGING, and create
 * picks the concrete class from the "channelType" field of the dialog JSON.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class Dialog2 {

	protected Dialog2() {}

	/**
	 * Sets the channel type from JSON before the subclass constructor runs; DialogData later reads
	 * the same field again and overwrites it.
	 */
	protected Dialog2(JSONObject dialogElement) {
		this.channelType = ChannelType.fromValue(dialogElement.optString(CHANNEL_TYPE));
		if (ChannelType.QUARARA.equals(this.channelType)) {
			this.channelType = ChannelType.QUARARA;
		}
	}

	/**
	 * QUARARA dialogs become QuararaDialog; every other value, including missing ones, becomes a
	 * plain DialogData.
	 */
	public static DialogData create(JSONObject jsonObject, String conversationId) {
		DialogData dialogData;
		String type = jsonObject.optString(CHANNEL_TYPE);
		ChannelType channelType = ChannelType.fromValue(type);
		if (ChannelType.QUARARA.equals(channelType)) {
			dialogData = new QuararaDialog(jsonObject, conversationId);
		} else {
			dialogData = new DialogData(jsonObject, conversationId);
		}
		return dialogData;
	}

	/**
	 * Constructors that skip JSON parsing, such as the InitRequest one in DialogData, start from
	 * this MESSAGING default.
	 */
	public ChannelType channelType = ChannelType.MESSAGING;

	public ChannelType getChannelType() {
		return this.channelType;
	}

	private static final String CHANNEL_TYPE = "channelType";

	public enum ChannelType {
		MESSAGING,
		QUARARA;

		/**
		 * Matching ignores case, so "quarara" gives QUARARA. Empty or unknown text gives
		 * MESSAGING and never throws.
		 */
		public static ChannelType fromValue(String channelTypeString) {
			ChannelType channelType = MESSAGING;
			if (!TextUtils.isEmpty(channelTypeString)) {
				for (ChannelType ct : values()) {
					if (ChannelType.valueOf(ct.name()).name().equalsIgnoreCase(channelTypeString)) {
						channelType = ChannelType.valueOf(ct.name());
					}
				}
			}
			return channelType;
		}
	}
}
