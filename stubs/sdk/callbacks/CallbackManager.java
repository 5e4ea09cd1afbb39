// Stand-in for the evdedex messaging SDK's callback registry (no registry serves the SDK): the dialog metadata its
// broadcasts refer to.
package callbacks;

import conversation.DialogMetaData;
import repository.DialogRepository;

public final class CallbackManager {
    public static final CallbackManager INSTANCE = new CallbackManager();

    private CallbackManager() {
    }

    /** One brand per app here: the dialog is found by its id. */
    public DialogMetaData getDialogMetaData(String brandId, String dialogId) {
        return DialogRepository.INSTANCE.findDialog(dialogId);
    }
}
