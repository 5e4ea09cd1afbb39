/*
 * Sends a consumer message through SendMessageCommand, waits until it is SENT, then has ChatAgent
 * push a reply, a file and a form for the brand. It waits until three non-consumer rows are
 * stored. Their types, RECEIVED state, body, attached file and open form are checked against the
 * chat store. ClearBadgeCountCommand's callback result is expected to list three entries, and the
 * conversation is closed before the activity is torn down.
 */
package app.messaging

import app.conversation.MessagingChatMessage.MessageState
import app.conversation.MessagingChatMessage.MessageType
import app.util4.ChatContext
import com.evdedex.infra.ICallback
import command.ClearBadgeCountCommand
import messaging.commands.SendMessageCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStartTest
import testing.ChatAgent
import testing.HelpChat
import testing.waitFor

/** N5: the agent's events the server pushes go through MessagingEventNotificationHandler into the chat store, unread, and count on the badge that the signed-in consumer clears. */
@RunWith(RobolectricTestRunner::class)
class ChatEventTest : AppStartTest() {
    @Test
    fun theAgentsReplyFileAndFormArriveAsReceivedMessagesAndCountOnTheBadge() {
        val chat = HelpChat()
        val (brand, controller) = chat.brand to chat.controller
        SendMessageCommand(controller, brand, brand, ChatContext("Where is my order?")).execute()
        fun rows() = controller.messageRepository.loadRows().map { it.chatMessage }
        waitFor("the message sent", { rows().map { it.messageState } }) { rows().any { it.messageState == MessageState.SENT } }

        ChatAgent.act(brand, "reply", """{"text":"It is on its way."}""")
        ChatAgent.act(brand, "file", """{"fileName":"label.pdf"}""")
        ChatAgent.act(brand, "form", """{"title":"Address"}""")
        // Agent rows are all rows whose type is not CONSUMER, in loadRows order, which the type
        // assertion expects to match the order of the three acts.
        fun agents() = rows().filter { it.messageType != MessageType.CONSUMER }
        waitFor("the agent's three messages", { agents().map { it.messageType } }) { agents().size == 3 }

        assertEquals(listOf(MessageType.AGENT, MessageType.AGENT_DOCUMENT, MessageType.AGENT_FORM), agents().map { it.messageType })
        assertEquals(listOf(MessageState.RECEIVED), agents().map { it.messageState }.distinct())
        assertEquals("It is on its way.", agents()[0].body)
        assertEquals(1, controller.messageRepository.loadRows().count { it.fileMessage != null && it.chatMessage.messageType == MessageType.AGENT_DOCUMENT })
        // The invitation is the one form in the conversation's forms object whose submissionId is
        // null; single throws unless exactly one matches.
        val invitation = ChatAgent.conversation(brand).getJSONObject("forms")
            .let { forms -> forms.keys().asSequence().single { forms.getJSONObject(it).isNull("submissionId") } }
        assertEquals(invitation, controller.messages.forms.getForm(invitation)?.key)

        var badge: List<String>? = null
        // Either callback sets badge, the error one to a single "error: ..." entry, so the wait
        // ends in both cases and the size check then fails on an error.
        ClearBadgeCountCommand(controller, brand, object : ICallback<List<String>, Exception> {
            override fun onSuccess(value: List<String>?) { badge = value }
            override fun onError(error: Exception?) { badge = listOf("error: $error") }
        }).execute()
        waitFor("the badge cleared", { badge }) { badge != null }
        assertEquals(3, badge!!.size)
        ChatAgent.act(brand, "close")
        chat.main.pause().stop().destroy()
    }
}
