// Stand-in for the evdedex messaging SDK's conversation controller (no registry serves the SDK): the SDK's
// state per brand that its requests, commands and screens read. The chat files name it in seven packages;
// each of those is a subclass of this one, and SdkInstance holds the one controller (of the deepest
// subclass, app.conversation.controller.ConversationController) that all of them are handed.
package conversation;

import app.accounts.AccountsController;
import com.evdedex.infra.CampaignInfo;

public class ConversationController {
    public final AccountsController accountsController;
    public final ConsumerInfo consumerInfo;
    public final BrandRepository brandRepository = new BrandRepository();
    private final CampaignManager campaignManager = new CampaignManager();

    public ConversationController() {
        this(new AccountsController(), new ConsumerInfo());
    }

    public ConversationController(AccountsController accountsController, ConsumerInfo consumerInfo) {
        this.accountsController = accountsController;
        this.consumerInfo = consumerInfo;
    }

    /** The chat store: messages (with the files and users they join), the current dialog and conversation, files, participants. */
    public final chatdata.MessageRepository messageRepository = new chatdata.MessageRepository();
    public final chatdata.MessageRepository chatStore = messageRepository;
    public final chatdata.MessageRepository messages = messageRepository;
    public final chatdata.DialogRepository dialogRepository = new chatdata.DialogRepository();
    public final chatdata.ConversationRepository conversationRepository = new chatdata.ConversationRepository();
    public final chatdata.FileRepository fileRepository = new chatdata.FileRepository();
    public final chatdata.ConversationResolver resolver = new chatdata.ConversationResolver(conversationRepository);
    public final chatdata.ParticipantsRepository participantsRepository = new chatdata.ParticipantsRepository(this);
    private final java.util.Map<String, String> formMetadata = new java.util.concurrent.ConcurrentHashMap<>();

    {
        core.EventBus.getInstance().register(new chatdata.ConversationChangeHandler(this));
    }

    /** The id of the brand's conversation (a placeholder until the server names it). */
    public String getConversationId(String brandId) {
        app.conversation.Conversation conversation = conversationRepository.getConversation(brandId);
        return conversation == null ? null : conversation.getId();
    }

    /** The metadata of a submitted form, sent along with the next message that starts a conversation. */
    public String getFormMetadata(String conversationId) {
        return conversationId == null ? null : formMetadata.get(conversationId);
    }

    public void saveMetadata(String metadata, String conversationId) {
        if (metadata == null) formMetadata.remove(conversationId);
        else formMetadata.put(conversationId, metadata);
    }

    /** The text (a string resource) shown for a message that failed: the dialog closed, or else it was not sent. */
    public int getErrorMessageRes(String eventId, String dialogId, app.conversation.MessagingChatMessage.MessageType type) {
        app.conversation.ConversationSnapshot dialog = dialogRepository.getCurrentDialog();
        if (dialog != null && dialog.getDialogId().equals(dialogId) && dialog.getState() == state.DialogState.CLOSE) {
            return com.evdedex.infra.messaging_ui.R.string.E0;
        }
        return com.evdedex.infra.messaging_ui.R.string.chat_message_not_sent;
    }

    {
        com.evdedex.messaging.ConversationSync.register(this);
    }

    /** The dialogs subscribed to, the agent's messages arriving (MessagingEventNotificationHandler) and the agent's typing. */
    public final app.conversation.tasks.SubscriptionManager subscriptions = new app.conversation.tasks.SubscriptionManager();
    public final MessagingEventHandler eventHandler = new MessagingEventHandler(this);
    public final TypingIndicator typingIndicator = new TypingIndicator();

    {
        if (this instanceof app.conversation.controller.ConversationController) {
            core.EventBus.getInstance().register(new app.messaging.MessagingEventNotificationHandler((app.conversation.controller.ConversationController) this));
        }
    }

    /** Sends a text message (with its metadata) to the brand's conversation, as the send bar does. */
    public void sendMessage(String brandId, String targetId, String message, com.evdedex.api.response.model.h_2 metadata) {
        new messaging.commands.SendMessageCommand((controller.ConversationController) this, brandId, targetId,
                new app.util4.ChatContext(message), metadata).execute();
    }

    /** The consumer's own id (the originator id of its events) with a brand. */
    public String getUserId(String targetId) {
        return consumerInfo.getConsumerId(targetId);
    }

    public CampaignManager getCampaignManager() { return campaignManager; }

    /** The app session of the engagement the conversation was opened for. */
    public String getSessionId() {
        CampaignInfo info = campaignManager.getCampaignInfo();
        return info == null ? null : info.getAppSessionId();
    }
}
