package app.chat

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.ConversationActivity
import com.evdedex.messaging.Messaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quarara.ImageFragment
import quarara.QuararaFragment
import stubs.server.Backend
import testing.AppStart
import testing.descendants
import testing.rows
import testing.screen
import testing.shownDialog
import testing.tap
import testing.waitFor
import java.io.File
import java.net.URL
import java.util.Calendar

/** N1, N3 and N4: the conversation that the help button opens, with the stand-in agent on the backend's side. */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()

    private val main by lazy { AppStart.mainActivity() }
    private val chat by lazy {
        main.get().openHelpChat()
        var intent: Intent? = null
        waitFor("the conversation screen") {
            intent = intent ?: AppStart.nextStartedActivity()?.takeIf { it.component?.className == ConversationActivity::class.java.name }
            intent != null
        }
        Robolectric.buildActivity(ConversationActivity::class.java, intent).setup()
    }

    private fun rows() = chat.get().findViewById<RecyclerView>(R.id.chat_messages)!!.rows()

    private fun texts() = rows().flatMap { it.descendants() }.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun send(text: String) {
        chat.get().findViewById<EditText>(R.id.chat_input)!!.setText(text)
        chat.get().findViewById<View>(R.id.chat_send)!!.performClick()
        waitFor("the message sent", ::texts) { text in texts() && Backend.chatAgent(Messaging.properties!!.brandId, "reply", "{\"text\": \"Hello, how can I help?\"}") == 200 }
        waitFor("the agent's reply", ::texts) { "Hello, how can I help?" in texts() }
    }

    @Test
    fun theHelpButtonOpensTheConversationWithTheWelcomeMessageAndTheAgentAnswers() {
        val texts = texts()
        val welcome = Messaging.shownConversations.last().second.welcomeMessage!!
        assertEquals(welcome.message, texts[1])
        assertTrue(welcome.messageOptions.isNotEmpty())
        val quickReplies = chat.get().findViewById<View>(R.id.chat_quick_replies)!!
        assertEquals(welcome.messageOptions.map { it!!.displayText }, quickReplies.descendants().filterIsInstance<Button>().map { it.text.toString() })

        send("Where is my order?")
        assertTrue(texts().indexOf("Where is my order?") < texts().indexOf("Hello, how can I help?"))
        assertEquals(View.GONE, quickReplies.visibility)
        main.pause().stop().destroy()
    }

    @Test
    fun theAgentsCoBrowseInvitationAndImageOpenTheirScreens() {
        send("Can you show me?")
        val brand = Messaging.properties!!.brandId
        assertEquals(200, Backend.chatAgent(brand, "cobrowse"))
        waitFor("the invitation", ::texts) { rows().any { it.findViewById<View>(R.id.f)?.isShown == true } }
        rows().first { it.findViewById<View>(R.id.f) != null }.findViewById<View>(R.id.f)!!.performClick()
        waitFor("the co-browse page") { chat.get().screen<QuararaFragment>()?.view != null }
        val page = shadowOf(chat.get().screen<QuararaFragment>()!!.requireView().findViewById<WebView>(R.id.C)!!).lastLoadedUrl
        assertTrue(page, page.startsWith("http://") && "/quarara/session/" in page)
        chat.get().onBackPressedDispatcher.onBackPressed()

        val image = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        assertEquals(200, Backend.chatAgent(brand, "file", "{\"fileName\": \"look.png\", \"bytes_b64\": \"${java.util.Base64.getEncoder().encodeToString(image)}\"}"))
        waitFor("the agent's image") { rows().any { it.findViewById<View>(R.id.s0) != null } }
        rows().first { it.findViewById<View>(R.id.s0) != null }.findViewById<View>(R.id.s0)!!.performClick()
        waitFor("the image full screen") { chat.get().screen<ImageFragment>()?.arguments != null }
        val shown = File(chat.get().screen<ImageFragment>()!!.requireArguments().getString(ImageFragment.IMAGE_URI_KEY)!!)
        assertTrue(image.contentEquals(shown.readBytes()))
        main.pause().stop().destroy()
    }

    @Test
    fun theAgentsSchedulerOpensOnItsFirstDayWithASlotAndThePickedSlotGoesBackIntoTheConversation() {
        send("I need a fitting")
        val brand = Messaging.properties!!.brandId
        fun at(days: Int, hour: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis / 1000
        val slots = """[{"id": "s1", "title": "Fitting", "start": ${at(2, 10)}, "end": ${at(2, 11)}}, {"id": "s2", "title": "Fitting", "start": ${at(2, 14)}},
            {"id": "s3", "title": "Styling", "start": ${at(9, 9)}}, {"start": ${at(1, 9)}}]"""
        assertEquals(200, Backend.chatAgent(brand, "scheduler", """{"title": "Book a fitting", "slots": $slots}"""))
        waitFor("the scheduler message", ::texts) { "Book a fitting" in texts() }
        rows().first { row -> row.descendants().any { it is TextView && it.text.toString() == "Book a fitting" } }.performClick()

        val scheduler = shownDialog()
        val slotList = scheduler.window!!.decorView.descendants().filterIsInstance<RecyclerView>().single()
        waitFor("the first day's slots") { slotList.rows().size == 2 }
        slotList.rows()[1].performClick()
        scheduler.tap(AlertDialog.BUTTON_POSITIVE)
        waitFor("the picked slot in the conversation", ::texts) { texts().any { it.startsWith("Fitting\n") && "null" !in it } }
        val events = JSONObject(URL(Backend.url + "/__test/chat/$brand/latest").readText()).getJSONObject("events")
        val sent = events.keys().asSequence().flatMap { dialog -> events.getJSONArray(dialog).let { e -> (0 until e.length()).map(e::getJSONObject) } }
        val slot = sent.last { it.has("metadata") }.getJSONArray("metadata").getJSONObject(0)
        assertEquals(listOf("scheduleSlot", "s2", at(2, 14)), listOf(slot.getString("type"), slot.getString("id"), slot.getLong("start")))
        main.pause().stop().destroy()
    }
}
