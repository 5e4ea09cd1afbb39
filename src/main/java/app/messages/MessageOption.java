/*
 * Option with a key, a display label and an optional JSON array of sub-options, passed between
 * components as a Parcelable. The label falls back to the key when it is blank. The options travel
 * as a JSON string that is parsed back into an array on read.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import data.error.ErrorCode;

import app.logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

public final class MessageOption implements Parcelable {
    private String key;
    private String label;
    private JSONArray options;

    public static final Creator CREATOR = new Creator() {
        @Override
        public MessageOption createFromParcel(Parcel parcel) {
            return new MessageOption(parcel);
        }

        @Override
        public MessageOption[] newArray(int size) {
            return new MessageOption[size];
        }
    };

    public MessageOption(String key, String label, JSONArray options) {
        this(key, label);
        this.options = options;
    }

    public MessageOption(String key, String label) {
        this.key = key;

        // A whitespace-only label such as "  " becomes the key; a null label throws
        // NullPointerException at trim.
        if (label.trim().length() == 0) {
            this.label = key;
        } else {
            this.label = label;
        }
    }

    private MessageOption(Parcel in)
    {
        this.key = in.readString();
        this.label = in.readString();

        String optionsJson = in.readString();
        // writeToParcel sends an empty string for null options, so null round-trips as null, while
        // "[]" still yields an empty array.
        if (!TextUtils.isEmpty(optionsJson)) {
            try {
                this.options = new JSONArray(optionsJson);
            } catch (JSONException e) {
                // A parse failure is logged and leaves options null instead of failing the whole
                // unparcel.
                Logger2.INSTANCE.e("MessageOption", ErrorCode.ERR_00000043, "Failed to parse JSON.", e);
            }
        }
    }

    public String getKey() {
        return this.key;
    }

    public JSONArray getOptions(){
        return options;
    }

    public String getLabel()
    {
        return this.label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.label);
        parcel.writeString(options == null ? "" : options.toString());
    }
}
