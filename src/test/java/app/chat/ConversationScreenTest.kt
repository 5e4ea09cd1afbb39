/*
 * Drives the help chat's conversation screen end to end under Robolectric, with ChatAgent acting
 * for the agent through the backend. The lazy chat property opens the help chat from the main
 * activity and waits until a started activity targets ConversationActivity. It then builds that
 * activity from the captured intent, and rows and texts read the message list from it. send types
 * and sends a message, waits until the SDK's message repository marks it SENT, then has the agent
 * reply and waits for that reply on screen. Each test then asks the agent for further content,
 * taps the resulting views, checks the screen or the agent's stored conversation, and ends by
 * tearing down the main activity.
 */
package app.chat

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.ConversationActivity
import com.evdedex.messaging.Messaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import quarara.ImageFragment
import quarara.QuararaFragment
import stubs.server.Backend
import app.conversation.MessagingChatMessage.MessageState
import sdk.SdkInstance
import testing.AppStart
import testing.AppStartTest
import testing.ChatAgent
import testing.descendants
import testing.rows
import testing.screen
import testing.shownDialog
import testing.tap
import testing.waitFor
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO

/** N1, N2 (a photo, a form, structured content, quick replies, a link, the agent's voice message), N3 and N4: the conversation that the help button opens, with the stand-in agent on the backend's side. */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest : AppStartTest() {
    /**
     * Lazy, so the main activity starts only when a test first touches main or chat.
     */
    private val main by lazy { AppStart.mainActivity() }
    private val chat by lazy {
        // Opening the help chat only starts an activity; the conversation screen is built from the
        // intent captured below.
        main.get().openHelpChat()
        var intent: Intent? = null
        waitFor("the conversation screen") {
            // Once a matching intent is found the elvis keeps it, so later passes of the wait
            // cannot replace it.
            intent = intent ?: AppStart.nextStartedActivity()?.takeIf { it.component?.className == ConversationActivity::class.java.name }
            intent != null
        }
        // setup() takes the activity through create, start and resume with the captured intent, so
        // the screen gets whatever extras the help button put on it.
        Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
    }

    private fun rows() = chat.get().findViewById<RecyclerView>(R.id.chat_messages)!!.rows()

    /**
     * Only shown TextViews count, so hidden views inside rows do not shift the index and count
     * checks below.
     */
    private fun texts() = rows().flatMap { it.descendants() }.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun send(text: String) {
        chat.get().findViewById<EditText>(R.id.chat_input)!!.setText(text)
        chat.get().findViewById<View>(R.id.chat_send)!!.performClick()
        val controller = SdkInstance.getInstance().controller
        // The message is matched in the repository rather than on screen, so the reply is
        // requested only after the SDK records it as SENT.
        waitFor("the message sent", ::texts) { controller.messageRepository.loadRows().any { it.chatMessage.body == text && it.chatMessage.messageState == MessageState.SENT } }
        // Every test that calls send therefore starts from a two-message exchange before its own
        // steps.
        ChatAgent.act(Messaging.properties!!.brandId, "reply", "{\"text\": \"Hello, how can I help?\"}")
        waitFor("the agent's reply", ::texts) { "Hello, how can I help?" in texts() }
    }

    @Test
    fun theHelpButtonOpensTheConversationWithTheWelcomeMessageAndTheAgentAnswers() {
        val texts = texts()
        val welcome = Messaging.shownConversations.last().second.welcomeMessage!!
        assertEquals(welcome.message, texts[1])
        assertTrue(welcome.messageOptions.isNotEmpty())
        val quickReplies = chat.get().findViewById<View>(R.id.chat_quick_replies)!!
        // The quick-reply buttons must match the welcome options' display texts in the same order;
        // a null option fails on the !!.
        assertEquals(welcome.messageOptions.map { it!!.displayText }, quickReplies.descendants().filterIsInstance<Button>().map { it.text.toString() })

        send("Where is my order?")
        // The reply row's content description joins the agent's name and the reply text.
        waitFor("the agent's name on its reply") { rows().any { it.contentDescription?.contains("Alex: Hello, how can I help?") == true } }
        assertTrue(texts().indexOf("Where is my order?") < texts().indexOf("Hello, how can I help?"))
        // After the consumer's message, the quick-reply area shown for the welcome message is
        // gone.
        assertEquals(View.GONE, quickReplies.visibility)
        main.pause().stop().destroy()
    }

    @Test
    fun theAgentsCoBrowseInvitationAndImageOpenTheirScreens() {
        send("Can you show me?")
        val brand = Messaging.properties!!.brandId
        ChatAgent.act(brand, "cobrowse")
        // The wait passes once any row has a shown view with id f; the click then goes to the
        // first row that has such a view at all.
        waitFor("the invitation", ::texts) { rows().any { it.findViewById<View>(R.id.f)?.isShown == true } }
        rows().first { it.findViewById<View>(R.id.f) != null }.findViewById<View>(R.id.f)!!.performClick()
        waitFor("the co-browse page") { chat.get().screen<QuararaFragment>()?.view != null }
        val page = shadowOf(chat.get().screen<QuararaFragment>()!!.requireView().findViewById<WebView>(R.id.C)!!).lastLoadedUrl
        assertTrue(page, page.startsWith("http://") && "/quarara/session/" in page)
        // Going back leaves the page before the image steps run in the conversation.
        chat.get().onBackPressedDispatcher.onBackPressed()

        val image = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        // The bytes travel base64-encoded in the JSON, and the file that the full-screen view
        // opens is later compared with them byte for byte.
        ChatAgent.act(brand, "file", "{\"fileName\": \"look.png\", \"bytes_b64\": \"${java.util.Base64.getEncoder().encodeToString(image)}\"}")
        // A row counts as the image only when it has views with both ids s0 and x0.
        fun image() = rows().firstOrNull { it.findViewById<View>(R.id.s0) != null && it.findViewById<View>(R.id.x0) != null }
        waitFor("the agent's image") { image() != null }
        image()!!.findViewById<View>(R.id.s0)!!.performClick()
        waitFor("the image full screen") { chat.get().screen<ImageFragment>()?.arguments != null }
        // The fragment's URI argument is read as a file path, so the image must have been written
        // to disk for readBytes to return it.
        val shown = File(chat.get().screen<ImageFragment>()!!.requireArguments().getString(ImageFragment.IMAGE_URI_KEY)!!)
        assertTrue(image.contentEquals(shown.readBytes()))
        main.pause().stop().destroy()
    }

    @Test
    fun aLinkShowsItsPreviewAndTheAgentsVoiceMessagePlays() {
        // The URL points at the backend, which serves the page whose title the preview shows.
        send("Do you have this? ${Backend.url}/50470001.html")
        waitFor("the link's preview", ::texts) { "Slim-fit shirt in cotton poplin" in texts() }
        ChatAgent.act(Messaging.properties!!.brandId, "reply", "{\"text\": \"Yes: ${Backend.url}/50470001.html\"}")
        // Two previews are expected: one on the consumer's message and one on the agent's reply
        // carrying the same URL.
        waitFor("the agent's link's preview", ::texts) { texts().count { it == "Slim-fit shirt in cotton poplin" } == 2 }
        // The emulated device's media decoder: Robolectric's MediaPlayer plays any file as 2 s of audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        ChatAgent.act(Messaging.properties!!.brandId, "file", "{\"fileName\": \"answer.m4a\", \"bytes_b64\": \"AAAAGGZ0eXBNNEEg\"}")
        fun voice() = rows().firstOrNull { it.findViewById<View>(R.id.U0) != null }
        waitFor("the agent's voice message") { voice()?.findViewById<View>(R.id.x0)?.isShown == true }
        voice()!!.findViewById<View>(R.id.x0)!!.performClick()
        // The second argument supplies the texts shown if the wait fails. The condition needs U0
        // shown and T0 reading 00:02, which is the 2000 ms duration from the provider above in
        // minutes and seconds.
        waitFor("the voice message downloaded", { voice()!!.descendants().filterIsInstance<TextView>().map { it.text } }) {
            voice()!!.findViewById<View>(R.id.U0)!!.isShown && voice()!!.findViewById<TextView>(R.id.T0)!!.text.toString() == "00:02"
        }
        voice()!!.findViewById<View>(R.id.U0)!!.performClick()
        // Right after the click the description is string c; the next wait expects it to become
        // string d once the 2 s of playback have run.
        assertEquals(chat.get().getString(R.string.c), voice()!!.findViewById<View>(R.id.U0)!!.contentDescription)
        waitFor("the voice message played to its end") { voice()!!.findViewById<View>(R.id.U0)!!.contentDescription == chat.get().getString(R.string.d) }
        main.pause().stop().destroy()
    }

    @Test
    fun aPhotoFromTheAttachActionAndTheAgentsFormStructuredContentAndQuickRepliesAreAnswered() {
        send("Can I send you a photo?")
        val brand = Messaging.properties!!.brandId
        // A 4 by 4 RGB JPEG written to the cache dir is the photo handed back below.
        val photo = File(chat.get().cacheDir, "photo.jpg").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        chat.get().findViewById<View>(R.id.chat_attach)!!.performClick()
        // Answers the activity that the attach click started with RESULT_OK and the photo's file
        // URI, as a picker would.
        shadowOf(chat.get()).receiveResult(shadowOf(chat.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Flattens the agent's stored events: each key under events holds an array, and every
        // entry's event object is collected.
        fun sent() = ChatAgent.conversation(brand).getJSONObject("events").let { e -> e.keys().asSequence().flatMap { d -> e.getJSONArray(d).let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject("event") } } }.toList() }
        waitFor("the photo in the conversation", ::sent) { sent().any { it.optString("contentType") == "hosted/file" } }

        ChatAgent.act(brand, "form", """{"formId": "f1", "title": "Delivery address"}""")
        waitFor("the form", ::texts) { "Delivery address" in texts() }
        // Clicks the first row whose n0 view is shown; shownDialog then expects that click to have
        // opened a dialog.
        rows().first { it.findViewById<View>(R.id.n0)?.isShown == true }.findViewById<View>(R.id.n0)!!.performClick()
        val form = shownDialog()
        // The dialog must contain exactly one EditText, otherwise single() throws.
        form.window!!.decorView.descendants().filterIsInstance<EditText>().single().setText("Main Street 1")
        form.tap(AlertDialog.BUTTON_POSITIVE)
        // the agent's row shows the form submitted, the consumer's row the form's title
        waitFor("the form submitted", ::texts) { chat.get().getString(R.string.p1) in texts() && texts().count { it == "Delivery address" } == 2 }
        // Takes the first stored form answer; only one form has been submitted at this point.
        val answer = ChatAgent.conversation(brand).getJSONObject("forms").let { it.getJSONObject(it.keys().next()) }
        assertEquals("Main Street 1", answer.getString("answer"))
        // The submission event sent to the agent must carry the same submissionId as the stored
        // answer.
        assertTrue(sent().any { it.optString("contentType") == "forms/secure-submission" && it.getJSONObject("message").getString("submissionId") == answer.getString("submissionId") })

        // A vertical layout holding a text and a horizontal row with one button, whose click
        // publishes Size M.
        ChatAgent.act(brand, "rich", """{"content": {"type": "vertical", "elements": [{"type": "text", "text": "Which size?"},
            {"type": "horizontal", "elements": [{"type": "button", "title": "M", "click": {"actions": [{"type": "publishText", "text": "Size M"}]}}]}]}}""")
        waitFor("the structured content", ::texts) { "Which size?" in texts() }
        rows().flatMap { it.descendants() }.first { it is Button && it.text.toString() == "M" }.performClick()
        // The click sends the publishText action's text, not the button's title M.
        waitFor("the answer in the conversation", ::sent) { sent().any { it.optString("message") == "Size M" } }

        ChatAgent.act(brand, "reply", """{"text": "Anything else?", "quickReplies": {"type": "quickReplies", "itemsPerRow": 2, "replies": [
            {"type": "button", "title": "No", "click": {"actions": [{"type": "publishText", "text": "No, thanks"}]}}]}}""")
        val quickReplies = chat.get().findViewById<View>(R.id.chat_quick_replies)!!
        fun no() = quickReplies.descendants().firstOrNull { it is Button && it.text.toString() == "No" }
        // The quick-reply area must be visible again and contain the No button before the click.
        waitFor("the agent's quick replies", ::texts) { quickReplies.visibility == View.VISIBLE && no() != null }
        no()!!.performClick()
        // As with structured content, the sent message is the action's text, not the title No.
        waitFor("the quick reply in the conversation", ::sent) { sent().any { it.optString("message") == "No, thanks" } }
        main.pause().stop().destroy()
    }

    @Test
    fun theAgentsSchedulerOpensOnItsFirstDayWithASlotAndThePickedSlotGoesBackIntoTheConversation() {
        send("I need a fitting")
        val brand = Messaging.properties!!.brandId
        // Seconds since the epoch for local time, days from now at hour:00:00; for example, at(2,
        // 14) is two days ahead at 14:00. Any milliseconds are cut off by the integer division by
        // 1000.
        fun at(days: Int, hour: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis / 1000
        // Two slots two days ahead, one nine days ahead, and one a day ahead with only a start, no
        // id and no title.
        val slots = """[{"id": "s1", "title": "Fitting", "start": ${at(2, 10)}, "end": ${at(2, 11)}}, {"id": "s2", "title": "Fitting", "start": ${at(2, 14)}},
            {"id": "s3", "title": "Styling", "start": ${at(9, 9)}}, {"start": ${at(1, 9)}}]"""
        ChatAgent.act(brand, "scheduler", """{"title": "Book a fitting", "slots": $slots}""")
        waitFor("the scheduler message", ::texts) { "Book a fitting" in texts() }
        rows().flatMap { it.descendants() }.first { it is Button && it.text.toString() == "Book a fitting" }.performClick()

        val scheduler = shownDialog()
        val slotList = scheduler.window!!.decorView.descendants().filterIsInstance<RecyclerView>().single()
        // Expects two rows, the number of titled slots at(2, …) produces; the untitled slot one
        // day ahead is not among them.
        waitFor("the first day's slots") { slotList.rows().size == 2 }
        // Index 1 is the second of those rows, which the assertion below ties to s2 at 14:00.
        slotList.rows()[1].performClick()
        scheduler.tap(AlertDialog.BUTTON_POSITIVE)
        // The picked slot's text must start with its title and a newline and must not contain
        // null.
        waitFor("the picked slot in the conversation", ::texts) { texts().any { it.startsWith("Fitting\n") && "null" !in it } }
        val events = ChatAgent.conversation(brand).getJSONObject("events")
        val sent = events.keys().asSequence().flatMap { dialog -> events.getJSONArray(dialog).let { e -> (0 until e.length()).map(e::getJSONObject) } }
        // The last event that has metadata carries the picked slot as its first metadata entry.
        val slot = sent.last { it.has("metadata") }.getJSONArray("metadata").getJSONObject(0)
        // start is compared as Long seconds, the same value at(2, 14) produced for the scheduler.
        assertEquals(listOf("scheduleSlot", "s2", at(2, 14)), listOf(slot.getString("type"), slot.getString("id"), slot.getLong("start")))
        main.pause().stop().destroy()
    }
}
