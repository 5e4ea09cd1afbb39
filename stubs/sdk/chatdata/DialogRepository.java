// Stand-in for the evdedex messaging SDK's dialog store (no registry serves the SDK): the consumer's current dialog,
// kept in memory.
package chatdata;

import app.conversation.ConversationData;
import app.conversation.ConversationSnapshot;
import com.evdedex.infra.Command;
import state.DialogState;

public class DialogRepository {
    private volatile ConversationSnapshot current;

    public ConversationSnapshot getCurrentDialog() {
        return current;
    }

    private ConversationSnapshot openable() {
        ConversationSnapshot dialog = current;
        return dialog == null || dialog.getState() == DialogState.CLOSE ? null : dialog;
    }

    /** Starts a queued placeholder dialog when there is none, else sets the current one's start time. */
    public void updateDialogTime(String brandId, String conversationId, long time) {
        ConversationSnapshot dialog = openable();
        if (dialog == null) current = new ConversationSnapshot("TEMP_DIALOG", "TEMP_CONVERSATION", DialogState.QUEUED, time);
        else dialog.setTime(time);
    }

    /** Points the current dialog at the placeholder id of a new-conversation request; it waits (PENDING) for the server. */
    public void updateDialog(String brandId, String conversationId, String placeholderId) {
        ConversationSnapshot dialog = openable();
        if (dialog == null) {
            current = new ConversationSnapshot("TEMP_DIALOG", placeholderId, DialogState.PENDING, System.currentTimeMillis());
        } else {
            dialog.setConversationId(placeholderId);
            dialog.setState(DialogState.PENDING);
        }
    }

    public void updateDialogState(String dialogId, DialogState state) {
        ConversationSnapshot dialog = current;
        if (dialog != null && dialogId != null && dialogId.equals(dialog.getDialogId())) dialog.setState(state);
    }

    public Command closeDialog(ConversationData conversation, ConversationSnapshot dialog, boolean notify) {
        return () -> dialog.setState(DialogState.CLOSE);
    }

    /** The server opened or closed a dialog; gives the dialog as it was before (null when there was none). */
    ConversationSnapshot onDialogChanged(String dialogId, String conversationId, DialogState state) {
        ConversationSnapshot before = current;
        if (before == null || before.getState() == DialogState.CLOSE || dialogId.equals(before.getDialogId())
                || "TEMP_DIALOG".equals(before.getDialogId())) {
            ConversationSnapshot now = before == null || before.getState() == DialogState.CLOSE
                    ? new ConversationSnapshot(dialogId, conversationId, state, System.currentTimeMillis()) : before;
            now.setDialogId(dialogId);
            now.setConversationId(conversationId);
            now.setState(state);
            current = now;
        }
        return before;
    }
}
