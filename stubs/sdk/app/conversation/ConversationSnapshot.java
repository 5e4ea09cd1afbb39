// Stand-in for the evdedex messaging SDK's current dialog of a conversation (no registry serves the SDK).
package app.conversation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.request.SendMessageRequest;
import state.DialogState;

/** A dialog: its id, its conversation, its state, its start time and the messages waiting for it to open. */
public class ConversationSnapshot {
    private String dialogId;
    private String conversationId;
    private DialogState state;
    private long time;
    private final List<SendMessageRequest> queue = new CopyOnWriteArrayList<>();

    public ConversationSnapshot(String dialogId, String conversationId, DialogState state, long time) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.state = state;
        this.time = time;
    }

    public String getDialogId() { return dialogId; }

    public void setDialogId(String dialogId) { this.dialogId = dialogId; }

    public String getConversationId() { return conversationId; }

    /** The brand the dialog is with. */
    public String getTargetId() { return conversation.MessagingEventHandler.brandId(); }

    public void setConversationId(String conversationId) { this.conversationId = conversationId; }

    public DialogState getState() { return state; }

    public void setState(DialogState state) { this.state = state; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public List<SendMessageRequest> getQueue() { return queue; }

    private String agentId;

    /** The dialog's assigned agent (null before one joins). */
    public String getId() { return agentId; }

    public void setAgentId(String agentId) { this.agentId = agentId; }

    public model.DialogState getDialogState() { return state == DialogState.CLOSE ? model.DialogState.CLOSE : model.DialogState.OPEN; }

    /** The dialog the agent's details are shown for. */
    public ConversationSnapshot getAgentDetails() { return this; }
}
