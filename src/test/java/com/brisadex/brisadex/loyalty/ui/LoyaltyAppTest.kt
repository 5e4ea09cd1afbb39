package com.brisadex.brisadex.loyalty.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import apiconfig.ApiEnvironment
import app.config.ConfigRepository
import app.content.RewardItem
import app.data.prefs.LoyaltyRepository
import app.locator2.RepositoryLocator
import app.loyalty.repository.LoyaltyRepositoryImpl
import app.loyalty3.LoyaltyCoordinator
import app.model.provider.RewardSource
import com.brisadex.repositories.config.Mandator
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import java.time.Duration

/**
 * L4/L5: the account screen's loyalty entry as the program joins it - LoyaltyCoordinator starts
 * LoyaltyMainActivity, whose Compose app goes from the splash through a new member's onboarding
 * to the dashboard, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyAppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.beforeClass()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetTheMarket() = AppStart.after()

    /**
     * Lets the main looper run for [seconds], handing Compose the state changes first, as its global snapshot manager does: that
     * manager is started once a process, and a main looper reset between earlier Compose tests can leave it waiting for good.
     */
    private fun settle(seconds: Long = 5) = repeat(seconds.toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The Compose app's semantics nodes (its texts and click actions). */
    private fun nodes(view: View): List<SemanticsNode> {
        if (view is RootForTest) return view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        return (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { nodes((view as ViewGroup).getChildAt(it)) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(activity: Activity) = nodes(activity.window.decorView).flatMap { it.texts() }

    /** Runs the main looper until the app shows what [shows] looks for (its loads run on threads of their own), at most about 2 minutes. */
    private fun waitFor(activity: Activity, shows: (List<String>) -> Boolean): List<String> {
        repeat(100) {
            settle(1)
            texts(activity).let { if (shows(it)) return it }
            Thread.sleep(200)
        }
        return texts(activity)
    }

    /** Clicks the text's node or the nearest clickable node around it, as a tap on the text would. */
    private fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity.window.decorView).firstOrNull { n -> n.texts().any { it.equals(text, ignoreCase = true) } }
        assertTrue("$text in ${texts(activity)}", node != null)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun theCoordinatorOpensTheLoyaltyAppOnTheDashboard() {
        // a set-up app, as its cold start runs it (AppInitializer.start): the market's repositories, then the full dependency strategy
        AppStart.setUp(Mandator.DE_EN)
        val settings = LoyaltyRepository(app)

        // the account screen's activity starts it, as MyAccountFragment does with requireContext()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoyaltyCoordinator(
            Dispatchers.Unconfined, host, {}, null, Mandator.DE_EN,
            LoyaltyRepositoryImpl(RepositoryLocator.customerRepository, RepositoryLocator.storeVisitsProvider, RepositoryLocator.settingsRepository),
            object : RewardSource {
                override fun getItem() = RewardItem("c1", "100", "Ada", "Lovelace", "ada@example.com")
            },
            object : ConfigRepository() {
                override var selectedMode: ApiEnvironment? = null
            },
            settings,
        ).start()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(LoyaltyMainActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(LoyaltyMainActivity::class.java, started).setup().get()
        // a customer new to the programme: the splash gives way to the onboarding
        assertTrue(AppStart.crashes.toString(), "START" in waitFor(activity) { "START" in it })
        click(activity, "START")
        // the onboarding's own timer (a thread of its own) ends its 10-second delay: then its last page leads to the dashboard
        val last = waitFor(activity) { shown -> shown.any { it.equals("Go to dashboard", ignoreCase = true) || it.equals("Skip", ignoreCase = true) } }
        click(activity, if (last.any { it.equals("Go to dashboard", ignoreCase = true) }) "Go to dashboard" else "Skip")

        // the dashboard: the welcome, the level progress and the top bar it sets up (back to my account, the member ID action)
        val expected = listOf("ADA", "LEVEL 2", "MY ACCOUNT", "MEMBER ID")
        val dashboard = waitFor(activity) { shown -> expected.all { it in shown } }
        assertTrue("$dashboard ${AppStart.crashes}", expected.all { it in dashboard })
    }
}
