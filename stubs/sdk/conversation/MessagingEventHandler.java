// Stand-in for the evdedex messaging SDK's message sync (no registry serves the SDK; the first commit's own engine,
// app/conversation/AddMessagesCallable, is left out): the agent's events of a dialog, and the quick replies that come
// with one, go into the chat store.
package conversation;

import java.util.List;

import app.conversation.ConversationSnapshot;
import app.conversation.FileInfo;
import app.conversation.FullMessageRow;
import app.conversation.MessagingChatMessage;
import app.conversation.MessagingChatMessage.MessageState;
import app.conversation.MessagingChatMessage.MessageType;
import app.messaging.model.MessageEvent;
import app.util4.EncryptionVersion;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.Participants.ParticipantRole;
import com.evdedex.api.response.model.ServerEvent;
import com.evdedex.infra.ICallback;
import com.evdedex.messaging.Messaging;
import content.FileContent;
import content.FormInvitation;

/** The consumer's own content events are stored by the commands that sent them. */
public class MessagingEventHandler {
    private final ConversationController controller;

    MessagingEventHandler(ConversationController controller) {
        this.controller = controller;
    }

    /** Stores the dialog's agent messages, then hands the callback the current dialog (an error when there is none). */
    public void onMessagingEvent(String dialogId, List<Object> events, boolean subscribed, boolean pending,
                                 ICallback<ConversationSnapshot, Exception> callback) {
        for (Object item : events) {
            MessageEvent event = (MessageEvent) item;
            ServerEvent serverEvent = event.serverEvent;
            if (event.originatorMetadata == null || event.originatorMetadata.role == ParticipantRole.CONSUMER || serverEvent.message == null) continue;
            ContentType contentType = serverEvent.type == ServerEvent.EventType.RichContentEvent
                    ? ContentType.text_structured_content : ContentType.fromValue(serverEvent.contentType);
            MessageType messageType = serverEvent.type == ServerEvent.EventType.RichContentEvent ? MessageType.AGENT_STRUCTURED_CONTENT
                    : MessageType.getTypeForAgent(new app.events.MessageEvent(serverEvent.message, event.originatorMetadata), contentType);
            if (messageType == MessageType.AGENT && serverEvent.message.getText() != null && app.util4.MarkdownUtils.containsLink(serverEvent.message.getText())) {
                messageType = MessageType.AGENT_URL; // as the first commit's AddMessagesCallable types a text with a link
            }
            MessagingChatMessage message = new MessagingChatMessage(event.originatorId, serverEvent.message.getText(), event.serverTimestamp,
                    event.dialogId, event.getEventId(), messageType, MessageState.RECEIVED, event.sequence, contentType.getMimeType(), EncryptionVersion.NONE);
            long rowId = controller.messageRepository.insertMessage(message, true).get();
            if (rowId >= 0 && serverEvent.quickReplies != null) {
                controller.messageRepository.insertMessage(FullMessageRow.createAgentQuickReplies(serverEvent.quickReplies,
                        event.serverTimestamp, event.dialogId).getChatMessage(), true).get();
            }
            if (rowId >= 0 && serverEvent.message instanceof FileContent) {
                FileContent file = (FileContent) serverEvent.message;
                controller.fileRepository.addSDKFilesToDB(rowId, new FileInfo(file.getPreview(), file.getRelativePath(), null,
                        file.getFileType(), rowId)).get();
            }
            if (serverEvent.message instanceof FormInvitation) {
                String invitationId = ((FormInvitation) serverEvent.message).getInvitationId();
                controller.messages.forms.insertForm(invitationId, new FormMessage(brandId(), invitationId));
            }
        }
        ConversationSnapshot dialog = controller.dialogRepository.getCurrentDialog();
        if (dialog == null) callback.onError(new IllegalStateException("no dialog"));
        else callback.onSuccess(dialog);
    }

    public static String brandId() {
        return Messaging.INSTANCE.getProperties() == null ? null : Messaging.INSTANCE.getProperties().getBrandId();
    }
}
