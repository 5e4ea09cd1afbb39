package com.brisadex.services.videoplayer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.ProductDetailActivity
import home.HomeSlotFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.events.PlaybackController
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.rows
import testing.screen
import testing.waitFor

/** B3: a home live-shopping teaser opens the live player of the market's country; its share sends the event link with the time, a product tap opens the PDP. */
@RunWith(RobolectricTestRunner::class)
class LiveShoppingTest : AppStartTest() {
    @Test
    fun liveTeaserOpensThePlayerAndAProductTapThePdp() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        // the home pager adds its slot once the home pages are back from the backend stand-in
        var link: View? = null
        waitFor("the live teaser's link") {
            val teasers = main.screen<HomeSlotFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.rows().orEmpty()
            link = teasers.flatMap { it.descendants() }.firstOrNull { (it as? TextView)?.text == "Live ansehen" && it.hasOnClickListeners() }
            link != null
        }
        link!!.performClick()

        val player = shadowOf(main).nextStartedActivity
        assertEquals(GaldalioActivity::class.java.name, player.component?.className)
        // a German shopper's player goes to the EU server, which the market's country chooses
        assertEquals("DE", player.getStringExtra("extra_key_country_iso_code"))
        val live = Robolectric.buildActivity(GaldalioActivity::class.java, player).setup()
        val playback = live.get().scope.get<PlaybackController>()
        // a share from the player carries the opened event and the playback time
        runBlocking { playback.sendShareUrl("https://player.example/x?time=42", "https://player.example/x?eventId=event-7&time=42") }
        AppStart.settle()
        val share = shadowOf(live.get()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://lcx-player.galdalio.com/default/?eventId=event-7&time=42", share.getStringExtra(Intent.EXTRA_TEXT))

        runBlocking { playback.openProduct("event-7", "50012345", "campaign-3") }
        AppStart.settle()

        val pdp = shadowOf(live.get()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, pdp.component?.className)
        assertEquals("50012345", pdp.data?.getQueryParameter("productId"))
        live.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
