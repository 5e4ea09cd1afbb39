/*
 * Parcelable chat message carrying brand, sender, text, source and message ids, a creation time,
 * an optional time to live, an attachment and a payload. The public constructor stamps the
 * creation time from the system clock and reuses it as the message id. writeToParcel and the
 * private Parcel constructor move the same nine fields in the same order. Conversation id,
 * collapse key, backend service, metadata and content type are not parceled, so they come back
 * null after a round trip, and state comes back as -1.
 */
package app.messages;

import android.os.Parcel;
import android.os.Parcelable;

import app.util4.TimeUtils;

public class ConversationMessage implements Parcelable {
    private String brandId;
    private String from;
    private String message;
    private String convId;
    private String sourceId;
    private String messageId;
    private String mCollapseKey;
    private String mBackendService;
    private String metadata;
    private Long createdAt;
    private int state = -1;
    // -1 means the message never expires
    private Long ttl = -1L;
    private com.evdedex.infra.a_2 attachment;
    private String contentType;

    private String payload;

    public ConversationMessage(String brandId, String from, String message) {
        this.brandId = brandId;
        this.from = from;
        this.message = message;
        createdAt = System.currentTimeMillis();
        // Two messages built in the same millisecond share this id unless setMessageId replaces
        // it.
        this.messageId = String.valueOf(createdAt);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBackendService(String mBackendService) {
        this.mBackendService = mBackendService;
    }

    /**
     * Reads must mirror the order in writeToParcel exactly; adding or reordering a field on one
     * side shifts every later value.
     */
    private ConversationMessage(Parcel in) {
        brandId = in.readString();
        from = in.readString();
        message = in.readString();
        sourceId = in.readString();
        messageId = in.readString();
        createdAt = in.readLong();
        ttl = in.readLong();
        // The attachment class's own loader is passed so that the nested Parcelable can be
        // instantiated on read.
        attachment = in.readParcelable(com.evdedex.infra.a_2.class.getClassLoader());
        payload = in.readString();
    }

    public String getPayload() {
        return payload;
    }

    public void setAttachment(com.evdedex.infra.a_2 rci) {
        this.attachment = rci;
    }

    public com.evdedex.infra.a_2 getAttachment() {
        return attachment;
    }

    public void setCollapseKey(String path) {
        mCollapseKey = path;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(from);
        dest.writeString(message);
        dest.writeString(sourceId);
        dest.writeString(messageId);
        // createdAt and ttl are unboxed here, so a null set through setCreatedAt or setTtl throws
        // NullPointerException.
        dest.writeLong(createdAt);
        dest.writeLong(ttl);
        dest.writeParcelable(attachment, flags);
        dest.writeString(payload);
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<ConversationMessage> CREATOR = new Creator<ConversationMessage>() {
        @Override
        public ConversationMessage createFromParcel(Parcel in) {
            return new ConversationMessage(in);
        }

        @Override
        public ConversationMessage[] newArray(int size) {
            return new ConversationMessage[size];
        }
    };

    @Override
    public String toString() {
        return "mBrandId: " + brandId + " from: " + from + " Message: " + message
                + " convId: " + convId + " mCollapseKey: " + mCollapseKey + " mBackendService: "
                + mBackendService;
    }

    public boolean isExpired() {
        if (ttl.longValue() == -1L)
            return false;
        // Expiry needs elapsed time strictly greater than ttl. With createdAt 1000 and ttl 500, a
        // current time of 1500 is not expired and 1501 is.
        return TimeUtils.currentTime() - createdAt > ttl;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    public void setSourceId(String eventSourceId) {
        sourceId = eventSourceId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setMetadata(String metadata)
    {
        this.metadata = metadata;
    }

    public String getMetadata() { return metadata; }

}
