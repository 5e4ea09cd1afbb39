// Stand-in for the evdedex messaging SDK's dialog store (no registry serves the SDK): the co-browse dialogs of each
// conversation, kept in memory.
package repository;

import java.util.HashMap;
import java.util.Map;

import conversation.DialogMetaData;

public final class DialogRepository {
    public static final DialogRepository INSTANCE = new DialogRepository();

    private final Map<String, Map<String, DialogMetaData>> dialogs = new HashMap<>();

    private DialogRepository() {
    }

    public synchronized void saveDialog(String conversationId, DialogMetaData dialog) {
        dialogs.computeIfAbsent(conversationId, k -> new HashMap<>()).put(dialog.dialogId, dialog);
    }

    public synchronized DialogMetaData findDialog(String conversationId, String dialogId) {
        Map<String, DialogMetaData> ofConversation = dialogs.get(conversationId);
        return ofConversation == null ? null : ofConversation.get(dialogId);
    }

    /** The dialog of this id in any conversation. */
    public synchronized DialogMetaData findDialog(String dialogId) {
        for (Map<String, DialogMetaData> ofConversation : dialogs.values()) {
            DialogMetaData dialog = ofConversation.get(dialogId);
            if (dialog != null) return dialog;
        }
        return null;
    }
}
