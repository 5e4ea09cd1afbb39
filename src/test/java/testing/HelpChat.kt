package testing

import com.evdedex.messaging.Messaging
import controller.ConversationController
import sdk.SdkInstance

/** The conversation that the help button of a set-up app opens: its MainActivity (destroy it at the end), the chat's brand and the SDK controller. */
class HelpChat {
    val main = AppStart.mainActivity()

    init {
        main.get().openHelpChat()
        waitFor("the conversation", { Messaging.shownConversations.size }) { Messaging.shownConversations.isNotEmpty() }
    }

    val brand: String = Messaging.properties!!.brandId
    val controller = SdkInstance.getInstance().controller as ConversationController
}
