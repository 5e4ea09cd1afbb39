package messaging.commands

import app.conversation.MessagingChatMessage.MessageState
import app.conversation.MessagingChatMessage.MessageType
import app.util4.ChatContext
import chatdata.FileSharing
import conversation.FormMessage
import com.evdedex.messaging.Messaging
import controller.ConversationController
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.SdkInstance
import stubs.server.Backend
import testing.AppStart
import testing.waitFor
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * N2 from the help button, as far as it runs without the conversation screen: a photo goes up to the file host and into
 * the conversation through the file commands, which open the conversation it starts; the agent's form is answered
 * through the form command.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFileTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()

    @Test
    fun aPhotoAndAFormAnswerGoIntoTheConversationThroughTheCommands() {
        val main = AppStart.mainActivity()
        main.get().openHelpChat()
        waitFor("the conversation", { Messaging.shownConversations.size }) { Messaging.shownConversations.isNotEmpty() }
        val brand = Messaging.properties!!.brandId
        val controller = SdkInstance.getInstance().controller as ConversationController
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        val errors = mutableListOf<String>()
        FileSharing.sendPhoto(controller, brand, photo, "image/jpeg", byteArrayOf(7), object : FileSharing.Listener {
            override fun onSent(eventId: String) {}
            override fun onError(error: String) { errors += error }
        })
        fun photos() = controller.messageRepository.loadRows().filter { it.chatMessage.messageType == MessageType.CONSUMER_IMAGE }
        waitFor("the photo sent", { errors + photos().map { it.chatMessage.messageState } }) {
            photos().singleOrNull()?.chatMessage?.messageState == MessageState.SENT
        }

        val row = photos().single()
        val conversation = latest(brand)
        val event = conversation.getJSONObject("events").getJSONArray(row.chatMessage.dialogId).let { it.getJSONObject(it.length() - 1) }.getJSONObject("event")
        assertEquals("hosted/file", event.getString("contentType"))
        val path = event.getJSONObject("message").getString("relativePath")
        assertEquals(path, row.fileMessage.swiftPath)
        assertEquals("photo.jpg", row.chatMessage.body)

        // the form the agent then sends is answered through the form command (its invitation as the agent's event carries it)
        post("/__test/chat/$brand/latest/form", """{"formId":"f1","title":"Address"}""")
        val forms = latest(brand).getJSONObject("forms")
        val invitation = forms.keys().asSequence().single { forms.getJSONObject(it).isNull("submissionId") }
        val form = FormMessage(brand, invitation).apply { setSubmissionId("submission-1") }
        controller.messages.forms.insertForm(invitation, form)
        SendFormCommand(form, ChatContext("Address"), controller).execute()
        waitFor("the form answered", { latest(brand).getJSONObject("forms") }) {
            latest(brand).getJSONObject("forms").getJSONObject(invitation).optString("submissionId") == "submission-1"
        }
        main.pause().stop().destroy()
    }

    private fun latest(brand: String) = JSONObject(URL(Backend.url + "/__test/chat/$brand/latest").readText())

    private fun post(path: String, body: String) = (URL(Backend.url + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
    }
}
