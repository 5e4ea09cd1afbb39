// Stand-in for the evdedex messaging SDK's message store (no registry serves the SDK): the messages table of
// db.ChatDatabase, with the files and users it joins.
package chatdata;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.conversation.ConversationData;
import app.conversation.FullMessageRow;
import app.conversation.MessagingChatMessage;
import app.conversation.MessagingChatMessage.MessageState;
import app.message.MessageTimeoutQueue;
import app.messaging.MessageTimeoutCallback;
import db.DbTable;
import db.DbTask;

public class MessageRepository extends DbTable {
    private static final String ROWS = "SELECT messages._id AS _id, messages.originatorId AS originatorId, text, timeStamp, type, status,"
            + " dialogId, eventId, serverSequence, messages.encryptVer AS message_encryptVer, users.encryptVer AS user_encryptVer,"
            + " profileImage, nickname, files._id AS fileRowId, preview, swiftPath, fileType, localUrl, loadStatus, relatedMessageRowID"
            + " FROM messages LEFT JOIN users ON users.originatorId = messages.originatorId"
            + " LEFT JOIN files ON files.relatedMessageRowID = messages._id";

    /** The secure forms the agent sent, by invitation id. */
    public final FormStore forms = new FormStore();

    /** Publishes not answered in time: their messages turn ERROR unless the server took them meanwhile. */
    public final MessageTimeoutQueue timeoutQueue = new MessageTimeoutQueue(new MessageTimeoutCallback() {
        @Override
        public void onPublishFailed(String brandId, String eventId, String dialogId) {
            ContentValues values = new ContentValues();
            values.put("status", MessageState.ERROR.ordinal());
            getDatabase().update(values, "eventId=? AND status IN (?,?)", new String[]{eventId,
                    String.valueOf(MessageState.PENDING.ordinal()), String.valueOf(MessageState.QUEUED.ordinal())});
        }

        @Override
        public void onTimeoutExpired(String brandId) {
        }
    });

    public MessageRepository() {
        super("messages");
    }

    /** Adds the message and gives its row id; a message whose event id is stored already only takes the new dialog id (-1). */
    public DbTask<Long> insertMessage(MessagingChatMessage message, boolean notify) {
        return new DbTask<>(() -> {
            Cursor cursor = getDatabase().query(new String[]{"_id"}, "eventId=?", new String[]{message.getEventId()}, null, null, null);
            boolean stored;
            try {
                stored = message.getEventId() != null && cursor.moveToFirst();
            } finally {
                cursor.close();
            }
            if (stored) {
                ContentValues values = new ContentValues();
                values.put("dialogId", message.getDialogId());
                getDatabase().update(values, "eventId=?", new String[]{message.getEventId()});
                return -1L;
            }
            ContentValues values = new ContentValues();
            values.put("eventId", message.getEventId());
            values.put("serverSequence", message.getServerSequence());
            values.put("dialogId", message.getDialogId());
            values.put("text", message.getBody() == null ? "" : message.getBody());
            values.put("contentType", message.getMimeType());
            values.put("type", message.getMessageType().ordinal());
            values.put("status", message.getMessageState().ordinal());
            values.put("originatorId", message.getOriginatorId());
            values.put("timeStamp", message.getTimestamp());
            values.put("encryptVer", 0);
            values.put("metadata", message.getMetadata());
            long rowId = getDatabase().insert(values);
            return rowId;
        });
    }

    public DbTask<Integer> updateDialogId(long rowId, String dialogId) {
        return new DbTask<>(() -> {
            ContentValues values = new ContentValues();
            values.put("dialogId", dialogId);
            values.put("timeStamp", System.currentTimeMillis());
            int count = getDatabase().update(values, "_id=?", new String[]{String.valueOf(rowId)});
            return count;
        });
    }

    /** Links the file row to the message row. */
    public DbTask<Integer> updateFileRowId(long rowId, long fileRowId) {
        return new DbTask<>(() -> {
            ContentValues values = new ContentValues();
            values.put("relatedMessageRowID", rowId);
            int count = db.ChatDatabase.get().update("files", values, "_id=?", new String[]{String.valueOf(fileRowId)});
            return count;
        });
    }

    public void updateMessageState(long rowId, MessageState state) {
        ContentValues values = new ContentValues();
        values.put("status", state.ordinal());
        getDatabase().update(values, "_id=?", new String[]{String.valueOf(rowId)});
    }

    /** The server's answer to a publish: the state and the sequence it gave the message of this event id. */
    public void updateMessageState(String eventId, MessageState state, int serverSequence) {
        ContentValues values = new ContentValues();
        values.put("status", state.ordinal());
        values.put("serverSequence", serverSequence);
        getDatabase().update(values, "eventId=?", new String[]{eventId});
    }

    /** Sets the state of the messages of a dialog that still wait to be sent. */
    public void setMessagesState(String dialogId, MessageState state) {
        ContentValues values = new ContentValues();
        values.put("status", state.ordinal());
        getDatabase().update(values, "dialogId=? AND status IN (?,?)", new String[]{dialogId,
                String.valueOf(MessageState.PENDING.ordinal()), String.valueOf(MessageState.QUEUED.ordinal())});
    }

    /** The messages stored for the conversation's placeholder dialog stay in the table; gives how many there are. */
    public DbTask<Integer> saveMessages(ConversationData conversation, boolean notify) {
        return new DbTask<>(() -> {
            Cursor cursor = getDatabase().rawQuery("SELECT count(*) FROM messages WHERE dialogId=?", "TEMP_DIALOG");
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        });
    }

    /** Moves the messages stored under a placeholder dialog to the dialog the server opened. */
    public void updateTempDialog(String placeholderId, String dialogId) {
        ContentValues values = new ContentValues();
        values.put("dialogId", dialogId);
        getDatabase().update(values, "dialogId IN (?,?)", new String[]{"TEMP_DIALOG", placeholderId == null ? "TEMP_DIALOG" : placeholderId});
    }

    /** What became of a form (ABORTED by the consumer, SUBMITTED once sent). */
    public void setFormStatus(app.conversation.FormMessage form, model.AcceptStatus status) {
        if (form == null) return;
        form.setState(status == model.AcceptStatus.SUBMITTED ? app.conversation.FormMessage.FormState.SUBMITTED
                : app.conversation.FormMessage.FormState.ABORTED);
    }

    /** A file's local copy went: the stored rows keep no reference of their own to it (the file row links the message). */
    public void clearFileReference(long fileRowId) {
    }

    /** The rows of the conversation screen, oldest first. */
    public List<FullMessageRow> loadRows() {
        List<FullMessageRow> rows = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery(ROWS + " ORDER BY timeStamp, messages._id");
        try {
            while (cursor.moveToNext()) rows.add(new FullMessageRow(cursor));
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The participants the rows name. */
    public final UserStore users = new UserStore();

    public void addUserData(app.conversation.UserData user) {
        users.save(user);
    }

    /** The conversation's current dialog (with its assigned agent). */
    public DbTask<app.conversation.ConversationSnapshot> getSnapshot(String conversationId) {
        return new DbTask<>(() -> sdk.SdkInstance.getInstance().getController().dialogRepository.getCurrentDialog());
    }

    /** The conversation's rows are read again (the screen re-reads them on a change). */
    public void loadConversation(String conversationId) {
        DbTable.changed();
    }
}
