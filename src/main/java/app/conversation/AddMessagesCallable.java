/*
 * Turns a batch of server message events for one dialog into database commands and chat UI rows.
 * call() walks the events in order and dispatches on each event's kind. Rich content and content
 * events become messages through addOrUpdateMessage, which picks an upsert, update or insert
 * command. A content event at sequence 0 also triggers welcome-message handling or a placeholder.
 * Accept-status events are either folded into a highest READ or RECEIVED sequence or split into
 * batched status updates. After the loop, rows are pushed to the UI while holding the manager's
 * lock, then every command is encrypted and applied in one batch, and finally request and session
 * state are saved.
 */
package app.conversation;

import content.FileContent;
import content.FormInvitation;
import content.FormSubmission;
import content.MessageContent;
import content.RichContentMessage;
import content.TextMessage;

import app.util4.QuickRepliesFactory;
import app.util4.EncryptionVersion;
import app.util4.MarkdownUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Patterns;

import app.chat2.MessageEncryptionUtils;
import app.chat2.CipherUtils;

import com.evdedex.api.response.model.c_2;
import com.evdedex.api.response.model.j_2;
import com.evdedex.api.response.model.l_2;
import com.evdedex.api.response.model.q_2;

import commands.BatchCommand;
import commands.Command;
import commands.InsertCommand;
import commands.UpdateCommand;

import database.DbTask;

import data.error.ErrorCode;

import events.MessageEvent;

import logging.Logger;

import patterns.LinkPatterns;

import types.AcceptStatus;
import types.DialogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.SdkInstance;

    /**
     * A DbTask callable that returns null. The constructor only stores its arguments, and all the
     * work happens in call().
     */
    class AddMessagesCallable implements DbTask.Callable<Void> {

        private static final String TAG = "AmsMessages";
        /**
         * The following names are used as column names in selections and ContentValues, except
         * WELCOME_MESSAGE and PROACTIVE, which are compared against nested event types.
         */
        private static final String EVENT_ID = "eventId";
        private static final String STATUS = "status";
        private static final String TEXT = "text";
        private static final String ENCRYPT_VER = "encryptVer";
        private static final String DIALOG_ID = "dialogId";
        private static final String SERVER_SEQUENCE = "serverSequence";
        /**
         * Combined with "-wm" to build the event id of a welcome row, so that row can be matched
         * and renamed in addWelcomeMessage.
         */
        private static final String KEY_WELCOME_DIALOG_ID = "KEY_WELCOME_DIALOG_ID";
        private static final String WELCOME_MESSAGE = "WelcomeMessage";
        private static final String PROACTIVE = "Proactive";
        /**
         * Chunk size for status updates on long sequence lists. Each chunk's selectionArgs holds
         * sequencesToPerform + 2 entries, so a full chunk needs 998 arguments.
         */
        private static final int MAX_COMMAND_VALUES_FOR_SQL = 996;

        private final ConversationImpl manager;
        private final String requestId;
        /**
         * Raw list; call() casts each element to MessageEvent. When the list is null, call() does
         * nothing at all.
         */
        private final ArrayList events;
        private final String dialogId;
        /**
         * Added to every server timestamp to get the stored message time, e.g. timestamp 1000 with
         * clockDiff 50 gives 1050.
         */
        private final long clockDiff;
        private final String sessionKey;
        /**
         * Its read-only flag and dialog type choose which UI update branch call() takes.
         */
        final ConversationSnapshot snapshot;
        /**
         * When true, call() skips the UI row push and reports the loaded page through
         * notifyPageLoaded after the batch is applied.
         */
        private final boolean isHistoryRequest;
        private final boolean hasMore;
        private final String accountId;
        private final String consumerId;

        /**
         * Stores the arguments without checks. The messages list is kept by reference, and
         * dialogId, not each event's own dialog id, is used for every created message and
         * selection.
         */
        AddMessagesCallable(ConversationImpl manager,
                            ArrayList messages,
                            long clockDiff,
                            String dialogId,
                            String consumerId,
                            String accountId,
                            String sessionKey,
                            boolean isHistoryRequest,
                            ConversationSnapshot snapshot,
                            boolean hasMoreMessages,
                            String requestId) {
            this.manager = manager;
            this.requestId = requestId;
            this.events = messages;
            this.clockDiff = clockDiff;
            this.dialogId = dialogId;
            this.consumerId = consumerId;
            this.accountId = accountId;
            this.sessionKey = sessionKey;
            this.isHistoryRequest = isHistoryRequest;
            this.snapshot = snapshot;
            this.hasMore = hasMoreMessages;
        }

        /**
         * First case is where we receive a form for the first time. That means that the form entity needed to be
         * created and saved in the DB.
         */
        private void handleFormMessage(MessageContent messageContent, MessagingChatMessage message, String sessionKey, ArrayList<Command> agentMessage) {
            // The record is keyed by invitation id and holds the message's dialog id, server
            // sequence and event id, plus the links extracted from sessionKey.
            if (messageContent.getContentKind() == MessageContent.ContentKind.FORM_INVITATION) {
                //This may be the first time we got that form open to answers
                FormInvitation formObj = (FormInvitation) messageContent;
                Logger.instance.log(TAG, "onResult: new form obj to DB getMessage " + Logger.instance.describe(formObj.getMessage()));
                manager.components.storage.forms.insertForm(formObj.getInvitationId(),
                        new FormRecord(message.getDialogId(), requestId, formObj.getInvitationId(),
                                formObj.getFormId(), formObj.getTitle(),
                                manager.components.urlParser.extractLinks(sessionKey), sessionKey,
                                message.getServerSequence(), message.getEventId()));
            }

            //Check if update existing form status
            if (messageContent.getContentKind() == MessageContent.ContentKind.FORM_SUBMISSION) {
                // A submission only takes effect if the invitation was stored earlier; for unknown
                // invitation ids nothing is changed.
                FormSubmission formSubmission = (FormSubmission) messageContent;
                FormRecord formRecord = manager.components.storage.forms.getForm(formSubmission.getInvitationId());
                if (formRecord != null) {
                    manager.components.storage.forms.updateForm(formSubmission.getInvitationId(), formSubmission.getSubmissionId());
                    Logger.instance.log(TAG, "Updating message: This message need to be update with message: ");
                    // The invitation's own message row, found by the event id stored in the form
                    // record, gets the SUBMITTED state. The command goes into the shared list
                    // before the current message's command, so it runs in the same batch.
                    int state = manager.toMessageState(AcceptStatus.SUBMITTED).ordinal();
                    ContentValues values = new ContentValues();
                    values.put(STATUS, state);
                    agentMessage.add(new UpdateCommand(values, EVENT_ID + "=?", new String[]{String.valueOf(formRecord.getEventId())}));
                }

            }
        }

        /**
         * Applies only to FILE content. It registers a listener that runs once the command has
         * been executed against the database and receives the resulting row id.
         */
        private void handleFileMessage(final MessageContent messageContent, final Command command, final String messageId) {
            if (messageContent.getContentKind() == MessageContent.ContentKind.FILE) {
                command.setInsertListener(id -> {
                    String eventId = command.getValues().getAsString("eventId");
                    String plainText = command.getValues().getAsString(TEXT);
                    String text = CipherUtils.encrypt(EncryptionVersion.fromValue(command.getValues().getAsInteger(ENCRYPT_VER)), plainText);
                    long messageInternalId = id;

                    //if -1 was retuned, it means this was an update morph and there are no updates anyway
                    if (messageInternalId == -1) {
                        Logger.instance.log(TAG, "onInsertComplete: message was updated on DB (and not inserted). No need to add the file to DB");
                        return;
                    }
                    // Links the file record to the new internal row id so the file entry and the
                    // message row can be joined later.
                    manager.saveFileMessage(messageInternalId, messageId, "onInsertComplete", (FileContent) messageContent, accountId);
                });
            }
        }

        /**
         * Builds a welcome row with the synthetic event id dialogId + "-wm" and a negative server
         * sequence. It adds an upsert command for it and, when the current snapshot belongs to
         * this dialog, pushes the row to the UI immediately.
         */
        private MessagingChatMessage addWelcomeMessage(ArrayList<Command> commands,
                                                       ArrayList<FullMessageRow> rows,
                                                       MessagingChatMessage.MessageState state,
                                                       MessagingChatMessage.MessageType type,
                                                       MessageEvent event,
                                                       MessageContent message,
                                                       c_2 contentType,
                                                       String eventType) {
            // Server sequence for the welcome row: -4 by default and -5 when the nested type is
            // Proactive, ignoring case.
            int eventId = -4;

            if (PROACTIVE.equalsIgnoreCase(eventType)) {
                eventId = -5;
            }

            ConversationSnapshot currentSnpashot = manager.components.conversation.getCurrentSnapshot();

            // Places the welcome message 2 units before the adjusted event time, e.g. timestamp
            // 1000 with clockDiff 50 gives 1048, so it sorts ahead of the event it came with.
            final long welcomeTime = event.timestamp + clockDiff - 2;

            String messageEventId = event.dialogId + "-wm";
            Logger.instance.log(TAG, "addWelcomeMessageToDB: " + Logger.instance.describe(message.getText()) + " made-up eventId: " + messageEventId);

            StringBuilder dbSelectionBuilder = new StringBuilder();

            String originalEventId = KEY_WELCOME_DIALOG_ID + "-wm";

            // Matches the row already stored for this dialog at the welcome sequence. The
            // arguments bound at construction are the dialogId field and the -4 or -5 value.
            dbSelectionBuilder.append("(").append(DIALOG_ID).append(" = ? AND ")
                    .append(SERVER_SEQUENCE).append(" = ? )");

            MessagingChatMessage messagingChatMessage = createMessage(message.getText(),
                    state, type, event, messageEventId, contentType.f());

            messagingChatMessage.setServerSequence(eventId);
            // The stored time is whatever computeDisplayTime returns for the adjusted welcome
            // time, not necessarily the raw value.
            long recalculatedTime = manager.computeDisplayTime(event.dialogId, welcomeTime);
            messagingChatMessage.setTimeStamp(recalculatedTime);
            ContentValues contentValues = manager.buildContentValues(messagingChatMessage);

            // contentValues holds the row data, while whereContentValues comes from
            // addEncryptionFields; both go into the BatchCommand.
            ContentValues whereContentValues = manager.addEncryptionFields(contentValues, messagingChatMessage);


            boolean updateWelcomeTime = false;

            //If a snapshot exists for this dialogId, also match the original welcome message row
            if (currentSnpashot != null && TextUtils.equals(currentSnpashot.getDialogId(), messagingChatMessage.getDialogId())) {
                // Widens the match to the row stored under the generic welcome event id. Writing
                // messageEventId into the values renames that row to this dialog's id.
                dbSelectionBuilder.append(" OR ").append(EVENT_ID).append(" = ")
                        .append("\"").append(originalEventId).append("\"");
                contentValues.put(EVENT_ID, messageEventId);
                updateWelcomeTime = true;
            }

            commands.add(new BatchCommand(whereContentValues, contentValues, dbSelectionBuilder.toString(),
                    new String[]{dialogId, String.valueOf(eventId)}));

            FullMessageRow fullRow = new FullMessageRow(messagingChatMessage, null, null);

            // Only when the snapshot matches: a row dated before dialog start goes to the welcome
            // slot of the snapshot's dialog, otherwise it is added as an ordinary row.
            if (updateWelcomeTime) {
                if (manager.isBeforeDialogStart(messagingChatMessage.getTimeStamp())) {
                    manager.getChatUiController().addWelcomeRow(currentSnpashot.getDialogId(), fullRow);
                } else
                    manager.getChatUiController().addRow(fullRow);
            }
            // The row is added to the batch rows in every case, so it also takes part in the
            // sorted UI update in call().
            rows.add(fullRow);
            return messagingChatMessage;
        }

        private MessagingChatMessage.MessageType resolveLinkType(MessagingChatMessage.MessageType type, String text) {
            if (MarkdownUtils.isMarkdown(text) && type == MessagingChatMessage.MessageType.AGENT) {
                return MessagingChatMessage.MessageType.AGENT_MARKDOWN_HYPERLINK;
            } else {
                String[] links = extractLinks(text);
                if (links.length > 0) {
                    if (type == MessagingChatMessage.MessageType.CONSUMER) {
                        return MessagingChatMessage.MessageType.CONSUMER_URL;
                    } else if (type == MessagingChatMessage.MessageType.CONSUMER_MASKED) {
                        return MessagingChatMessage.MessageType.CONSUMER_URL_MASKED;
                    } else if (type == MessagingChatMessage.MessageType.AGENT) {
                        return MessagingChatMessage.MessageType.AGENT_URL;
                    }
                }
            }

            return type;
        }

        /**
         * The message time is event.timestamp + clockDiff, the sequence is event.sequence, and
         * encryption starts as NONE. The type passes through resolveMessageType, so text with
         * links can change it.
         */
        private MessagingChatMessage createMessage(String text, MessagingChatMessage.MessageState state, MessagingChatMessage.MessageType type,
                                                   MessageEvent event, String eventId, String contentType) {
            MessagingChatMessage message =
                    new MessagingChatMessage(
                            event.senderId,
                            text,
                            event.timestamp + clockDiff,
                            dialogId,
                            eventId,
                            resolveMessageType(type, text),
                            state, event.sequence, contentType, EncryptionVersion.NONE);

            Logger.instance.log(TAG, "creating message '" + Logger.instance.describe(text) + "', seq: " + event.sequence + ", at time: " + event.timestamp + ", dialogId: " + dialogId + ", clock diff: " + clockDiff + " = " + (event.timestamp + clockDiff));
            return message;
        }

        /**
         * Chooses among three commands. Without an event id it creates an upsert keyed on dialog
         * and sequence. With an event id it uses an update of only the changed fields when the id
         * is already stored, and a plain insert otherwise. In every path a row with the
         * participant's display name is appended.
         */
        private MessagingChatMessage addOrUpdateMessage(ArrayList<Command> commands,
                                                        ArrayList<FullMessageRow> rows,
                                                        MessagingChatMessage.MessageState state,
                                                        MessagingChatMessage.MessageType type,
                                                        MessageEvent event, MessageContent message, c_2 contentType) {

            MessagingChatMessage msgObj;
            String eventId = event.eventId;

            // The generated id is used only for the new row. Matching goes by dialogId and
            // event.sequence, so a message with that sequence is updated rather than duplicated.
            if (TextUtils.isEmpty(eventId)) {

                eventId = QuickRepliesFactory.createEventId();
                Logger.instance.log(TAG, "no event id for message: " + Logger.instance.describe(message.getText()) + " creating event id: " + eventId);


                StringBuilder dbSelectionBuilder = new StringBuilder();

                dbSelectionBuilder.append(DIALOG_ID).append(" = ? AND ").append(SERVER_SEQUENCE)
                        .append(" = ?");

                msgObj = createMessage(message.getText(), state, type,
                        event, eventId, contentType.f());

                ContentValues contentValues = manager.buildContentValues(msgObj);
                ContentValues whereContentValues = manager.addEncryptionFields(contentValues, msgObj);

                BatchCommand command = new BatchCommand(whereContentValues, contentValues, dbSelectionBuilder.toString(),
                        new String[]{dialogId, String.valueOf(event.sequence)});

                // File and form handlers run before the command is added, so the form status
                // update is placed ahead of this message's command in the batch.
                handleFileMessage(message, command, msgObj.getEventId());
                handleFormMessage(message, msgObj, sessionKey, commands);
                commands.add(command);
            } else {
                msgObj = createMessage(message.getText(), state, type,
                        event, eventId, contentType.f());

                // Looks the message up by event id to decide between updating and inserting; the
                // cursor is handed to buildUpdateValues for comparison.
                Cursor existsMessageQuery = manager.getDatabase().query(null, EVENT_ID + " = ?", new String[]{msgObj.getEventId()}, null, null, null);
                if (existsMessageQuery != null && existsMessageQuery.getCount() > 0) {
                    // This message eventId is already exists in the local db and we need to update only the fields that changed.
                    ContentValues contentValues = manager.buildUpdateValues(msgObj, existsMessageQuery);
                    // An empty result means nothing differs from the stored row, so no command is
                    // added.
                    if (contentValues.size() > 0) {
                        Logger.instance.log(TAG, "Updating message: This message need to be update with message: " + Logger.instance.describe(msgObj));
                        UpdateCommand updateCommand = new UpdateCommand(contentValues, EVENT_ID + "=?", new String[]{String.valueOf(msgObj.getEventId())});
                        handleFileMessage(message, updateCommand, msgObj.getEventId());
                        handleFormMessage(message, msgObj, sessionKey, commands);
                        commands.add(updateCommand);
                    } else {

                        Logger.instance.log(TAG, "Updating message: Skip updating this message since its already exist" + Logger.instance.describe(msgObj));
                        // An unchanged message at server sequence 0 instead gets a placeholder
                        // with sequence -5 and time 0.
                        if (msgObj.getServerSequence() == 0) {
                            manager.addPlaceholder(dialogId, -5, 0);
                        }
                    }
                } else {
                    ContentValues contentValues = manager.buildInsertValues(msgObj);
                    InsertCommand insertCommand = new InsertCommand(contentValues);
                    handleFileMessage(message, insertCommand, msgObj.getEventId());
                    handleFormMessage(message, msgObj, sessionKey, commands);
                    commands.add(insertCommand);
                }
                // The cursor is closed on both the update path and the insert path once the
                // decision is made.
                if (existsMessageQuery != null) {
                    existsMessageQuery.close();
                }
            }

            q_2 participant = manager.getParticipantRoles(msgObj.getOriginatorId());

            // When no participant is found for the originator, the row has no display name.
            String displayName = participant != null ? participant.a() : null;
            rows.add(new FullMessageRow(msgObj, displayName, null));

            return msgObj;
        }

        /**
         * Only encrypts each command in place through MessageEncryptionUtils. The commands are
         * applied afterwards by applyBatch in call(), so this must run first.
         */
        private void executeCommands(List<Command> commands) {
            for (Command command : commands) {
                MessageEncryptionUtils.encryptCommand(command);
            }
        }

        /**
         * True only for a type of WelcomeMessage or Proactive, ignoring case. A missing type
         * yields the empty string from optString and so false.
         */
        private boolean isWelcomeMessage(JSONObject responseInfo) {
            if (responseInfo == null) {
                return false;
            }

            final String eventType = responseInfo.optString("type");
            return WELCOME_MESSAGE.equalsIgnoreCase(eventType) || PROACTIVE.equalsIgnoreCase(eventType);
        }

        /**
         * For a closed dialog it adds only a welcome command at the adjusted time minus 2 and
         * reads no metadata.
         */
        private void processWelcomeMetadata(MessageEvent event, ArrayList<Command> commands, ArrayList<FullMessageRow> rows) {
            if (manager.isDialogClosed(event.dialogId)) {
                commands.add(manager.createWelcomeCommand(event.dialogId, event.timestamp + clockDiff - 2));
                return;
            }

            // Stops at the first welcome-type entry, whether or not content was built from it. A
            // JSONException is logged and the scan moves on to the next entry.
            for (int i = 0; i < event.nestedEvents.length(); i++) {
                try {
                    JSONObject responseInfo = event.nestedEvents.getJSONObject(i);

                    if (!isWelcomeMessage(responseInfo)) {
                        continue;
                    }

                    String type = responseInfo.optString("type");
                    JSONObject eventObject = responseInfo.optJSONObject("event");

                    // A welcome entry without an "event" object ends the whole scan; later entries
                    // are not read.
                    if (eventObject == null) {
                        return;
                    }

                    String eventType = eventObject.optString("type");
                    Logger.instance.log(TAG, "eventType: " + eventType);

                    MessageContent messageContent = null;

                    MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.RECEIVED;
                    MessagingChatMessage.MessageType messageType = MessagingChatMessage.MessageType.BRAND;
                    c_2 contentType = c_2.text_plain;
                    // RichContentEvent takes "content" as structured content shown as
                    // AGENT_STRUCTURED_CONTENT. ContentEvent takes "message" as plain text shown
                    // as BRAND. Any other type builds nothing.
                    if ("RichContentEvent".equalsIgnoreCase(eventType)) {
                        messageContent = new RichContentMessage(eventObject.optString("content"));
                        contentType = c_2.text_structured_content;
                        messageType = MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT;
                    } else if ("ContentEvent".equalsIgnoreCase(eventType)) {
                        messageContent = new TextMessage(eventObject.optString("message"));
                    }

                    if (messageContent != null) {
                        MessagingChatMessage msgObj =
                                addWelcomeMessage(commands, rows, state, messageType, event, messageContent, contentType, type);
                        //welcome message is added as first message
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    Logger.instance.error(TAG, ErrorCode.ERR_0000016B, "Failed to parse metadata of welcome message", e);
                }
            }
        }

        /**
         * Only CONSUMER, CONSUMER_MASKED and AGENT go through link detection; every other type is
         * returned unchanged.
         */
        private MessagingChatMessage.MessageType resolveMessageType(MessagingChatMessage.MessageType type, String text) {
            if (type == MessagingChatMessage.MessageType.CONSUMER || type == MessagingChatMessage.MessageType.CONSUMER_MASKED || type == MessagingChatMessage.MessageType.AGENT) {
                return resolveLinkType(type, text);
            }
            return type;
        }

        public String[] extractLinks(String input) {
            List<String> link = new ArrayList<>();
            boolean linkFound;
            String[] words = input.split("\\s+");
            for (int i = 0; i < words.length; i++) {
                String word = words[i];
                linkFound = LinkPatterns.URL.matcher(word).matches() | Patterns.EMAIL_ADDRESS.matcher(word).matches();
                if (linkFound) {
                    link.add(word);
                }
            }
            return link.toArray(new String[link.size()]);
        }

        /**
         * Order matters: rows and commands are built per event first, then status commands are
         * appended, the UI is updated, and only then are the commands encrypted and applied.
         */
        @Override
        public Void call() {
            // A null list skips everything, including saving request and session state.
            if (events != null) {
                Logger.instance.log(TAG, "Start addMultipleMessages. num of commands = " + events.size());

                //As we iterate over the messages we create the messages and add to these arrays
                ArrayList<FullMessageRow> rowsToAdd = new ArrayList<>();
                List<ConversationImpl.ReadStatusUpdate> rowUpdates = new ArrayList<>();
                ArrayList<Command> commandsToExecute = new ArrayList<>(events.size());

                // -1 marks "not set". minSequence takes the first message sequence, or a status
                // range minimum if no message came first. lastSeenSequence tracks the highest
                // sequence seen.
                int minSequence = -1;
                int maxReadStatusSequence = -1;
                int maxAcceptStatusSequence = -1;
                int lastAgentMsgSequence = -1;
                int lastSeenSequence = -1;

                // Sequences of content events flagged as pending in this batch; accept statuses
                // for them are filtered out below.
                Set<Integer> pendingSequenceSet = new HashSet<>();

                for (int i = 0; i < events.size(); i++) {
                    MessageEvent event = (MessageEvent) events.get(i);
                    j_2 serverEvent = event.serverEvent;

                    // Events without a server event are skipped, so they never affect the
                    // sequences or the rows.
                    if (serverEvent == null) {
                        Logger.instance.warn(TAG, ErrorCode.ERR_00000078, "received message with empty event! continuing to next message.. ");
                        continue;
                    }

                    switch (serverEvent.a_5) {
                        case RichContentEvent: {
                            MessageContent message = event.serverEvent.c;
                            if (message == null) {
                                message = null;
                            }
                            // && binds tighter than ||, so this skips null content or TEXT content
                            // whose text is empty, while non-text content with empty text passes.
                            if (message == null || message.getContentKind() == MessageContent.ContentKind.TEXT && TextUtils.isEmpty(message.getText())) {
                                Logger.instance.warn(TAG, ErrorCode.ERR_0000007A, "Text message received in query messages is empty :| shouldn't happen! dialogId = " + dialogId + " , sequence = " + event.sequence);
                                break;
                            }

                            MessagingChatMessage.MessageState state;
                            MessagingChatMessage.MessageType messageType;
                            c_2 contentType = c_2.text_structured_content;

                            // Rich content is always stored as structured content. Only the state
                            // depends on the sender.
                            messageType = MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT;

                            if (TextUtils.equals(consumerId, event.senderId)) {
                                //consumer sent this message
                                state = MessagingChatMessage.MessageState.SENT;
                            } else {
                                // A message not sent by this consumer resets notifications and
                                // unread counts, and becomes the agent sequence checked by later
                                // accept statuses.
                                state = MessagingChatMessage.MessageState.RECEIVED;
                                manager.components.session.resetNotifications(accountId);
                                manager.components.conversation.clearUnread(accountId);
                                lastAgentMsgSequence = event.sequence;
                            }
                            MessagingChatMessage msgObj = addOrUpdateMessage(commandsToExecute,
                                    rowsToAdd,
                                    state, messageType, event, message, contentType);
                            manager.updateSequenceState(sessionKey, event, msgObj.getMessageType(), dialogId);
                            // Only the first message in the batch sets minSequence; later ones
                            // leave it unchanged.
                            if (minSequence == -1) {
                                minSequence = event.sequence;
                            }
                            lastSeenSequence = event.sequence;
                            break;
                        }
                        case ContentEvent: {
                            // Sequence 0: welcome message metadata or a placeholder
                            if (event.sequence == 0) {
                                long creationTime = event.timestamp + clockDiff;
                                JSONArray nestedEvents = event.nestedEvents;

                                if (nestedEvents != null && nestedEvents.length() > 0) {
                                    processWelcomeMetadata(event, commandsToExecute, rowsToAdd);
                                } else {
                                    // The placeholder uses sequence -4 and is timed 2 units before
                                    // the event, matching the welcome timing.
                                    if (!manager.isBeforeDialogStart(creationTime)) {
                                        //don't add placeholder if this is before dialog start time!
                                        manager.addPlaceholder(event.dialogId, -4, creationTime - 2);
                                    }
                                }
                            }

                            MessageContent message = event.serverEvent.c;
                            if (message == null) {
                                message = null;
                            }
                            if (message == null || message.getContentKind() == MessageContent.ContentKind.TEXT && TextUtils.isEmpty(message.getText())) {
                                Logger.instance.warn(TAG, ErrorCode.ERR_00000079, "Text message received in query messages is empty :| shouldn't happen! dialogId = " + dialogId + " , sequence = " + event.sequence);
                                break;
                            }

                            MessagingChatMessage.MessageState state;

                            MessagingChatMessage.MessageType messageType;
                            c_2 contentType = c_2.a(event.serverEvent.b);
                            l_2 originator = event.originator;
                            // A sender matching the consumer id or an originator whose b is
                            // CONSUMER counts as sent. CONTROLLER originators become system rows
                            // without touching notifications. Any other sender is treated as an
                            // agent, which resets notifications and updates lastAgentMsgSequence.
                            if (TextUtils.equals(consumerId, event.senderId)) {
                                //consumer sent this message
                                state = MessagingChatMessage.MessageState.SENT;
                                messageType = MessagingChatMessage.MessageType.getTypeForConsumer(event, contentType);
                            } else if (originator != null && originator.b == com.evdedex.api.response.model.m_2.b_2.CONSUMER) {
                                state = MessagingChatMessage.MessageState.SENT;
                                messageType = MessagingChatMessage.MessageType.getTypeForConsumer(event, contentType);
                            } else {
                                if (originator != null && originator.b == com.evdedex.api.response.model.m_2.b_2.CONTROLLER) {
                                    messageType = MessagingChatMessage.MessageType.CONTROLLER_SYSTEM;
                                } else {
                                    messageType = MessagingChatMessage.MessageType.getTypeForAgent(event, contentType);
                                    manager.components.session.resetNotifications(accountId);
                                    manager.components.conversation.clearUnread(accountId);
                                    lastAgentMsgSequence = event.sequence;
                                }

                                state = MessagingChatMessage.MessageState.RECEIVED;
                            }
                            MessagingChatMessage msgObj = addOrUpdateMessage(commandsToExecute,
                                    rowsToAdd,
                                    state, messageType, event, message, contentType);
                            manager.updateSequenceState(sessionKey, event, msgObj.getMessageType(), dialogId);
                            if (minSequence == -1) {
                                minSequence = event.sequence;
                            }
                            lastSeenSequence = event.sequence;
                            // Recorded so that a later accept status for this sequence is not
                            // written to the database again.
                            if (ConversationImpl.isPendingSequence(event)) {
                                pendingSequenceSet.add(event.sequence);
                            }
                            break;
                        }
                        case AcceptStatusEvent: {
                            // Statuses that toMessageState cannot map are logged and dropped.
                            MessagingChatMessage.MessageState messageState = manager.toMessageState(event.serverEvent.e);
                            int[] sequenceList = event.serverEvent.f;
                            if (messageState == null) {
                                Logger.instance.warn(TAG, ErrorCode.ERR_0000007B, "messageState is null :| shouldn't happen! original status: " + event.serverEvent.e + ", dialogId = " + dialogId + " , sequence = " + Arrays.toString(sequenceList));
                                break;
                            }

                            int prevItemIndex = i - 1;

                            MessageEvent prevItem = prevItemIndex >= 0 ? (MessageEvent) events.get(prevItemIndex) : null;

                            // Skips a status that only covers the previous pending event, e.g. a
                            // previous pending event at sequence 7 followed by a status for [7].
                            if (prevItem != null && ConversationImpl.isPendingSequence(prevItem) && sequenceList != null && sequenceList.length == 1 && sequenceList[0] == prevItem.sequence) {
                                break;
                            }
                            // A status from someone other than the consumer whose first sequence
                            // is the last agent message in this batch is ignored.
                            if (!TextUtils.equals(consumerId, event.senderId) && sequenceList != null && sequenceList.length > 0 && sequenceList[0] == lastAgentMsgSequence) {
                                Logger.instance.log(TAG, "AcceptStatusEvent received from agent for agent message. we ignore this event. lastAgentMsgSequence = " + lastAgentMsgSequence);
                                break;
                            }

                            // Despite the name, this collects sequences that are neither pending
                            // in this batch nor found in the database.
                            List<Integer> knownSequences = new ArrayList<>();

                            if (sequenceList != null) {
                                List<Integer> sequencesFromDb = null; // Lazy loading - DON'T LOAD unnecessarily

                                for (int seq : sequenceList) {
                                    if (pendingSequenceSet.contains(seq)) {
                                        continue;
                                    }

                                    if (sequencesFromDb == null) {
                                        // Loaded at most once per event and only when some
                                        // sequence is not pending; the whole list is queried at
                                        // once.
                                        sequencesFromDb = manager.loadDbSequences(dialogId, sequenceList);
                                    }

                                    Logger.instance.verbose(TAG, "DB SEQUENCE " + sequencesFromDb);

                                    if (sequencesFromDb.contains(seq)) {
                                        // meaning, we have this sequence in db
                                        continue;
                                    }

                                    knownSequences.add(seq);
                                }
                            }
                            if (sequenceList != null && sequenceList.length > 0) {

                                int itemCount = sequenceList.length;
                                int lastSequence = itemCount - 1;

                                // Bounds come from the first and last entries only, so middle
                                // values are not considered, e.g. [3,4,9] and [9,4,3] both give
                                // min 3 and max 9.
                                int elementSequence1 = sequenceList[0];
                                int elementSequence2 = sequenceList[lastSequence];

                                int maxMessageSequence;
                                int minMessageSequence;

                                maxMessageSequence = (elementSequence1 > elementSequence2) ? elementSequence1 : elementSequence2;
                                minMessageSequence = (elementSequence1 > elementSequence2) ? elementSequence2 : elementSequence1;

                                // A READ or RECEIVED status whose max raises the running maximum
                                // and is among knownSequences is only recorded here and later
                                // written as one command. Every other status gets per-sequence
                                // batched updates.
                                if (messageState == MessagingChatMessage.MessageState.READ &&
                                        (maxReadStatusSequence < maxMessageSequence) && knownSequences.contains(maxMessageSequence)) {
                                    maxReadStatusSequence = maxMessageSequence;
                                } else if (messageState == MessagingChatMessage.MessageState.RECEIVED &&
                                        (maxAcceptStatusSequence < maxMessageSequence) && knownSequences.contains(maxMessageSequence)) {
                                    maxAcceptStatusSequence = maxMessageSequence;
                                } else {

                                    // Walks the list in chunks, e.g. 2000 sequences give chunks at
                                    // 0 (996), 996 (996) and 1992 (8).
                                    for (int curIdx = 0; curIdx < itemCount; curIdx += MAX_COMMAND_VALUES_FOR_SQL) {
                                        int sequencesToPerform = itemCount - curIdx;

                                        if (sequencesToPerform > MAX_COMMAND_VALUES_FOR_SQL) {
                                            sequencesToPerform = MAX_COMMAND_VALUES_FOR_SQL;
                                        }

                                        int[] sequences;
                                        //if no need to cut the list, just use it.
                                        if (sequencesToPerform == itemCount) {
                                            sequences = sequenceList;
                                        } else {
                                            sequences = new int[MAX_COMMAND_VALUES_FOR_SQL + 1];
                                            System.arraycopy(sequenceList, curIdx, sequences, 0, sequencesToPerform);
                                        }

                                        ContentValues values = new ContentValues();

                                        StringBuilder dbSelectionBuilder = new StringBuilder();
                                        // values, dbSelectionBuilder and selectionArgs start empty
                                        // and are filled by buildBatchUpdate, then used for the
                                        // UpdateCommand. The same call also returns the matching
                                        // row update for the UI.
                                        String[] selectionArgs = new String[sequencesToPerform + 2];

                                        //Building DB status message update
                                        ConversationImpl.ReadStatusUpdate rowUpdate = manager.buildBatchUpdate(dialogId, sequences, messageState, sequencesToPerform, values, dbSelectionBuilder, selectionArgs, knownSequences);
                                        rowUpdates.add(rowUpdate);

                                        UpdateCommand updateCommand = new UpdateCommand(values, dbSelectionBuilder.toString(), selectionArgs);
                                        commandsToExecute.add(updateCommand);
                                    }
                                }

                                // A status only sets minSequence when no earlier event did, while
                                // lastSeenSequence is raised to the range maximum.
                                if (minSequence == -1) {
                                    minSequence = minMessageSequence;
                                }
                                if (lastSeenSequence < maxMessageSequence) {
                                    lastSeenSequence = maxMessageSequence;
                                }
                            }
                            break;
                        }
                    }
                }

                Logger.instance.log(TAG, "dialogId = " + dialogId + ", responseMessages.size()  = " + events.size());

                // Runs when a listener exists and the settings report no quick replies stored for
                // this dialog.
                if (manager.quickRepliesListener != null && !SdkInstance.getInstance().getSettings().hasQuickReplies(dialogId)) {
                    //meaning - the returned message has QuickReplies, which we didn't have before and now have added
                    Logger.instance.log(TAG, "QuickReplies exist in the received message, write to SharedPrefs");
                    manager.quickRepliesListener.notifyChanged();
                }

                // One command marks messages READ up to the highest collected sequence. The empty
                // TreeSet means the row update carries only that bound.
                if (maxReadStatusSequence > -1) {

                    Logger.instance.log(TAG, "dialogId = " + dialogId + ", maxReadStatusSequence = " + maxReadStatusSequence);

                    ConversationImpl.ReadStatusUpdate rowUpdate = new ConversationImpl.ReadStatusUpdate(dialogId, new TreeSet<>(), MessagingChatMessage.MessageState.READ, maxReadStatusSequence);
                    rowUpdates.add(rowUpdate);

                    UpdateCommand updateCommand = manager.buildStatusCommand(dialogId, MessagingChatMessage.MessageState.READ, maxReadStatusSequence);
                    commandsToExecute.add(updateCommand);
                }

                // RECEIVED is written only above the READ bound, e.g. READ 10 with RECEIVED 8 adds
                // nothing, while RECEIVED 12 adds a second command.
                if (maxAcceptStatusSequence > -1 && maxAcceptStatusSequence > maxReadStatusSequence) {

                    Logger.instance.log(TAG, "dialogId = " + dialogId + ", maxAcceptStatusSequence = " + maxAcceptStatusSequence);

                    ConversationImpl.ReadStatusUpdate rowUpdate = new ConversationImpl.ReadStatusUpdate(dialogId, new TreeSet<>(), MessagingChatMessage.MessageState.RECEIVED, maxAcceptStatusSequence);
                    rowUpdates.add(rowUpdate);

                    UpdateCommand updateCommand = manager.buildStatusCommand(dialogId, MessagingChatMessage.MessageState.RECEIVED, maxAcceptStatusSequence);
                    commandsToExecute.add(updateCommand);
                }

                // Sorts by state ordinal, highest first, so row updates are applied in that order.
                Collections.sort(rowUpdates, (lhs, rhs) -> -Integer.compare(lhs.getType().ordinal(), rhs.getType().ordinal()));
                // Holding the manager's lock, the UI is updated for non-history requests only.
                // Each branch sorts the rows, applies the status updates to them and pushes them,
                // and all but the read-only branch also notify the snapshot. The branches differ
                // only in which session state blocks the push.
                synchronized (manager) {
                    if (!isHistoryRequest) {
                        com.evdedex.infra.m_2 sessionState = manager.components.getSessionManager().getState();
                        if (snapshot.isReadOnly()) {
                            if (sessionState != com.evdedex.infra.m_2.CLOSE) {
                                Collections.sort(rowsToAdd, FullMessageRow::compareRows);
                                ConversationImpl.applyRowUpdates(rowsToAdd, rowUpdates);

                                manager.getChatUiController().updateRows(rowsToAdd);
                            }
                        } else if (snapshot.getDialogType() == DialogType.POST_SURVEY && !manager.isHistoryLoaded() && manager.countRows(rowsToAdd) > manager.getRowLimit()) {
                            if (sessionState != com.evdedex.infra.m_2.OPEN) {
                                Collections.sort(rowsToAdd, FullMessageRow::compareRows);
                                ConversationImpl.applyRowUpdates(rowsToAdd, rowUpdates);

                                manager.getChatUiController().updateRows(rowsToAdd);
                                manager.notifySnapshotChanged(snapshot);
                            }
                        } else if (manager.hasPendingWelcome() && manager.countRows(rowsToAdd) <= manager.getRowLimit()) {

                            // With a pending welcome and few rows, rows are pushed only for a
                            // pinned dialog whose session is not CLOSE.
                            boolean pinned = manager.components.session.isDialogPinned(snapshot.getConversationId());

                            if (pinned && sessionState != com.evdedex.infra.m_2.CLOSE) {

                                Collections.sort(rowsToAdd, FullMessageRow::compareRows);
                                ConversationImpl.applyRowUpdates(rowsToAdd, rowUpdates);

                                manager.getChatUiController().updateRows(rowsToAdd);
                                manager.notifySnapshotChanged(snapshot);
                            }
                        } else {
                            if (sessionState != com.evdedex.infra.m_2.OPEN) {
                                Collections.sort(rowsToAdd, FullMessageRow::compareRows);
                                ConversationImpl.applyRowUpdates(rowsToAdd, rowUpdates);

                                manager.getChatUiController().updateRows(rowsToAdd);
                                manager.notifySnapshotChanged(snapshot);
                            }
                        }
                    }
                }

                // The UI has already received the rows, so the database write follows it. Insert
                // listeners such as the file handler run during applyBatch.
                executeCommands(commandsToExecute);
                manager.getDatabase().applyBatch(commandsToExecute);

                if (isHistoryRequest) {
                    // Page start is minSequence when above 1, otherwise 0, e.g. 5 gives 5 while 1
                    // or an unset -1 give 0.
                    manager.notifyPageLoaded(hasMore, dialogId, minSequence > 1 ? minSequence : 0, lastSeenSequence);
                }

                // Saved after every non-null batch, even when every event was skipped.
                manager.saveRequestState(requestId, dialogId, sessionKey);
                manager.saveSessionState(sessionKey, accountId, consumerId);
            }
            return null;
        }

    }
