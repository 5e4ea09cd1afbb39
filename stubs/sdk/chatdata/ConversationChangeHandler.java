// Stand-in for the evdedex messaging SDK's handler of conversation notifications (no registry serves the SDK): the
// server opened or closed the consumer's conversation and its dialog; an opened dialog takes the messages waiting for it; a
// co-browse dialog becomes an invitation row whose metadata the co-browse screens read.
package chatdata;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.Conversation;
import app.conversation.ConversationSnapshot;
import app.conversation.MessagingChatMessage;
import app.conversation.MessagingChatMessage.MessageState;
import app.conversation.MessagingChatMessage.MessageType;
import app.event.EventNotificationHandler;
import app.request.SendMessageRequest;
import app.util4.EncryptionVersion;
import app.util4.LocalBroadcaster;
import com.evdedex.messaging.Messaging;
import conversation.DialogMetaData;
import core.EventBus;
import repository.DialogRepository;
import state.ConversationState;
import state.DialogState;

public class ConversationChangeHandler extends EventNotificationHandler {
    private final conversation.ConversationController store;

    public ConversationChangeHandler(conversation.ConversationController store) {
        this.store = store;
    }

    @Override
    public String getType() {
        return "cm.ExConversationChangeNotification";
    }

    @Override
    public Object parseEvent(JSONObject frame) {
        JSONObject body = frame.optJSONObject("body");
        return body == null ? null : body.optJSONArray("changes");
    }

    @Override
    public boolean handle(Object event) {
        JSONArray changes = (JSONArray) event;
        for (int i = 0; i < changes.length(); i++) {
            JSONObject result = changes.optJSONObject(i) == null ? null : changes.optJSONObject(i).optJSONObject("result");
            JSONObject details = result == null ? null : result.optJSONObject("conversationDetails");
            if (details == null) continue;
            String conversationId = result.optString("convId");
            Conversation conversation = store.conversationRepository.findConversation(brandId());
            String placeholderId = conversation == null ? null : conversation.getClientTag();
            store.conversationRepository.onConversationChanged(brandId(), conversationId,
                    ConversationState.valueOf(details.optString("state", "OPEN")));
            JSONArray dialogs = details.optJSONArray("dialogs");
            for (int d = 0; dialogs != null && d < dialogs.length(); d++) {
                JSONObject dialog = dialogs.optJSONObject(d);
                DialogState state = DialogState.valueOf(dialog.optString("state", "OPEN"));
                String dialogId = dialog.optString("dialogId", conversationId);
                ConversationSnapshot before = store.dialogRepository.onDialogChanged(dialogId, conversationId, state);
                if (state == DialogState.OPEN) {
                    store.messageRepository.updateTempDialog(placeholderId, dialogId);
                    fetchAgent(conversationId, dialog.optJSONArray("participantsDetails"));
                    if (before != null) {
                        for (SendMessageRequest request : before.getQueue()) {
                            before.getQueue().remove(request);
                            request.setDialog(dialogId, conversationId);
                            EventBus.getInstance().post(request);
                        }
                    }
                }
                if ("QUARARA".equals(dialog.optString("channelType")) && dialog.optJSONObject("metaData") != null) {
                    onQuararaDialog(conversationId, dialog);
                }
            }
        }
        return true;
    }

    /** A co-browse dialog: its session page, call mode and state. */
    private void onQuararaDialog(String conversationId, JSONObject dialog) {
        String dialogId = dialog.optString("dialogId");
        DialogMetaData known = DialogRepository.INSTANCE.findDialog(conversationId, dialogId);
        JSONObject metaData;
        try {
            metaData = new JSONObject(dialog.optJSONObject("metaData").toString()).put("dialogId", dialogId);
            if ("CLOSE".equals(dialog.optString("state"))) metaData.put("status", "ENDED");
            else if (known != null) metaData.put("status", known.status);
        } catch (JSONException e) {
            return;
        }
        DialogRepository.INSTANCE.saveDialog(conversationId, new DialogMetaData(metaData));
        if (known == null) {
            store.messageRepository.insertMessage(new MessagingChatMessage(null, metaData.optString("url"),
                    dialog.optLong("creationTs", System.currentTimeMillis()), dialogId, "quarara:" + dialogId,
                    MessageType.QUARARA, MessageState.RECEIVED, EncryptionVersion.NONE), true).get();
        }
        Bundle extras = new Bundle();
        extras.putString("dialogId", dialogId);
        extras.putString("brandId", brandId());
        LocalBroadcaster.sendBroadcast("BROADCAST_QUARARA_RECEIVED", extras);
    }

    /** A dialog's newly assigned agent: its profile is asked for (the rows show its name). */
    private void fetchAgent(String conversationId, JSONArray participants) {
        ConversationSnapshot current = store.dialogRepository.getCurrentDialog();
        for (int p = 0; participants != null && p < participants.length(); p++) {
            JSONObject participant = participants.optJSONObject(p);
            String agentId = participant.optString("id");
            if ("ASSIGNED_AGENT".equals(participant.optString("role")) && current != null && !agentId.equals(current.getId())) {
                current.setAgentId(agentId);
                app.request.ParticipantProfiles.fetch((messaging.ConversationController) store, brandId(), conversationId, agentId,
                        com.evdedex.api.response.model.q_2.b_2.AGENT);
            }
        }
    }

    private String brandId() {
        return Messaging.INSTANCE.getProperties() == null ? null : Messaging.INSTANCE.getProperties().getBrandId();
    }
}
