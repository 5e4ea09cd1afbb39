/*
 * Conversation actions, each tied to a fixed apiName string returned by getApiName(). Callers use
 * that string, not the constant name, as the action identifier.
 */
package chat.sdk;

import org.jetbrains.annotations.NotNull;

public enum ConversationAction {
    REQUEST_CONVERSATION("action_request_conversation"),
    START_NEW_CONVERSATION("action_new_conversation_started"),
    SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION("action_show_proactive_conversation_message"),
    CLICK_STRUCTURED_CONTENT("action_click_sc"),
    LOAD_SC_IMAGE_FAILED("action_load_sc_img_failed");


    @NotNull
    private final String apiName;


    ConversationAction(String apiName) {
        this.apiName = apiName;
    }

    @NotNull
    public final String getApiName() {
        return this.apiName;
    }
}
