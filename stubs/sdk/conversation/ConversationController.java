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

    /** The participants (the users table the rows join) and the agent shown for the current dialog. */
    public final chatdata.UserStore userStore = messageRepository.users;
    public volatile app.conversation.UserData agentDetails;

    public void showAgentDetails(app.conversation.UserData agent, app.conversation.ConversationSnapshot dialog) {
        agentDetails = agent;
    }

    /** The consumer's own id (the originator id of its events) with a brand. */
    public String getUserId(String targetId) {
        return consumerInfo.getConsumerId(targetId);
    }

    /** The brands' auth parameters. */
    public final BrandRepository accounts = brandRepository;
    public final BrandStatus brandStatus = new BrandStatus();

    /** Whether a brand is set up with the SDK, and whether its socket is open. */
    public class BrandStatus {
        public boolean isBrandActive(String brandId) {
            return brandRepository.getAuthParams(brandId) != null;
        }

        public boolean isBrandReady(String brandId) {
            return core.EventBus.getInstance().isReady(brandId);
        }
    }

    /** A form that was submitted or has expired can't be opened again. */
    public boolean isFormInvalid(String invitationId) {
        app.conversation.FormMessage form = messages.forms.getForm(invitationId);
        return form == null || form.getState() == app.conversation.FormMessage.FormState.SUBMITTED
                || form.getState() == app.conversation.FormMessage.FormState.EXPIRED;
    }

    /** Opens the agent's secure form: the conversation screen shows it (broadcast BROADCAST_SECURE_FORM). */
    public void showForm(String formId, String brandId, String invitationId) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("formId", formId);
        extras.putString("brandId", brandId);
        extras.putString("invitationId", invitationId);
        app.util4.LocalBroadcaster.sendBroadcast("BROADCAST_SECURE_FORM", extras);
    }

    public CampaignManager getCampaignManager() { return campaignManager; }

    /** The socket (isReady(brandId)) and the voice-message player the conversation screen's rows use. */
    public final core.EventBus connection = core.EventBus.getInstance();
    private final utils.AudioPlayer audioPlayer = new utils.AudioPlayer();

    public utils.AudioPlayer getAudioPlayer() { return audioPlayer; }

    /** Downloads a message's file from the file host into the app's cache; its row follows (DOWNLOADING, then COMPLETED with the local copy, or FAILED). */
    public void downloadFile(model.TrackingEvent type, String brandId, String targetId, String previewPath, long messageRowId,
                             long fileRowId, String dialogId) {
        app.conversation.FilesTable files = fileRepository.files;
        app.conversation.FileInfo file = files.findById(fileRowId);
        files.updateLoadStatus(fileRowId, database.tables.FilesTable.FileLoadStatus.DOWNLOADING, null);
        core.EventBus.getInstance().post(new app.request.GetUrlForDownloadRequest((messaging.ConversationController) this, brandId,
                file.getSwiftPath(), new callback.UrlCallback() {
            @Override
            public void onSuccess(api.GenerateUrl.Data data) {
                java.io.File target = new java.io.File(com.evdedex.infra.InfraHolder.instance.getApplicationContext().getCacheDir(),
                        new java.io.File(data.relativePath).getName());
                new Thread(() -> {
                    okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("brisadex.backend") + data.relativePath
                            + "?temp_url_sig=" + data.tempUrlSig + "&temp_url_expires=" + data.tempUrlExpires).build();
                    boolean done = false;
                    try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            java.nio.file.Files.copy(response.body().byteStream(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            done = true;
                        }
                    } catch (java.io.IOException ignored) {
                    }
                    if (done) files.updateLocalUrl(fileRowId, target.getPath()).execute();
                    files.updateLoadStatus(fileRowId, done ? database.tables.FilesTable.FileLoadStatus.COMPLETED
                            : database.tables.FilesTable.FileLoadStatus.FAILED, null);
                }).start();
            }

            @Override
            public void onError(String error) {
                files.updateLoadStatus(fileRowId, database.tables.FilesTable.FileLoadStatus.FAILED, null);
            }
        }));
    }

    /** A failed file message: the app records no voice to send again, so its row shows the error text. */
    public int resendMessage(String eventId, String dialogId, long fileRowId, app.conversation.MessagingChatMessage.MessageType type) {
        return getErrorMessageRes(eventId, dialogId, type);
    }

    /** The app session of the engagement the conversation was opened for. */
    public String getSessionId() {
        CampaignInfo info = campaignManager.getCampaignInfo();
        return info == null ? null : info.getAppSessionId();
    }
}
