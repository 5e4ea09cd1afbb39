/*
 * Turns one conversation row, either read from a database cursor or built in memory for a date
 * header, quick replies, an unread count or a loading spinner, into a MessagingChatMessage plus
 * agent avatar, nickname and optional FileInfo. Synthetic rows get fixed negative server sequences
 * and row ids so that compareRows can tell them apart from stored messages. compareRows decides
 * whether two rows are the same item or which one sorts later. computeUpdateBundle builds a Bundle
 * of the changed fields and also copies the newer file and avatar values into this row.
 */
package app.conversation;

import app.conversation.MessagingChatMessage.MessageState;
import app.conversation.MessagingChatMessage.MessageType;
import app.util4.EncryptionVersion;
import app.util4.QuickRepliesFactory;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.messaging.R;

import app.logging.Logger2;

import app.chat2.CipherUtils;

public class FullMessageRow {

    private MessagingChatMessage chatMessage;
    private String agentAvatar;
    private String agentNickName;
    private FileInfo fileMessage;

    public FullMessageRow(MessagingChatMessage messagingChatMessage, String agentAvatarPath,
                          FileInfo fileMessage) {
        this.chatMessage = messagingChatMessage;
        this.agentAvatar = agentAvatarPath;
        this.fileMessage = fileMessage;
    }

    /**
     * Reads one row at the cursor's current position, so the caller must position the cursor
     * first. Type and status are stored as enum ordinals, so a stored value outside the enum's
     * range throws ArrayIndexOutOfBoundsException.
     */
    public FullMessageRow(Cursor cursor) {

        long rowId = cursor.getLong(
                cursor.getColumnIndex("_id"));
        String originatorId = cursor.getString(
                cursor.getColumnIndex("originatorId"));
        String messageText = cursor.getString(
                cursor.getColumnIndex("text"));
        long timestamp = cursor.getLong(
                cursor.getColumnIndex("timeStamp"));
        MessageType messageType = MessageType.values()[cursor.getInt(
                cursor.getColumnIndex("type"))];
        MessageState messageState = MessageState.values()[cursor.getInt(
                cursor.getColumnIndex("status"))];
        String dialogId = cursor.getString(
                cursor.getColumnIndex("dialogId"));
        String eventId = cursor.getString(
                cursor.getColumnIndex("eventId"));
        int serverSequence = cursor.getInt(
                cursor.getColumnIndex("serverSequence"));
        // The message has its own encryption version, while the avatar and nickname below are
        // decrypted with the user's version read on the next line.
        EncryptionVersion messageEncryptVer = EncryptionVersion.fromValue(cursor.getInt(
                cursor.getColumnIndex("message_encryptVer")));
        EncryptionVersion encryptVer = EncryptionVersion.fromValue(cursor.getInt(
                cursor.getColumnIndex("user_encryptVer")));

        String tempAgentAvatar = cursor.getString(
                cursor.getColumnIndex("profileImage"));
        this.agentAvatar = CipherUtils.decrypt(encryptVer, tempAgentAvatar);

        String tempAgentNickName = cursor.getString(
                cursor.getColumnIndex("nickname"));
        this.agentNickName = CipherUtils.decrypt(encryptVer, tempAgentNickName);

        this.chatMessage =
                new MessagingChatMessage(originatorId, messageText, timestamp, dialogId, eventId, messageType,
                        messageState, messageEncryptVer);
        chatMessage.setServerSequence(serverSequence);
        // The cursor's _id is stored through setFileSize. compareRows later matches rows by this
        // value.
        chatMessage.setFileSize(rowId);

        // File details are read from the same cursor row only when the message is file content;
        // otherwise fileMessage stays null.
        if (chatMessage.isFileContent()) {
            this.fileMessage = FileInfo.fromCursor(cursor);
        }
    }

    public static FullMessageRow createDateHeader(long timestamp, String dateHeaderText) {

        MessagingChatMessage dateHeaderChatMessage = new MessagingChatMessage(null, dateHeaderText,
                timestamp, "", "", MessageType.DATE_HEADER,
                MessageState.RECEIVED, EncryptionVersion.NONE);

        // Every date header has sequence -9 and an empty dialog id, so compareRows returns 0 for
        // any two date headers.
        dateHeaderChatMessage.setServerSequence(-9);

        // By default all rows of this type have the same RowId
        dateHeaderChatMessage.setFileSize(-11L);

        return new FullMessageRow(dateHeaderChatMessage, null, null);
    }

    /*
        Creates the quick replies row, placed one millisecond after the given timestamp.
    */
    public static FullMessageRow createAgentQuickReplies(String messageContent, long timeStamp,
                                                         String activeDialogId) {

        // Adding one millisecond makes compareRows place this row after a message that has the
        // original timestamp, because a strictly later timestamp returns 1.
        timeStamp++;
        MessagingChatMessage messaggingChatMessageQuockRepliesEvent =
                new MessagingChatMessage(null, messageContent,
                        timeStamp, activeDialogId, QuickRepliesFactory.generateId(),
                        MessageType.AGENT_QUICK_REPLIES, MessageState.READ, EncryptionVersion.NONE);

        // Sequence -6 is not excluded by compareRows, so two quick-reply rows in the same dialog
        // compare as the same row.
        messaggingChatMessageQuockRepliesEvent.setServerSequence(-6);
        messaggingChatMessageQuockRepliesEvent.setFileSize(-1);

        Logger2.INSTANCE.debug("FullMessageRow", "generateAgentQuickReplyMessage: add the quick replies json " +
                "to the message");

        return new FullMessageRow(messaggingChatMessageQuockRepliesEvent, null, null);
    }

    public static FullMessageRow createUnreadIndicator(Context context, int unreadMessageNumber, long timestamp) {

        // The count both selects the plural form and fills the format argument. For example, 3
        // picks the resource's form for 3 and puts 3 into the text.
        String unreadIndicatorText = String.format(
                context.getResources().getQuantityString(R.plurals.a, unreadMessageNumber),
                unreadMessageNumber);

        MessagingChatMessage unreadIndicatorChatMessage = new MessagingChatMessage(null, unreadIndicatorText,
                timestamp, "", "", MessageType.UNREAD_INDICATOR,
                MessageState.RECEIVED, EncryptionVersion.NONE);

        // Sequence -1 is excluded from sequence matching in compareRows, and row id -1 cannot pass
        // its positive-id check, so this row is matched only by timestamp.
        unreadIndicatorChatMessage.setServerSequence(-1);

        // By default all rows of this type have the same RowId
        unreadIndicatorChatMessage.setFileSize(-1L);


        return new FullMessageRow(unreadIndicatorChatMessage, null, null);
    }


    public static FullMessageRow createLoadingRow(long timestamp, String loadingMessage) {
        MessagingChatMessage loadingChatMessage = new MessagingChatMessage(null, loadingMessage,
                timestamp, "", "", MessageType.LOADING,
                MessageState.RECEIVED, EncryptionVersion.NONE);

        loadingChatMessage.setServerSequence(-1);

        // By default all rows of this type have the same RowId
        loadingChatMessage.setFileSize(-1L);

        return new FullMessageRow(loadingChatMessage, null, null);
    }


    public static FullMessageRow createLoadingRowWithText(Context context, long timestamp, boolean setLoadingText) {
        // When the flag is false the text is empty, but the row is still a LOADING row.
        String loadingText = setLoadingText ? context.getString(R.string.n) : "";

        MessagingChatMessage loadingChatMessage = new MessagingChatMessage(null, loadingText,
                timestamp, "", "", MessageType.LOADING,
                MessageState.RECEIVED, EncryptionVersion.NONE);

        loadingChatMessage.setServerSequence(-1);

        // By default all rows of this type have the same RowId
        loadingChatMessage.setFileSize(-1L);

        return new FullMessageRow(loadingChatMessage, null, null);
    }

    /**
     * Uses the same EXTRA_MESSAGE_TEXT key as buildMessageTextBundle, filled with the loading
     * string.
     */
    public static Bundle buildDefaultMessageBundle(Context context) {
        String loadingMessage = context.getString(R.string.n);

        Bundle messageBundle = new Bundle();
        messageBundle.putString(
                "EXTRA_MESSAGE_TEXT",
                loadingMessage);

        return messageBundle;
    }

    public static Bundle buildMessageTextBundle(FullMessageRow fullMessageRow) {
        Bundle paramBundle = new Bundle();
        paramBundle.putString("EXTRA_MESSAGE_TEXT",
                fullMessageRow.getChatMessage().getBody());

        return paramBundle;
    }

    public MessagingChatMessage getChatMessage() {
        return chatMessage;
    }

    public String getAgentAvatar() {
        return agentAvatar;
    }

    public String getAgentNickName() {
        return agentNickName;
    }

    public FileInfo getFileMessage() {
        return fileMessage;
    }

    public void setAgentAvatar(String agentAvatar) {
        this.agentAvatar = agentAvatar;
    }

    public void setAgentNickName(String agentNickName) {
        this.agentNickName = agentNickName;
    }

    public void setFileMessage(FileInfo fileMessage) {
        this.fileMessage = fileMessage;
    }

    /**
     * Returns null when nothing changed, so callers must check for null. The agent nickname is
     * never compared.
     */
    public Bundle computeUpdateBundle(FullMessageRow fullMessageRow) {
        Bundle updateBundle = new Bundle();

        // MessagingChatMessage data
        Bundle chatMessageBundle = chatMessage.computeUpdateBundle(fullMessageRow.getChatMessage());
        updateBundle.putAll(chatMessageBundle);

        // File message data
        if (fileMessage != null) {
            // If the other row's file is null, the outcome depends on
            // FileInfo.computeUpdateBundle.
            Bundle stringBundle = fileMessage.computeUpdateBundle(fullMessageRow.getFileMessage());
            updateBundle.putAll(stringBundle);
        } else if (fullMessageRow.getFileMessage() != null) {
            //This file is new and has to be added to the update bundle
            Bundle stringBundle = fullMessageRow.getFileMessage().toBundle();
            updateBundle.putAll(stringBundle);
            // The other row's file is adopted so that a later call diffs against it and does not
            // add it again.
            fileMessage = fullMessageRow.getFileMessage();
        }

        // Agent avatar
        if (!TextUtils.equals(this.agentAvatar, fullMessageRow.getAgentAvatar())) {
            this.agentAvatar = fullMessageRow.getAgentAvatar();
            updateBundle.putString("EXTRA_AGENT_AVATAR",
                    this.agentAvatar);
        }

        return updateBundle.isEmpty() ? null : updateBundle;
    }

    public int compareRows(FullMessageRow messagingChatMessageRow) {
        int result;

        // Row ids and types are compared together, so equal ids of different types never match
        // here.
        boolean fileEquals =
                (this.chatMessage.getFileSize() ==
                        messagingChatMessageRow.getChatMessage().getFileSize()) &&
                        (this.chatMessage.getMessageType() ==
                                messagingChatMessageRow.getChatMessage().getMessageType());

        // A sequence of -1 is excluded, which stops the many loading and unread rows that share -1
        // from matching each other.
        boolean sameSequenceEquals =
                (this.chatMessage.getServerSequence() ==
                        messagingChatMessageRow.getChatMessage().getServerSequence()) &&
                        (this.chatMessage.getServerSequence() != -1);
        boolean sameDialogId = TextUtils.equals(chatMessage.getDialogId(),
                messagingChatMessageRow.getChatMessage().getDialogId());
        // TextUtils.equals also returns true for two null ids and for two empty ids, as synthetic
        // rows use, so an empty id is excluded and never matches.
        boolean sameEventId = !TextUtils.isEmpty(chatMessage.getEventId()) &&
                TextUtils.equals(chatMessage.getEventId(),
                messagingChatMessageRow.getChatMessage().getEventId());

        boolean newerTimestamp =
                this.chatMessage.getTimestamp() > messagingChatMessageRow.getChatMessage().getTimestamp();

        // Requiring a positive id rules out the synthetic ids -1 and -11. For example, two rows
        // with id 42 and the same type return 0, but two loading rows with id -1 do not.
        if (fileEquals && Math.max(this.chatMessage.getFileSize(),
                messagingChatMessageRow.getChatMessage().getFileSize()) > 0) {
            result = 0;
        } else if (sameEventId) {
            result = 0;
        } else if (sameSequenceEquals && sameDialogId &&
                chatMessage.getServerSequence() != -7) {
            // Same rows, based on the sequence id
            result = 0;
        } else if (newerTimestamp) {
            result = 1;
        } else {
            // Equal timestamps also end up here, so two unmatched rows with the same time return
            // -1 in either order.
            result = -1;
        }

        return result;
    }

    @Override
    public String toString() {
        return "FullMessageRow{" +
                "messagingChatMessage=" + chatMessage +
                ", agentAvatar='" + agentAvatar + '\'' +
                ", agentNickName='" + agentNickName + '\'' +
                ", fileMessage=" + fileMessage +
                '}';
    }
}
