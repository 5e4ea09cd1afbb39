// Stand-in for the evdedex messaging SDK's singleton (no registry serves the SDK): the one conversation
// controller and the configuration. core.SdkInstance and controller.SdkInstance are this under the names
// other chat files import.
package sdk;

import app.conversation.controller.ConversationController;

public class SdkInstance {
    public static final SdkInstance instance = new SdkInstance();

    private ConversationController controller = new ConversationController();
    private final BrandingConfig config = new BrandingConfig();

    protected SdkInstance() {}

    public static SdkInstance getInstance() { return instance; }

    /** A new start of the app: a controller with no conversation, consumer or tokens. */
    public void reset() { controller = new ConversationController(); }

    public ConversationController getController() { return controller; }

    public ConversationController getConversationController() { return controller; }

    /** The messaging side of the controller (its socket, audio player, file downloads). */
    public ConversationController getMessaging() { return controller; }

    public BrandingConfig getConfig() { return config; }
}
