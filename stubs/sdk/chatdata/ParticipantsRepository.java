// Stand-in for the evdedex messaging SDK's participant store (no registry serves the SDK): the consumer's id per brand.
package chatdata;

import conversation.ConversationController;

public class ParticipantsRepository {
    private final ConversationController controller;

    public ParticipantsRepository(ConversationController controller) {
        this.controller = controller;
    }

    public String getSenderId(String brandId) {
        return controller.consumerInfo.getConsumerId(brandId);
    }
}
