package app.messaging

import app.conversation.MessagingChatMessage.MessageState
import app.conversation.MessagingChatMessage.MessageType
import app.util4.ChatContext
import com.evdedex.messaging.Messaging
import controller.ConversationController
import messaging.commands.SendMessageCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.SdkInstance
import stubs.server.Backend
import testing.AppStart
import testing.ChatAgent
import testing.waitFor
import java.net.URL

/** N5: the agent's events the server pushes go through MessagingEventNotificationHandler into the chat store, unread. */
@RunWith(RobolectricTestRunner::class)
class ChatEventTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()

    @Test
    fun theAgentsReplyFileAndFormArriveAsReceivedMessages() {
        val main = AppStart.mainActivity()
        main.get().openHelpChat()
        waitFor("the conversation", { Messaging.shownConversations.size }) { Messaging.shownConversations.isNotEmpty() }
        val brand = Messaging.properties!!.brandId
        val controller = SdkInstance.getInstance().controller as ConversationController
        val earlier = controller.messageRepository.loadRows().size
        SendMessageCommand(controller, brand, brand, ChatContext("Where is my order?")).execute()
        fun rows() = controller.messageRepository.loadRows().drop(earlier).map { it.chatMessage }
        waitFor("the message sent", { rows().map { it.messageState } }) { rows().any { it.messageState == MessageState.SENT } }

        ChatAgent.act(brand, "reply", """{"text":"It is on its way."}""")
        ChatAgent.act(brand, "file", """{"fileName":"label.pdf"}""")
        ChatAgent.act(brand, "form", """{"title":"Address"}""")
        fun agents() = rows().filter { it.messageType != MessageType.CONSUMER }
        waitFor("the agent's three messages", { agents().map { it.messageType } }) { agents().size == 3 }

        assertEquals(listOf(MessageType.AGENT, MessageType.AGENT_DOCUMENT, MessageType.AGENT_FORM), agents().map { it.messageType })
        assertEquals(listOf(MessageState.RECEIVED), agents().map { it.messageState }.distinct())
        assertEquals("It is on its way.", agents()[0].body)
        assertEquals(1, controller.messageRepository.loadRows().drop(earlier).count { it.fileMessage != null && it.chatMessage.messageType == MessageType.AGENT_DOCUMENT })
        val invitation = JSONObject(URL(Backend.url + "/__test/chat/$brand/latest").readText()).getJSONObject("forms")
            .let { forms -> forms.keys().asSequence().single { forms.getJSONObject(it).isNull("submissionId") } }
        assertEquals(invitation, controller.messages.forms.getForm(invitation)?.key)
        ChatAgent.act(brand, "close")
        main.pause().stop().destroy()
    }
}
