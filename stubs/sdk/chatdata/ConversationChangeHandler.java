// Stand-in for the evdedex messaging SDK's handler of conversation notifications (no registry serves the SDK): the
// server opened or closed the consumer's conversation and its dialog; an opened dialog takes the messages waiting for it.
package chatdata;

import org.json.JSONArray;
import org.json.JSONObject;

import app.conversation.Conversation;
import app.conversation.ConversationSnapshot;
import app.event.EventNotificationHandler;
import app.request.SendMessageRequest;
import com.evdedex.messaging.Messaging;
import core.EventBus;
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
                    if (before != null) {
                        for (SendMessageRequest request : before.getQueue()) {
                            before.getQueue().remove(request);
                            request.setDialog(dialogId, conversationId);
                            EventBus.getInstance().post(request);
                        }
                    }
                }
            }
        }
        return true;
    }

    private String brandId() {
        return Messaging.INSTANCE.getProperties() == null ? null : Messaging.INSTANCE.getProperties().getBrandId();
    }
}
