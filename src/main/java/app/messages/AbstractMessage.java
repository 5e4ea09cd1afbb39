/*
 * Base message holder: the constructor decrypts the body with CipherUtils for the given encryption
 * version. Every other field is stored and returned unchanged through plain getters and setters.
 * Title, file size, MIME type and server sequence start empty or at their defaults and are filled
 * in later through setters.
 */
package app.messages;

import app.util4.EncryptionVersion;

import app.chat2.CipherUtils;

public abstract class AbstractMessage {

    private String originatorId;
    protected long timestamp;
    private String body;
    private String title;
    /**
     * -1 marks a message that has not been given a server sequence; toString prints it as is.
     */
    private int serverSequence = -1;
    /**
     * Defaults to plain text until setMimeType replaces it.
     */
    private String mimeType = "text/plain";
    private String dialogId;
    private String eventId;

    protected long fileSize;

    public AbstractMessage(String originatorId, String body, long timestamp, String dialogId, String eventId, EncryptionVersion encryptionVersion) {
        this.originatorId = originatorId;
        // Only the constructor decrypts; setBody stores its argument as given, so a body set later
        // is kept exactly as passed.
        this.body = CipherUtils.decrypt(encryptionVersion, body);
        this.timestamp = timestamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public int getServerSequence() {
        return serverSequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setServerSequence(int serverSequence) {
        this.serverSequence = serverSequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Title, MIME type and file size are left out of this dump.
        return String.format("Message %s\nDialog id %s\nTimeStamp %s\nEventId %s\nServerSequence %s\nOriginatorId %s",
                body,
                dialogId,
                timestamp,
                eventId,
                serverSequence,
                originatorId);
    }
}
