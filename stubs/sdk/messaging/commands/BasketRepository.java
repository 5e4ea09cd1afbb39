// Stand-in for the evdedex messaging SDK's command that resolves (closes) the brand's conversation (no registry serves the SDK).
package messaging.commands;

import app.conversation.ConversationData;
import app.request.ResolveConversationRequest;
import chatdata.ConversationRepository;
import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import core.EventBus;

/** Sends the resolve request; once the server took it, the stored conversation is closed, then the callback hears. */
public class BasketRepository implements Command {
    private final ConversationRepository conversations;
    private final String brandId;
    private final ResolveConversationRequest request;
    private ICallback callback;

    public BasketRepository(ConversationRepository conversations, String brandId, ResolveConversationRequest request) {
        this.conversations = conversations;
        this.brandId = brandId;
        this.request = request;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute() {
        request.setCallback(new ICallback() {
            @Override
            public void onSuccess(Object value) {
                ConversationData data = new ConversationData();
                data.brandId = brandId;
                conversations.closeConversation(data, true).execute();
                if (callback != null) callback.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) callback.onError(error);
            }
        });
        EventBus.getInstance().post(request);
    }
}
