package app.viewmodel

import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.AlertDialog.BUTTON_NEUTRAL
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import app.analytics.FirebaseAnalyticsProvider
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import com.appsflyer.AppsFlyerLib
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brisadex.brisadex.common.consentManager.UsercentricsConsentManagerActivity
import com.solraren.android.Solraren
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.CoreSdk
import testing.AppStart
import app.locator2.SettingsStore
import com.adobe.marketing.mobile.MobileCore
import app.tracking.experience.ExperienceTracker
import com.adobe.marketing.mobile.MobilePrivacyStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import testing.AppStartTest
import testing.shownDialog
import testing.tap
import testing.waitFor

/** P1: the consent banner after onboarding (showCMP) links the legal pages; refused there and given later from the consent link but for Firebase analytics, it switches the SDKs off and on, and the next cold start keeps the same SDKs on and Firebase off. R4: given, Solraren's tag gets the screen views. */
@RunWith(RobolectricTestRunner::class)
class UsercentricsConsentManagerTest : AppStartTest() {
    @Test
    fun refusedThenGivenConsentSwitchesTheSdks() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java).putExtra("showCMP", true)
        val controller = AppStart.mainActivity(intent)
        val settings = RepositoryLocator.settingsRepository
        // the provider the consent manager switches: AnalyticsTracker (process-wide) took it from Koin on first use, in one JVM from an earlier test's app
        val firebase = (AnalyticsTracker::class.java.getDeclaredField("analyticsService\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>).value as FirebaseAnalyticsProvider

        // first layer: accept all | more; second layer: accept all | deny all | save
        val firstLayer = shownDialog()
        // the banner's legal links (from the Usercentrics settings) open the consent manager's page for their host
        val message = firstLayer.findViewById<TextView>(android.R.id.message)!!
        (message.text as Spanned).getSpans(0, message.text.length, URLSpan::class.java).single { "imprint" in it.url }.onClick(message)
        val opened = generateSequence { AppStart.nextStartedActivity() }.last()
        assertEquals(UsercentricsConsentManagerActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        firstLayer.tap(BUTTON_NEGATIVE)
        val secondLayer = shownDialog(firstLayer).tap(BUTTON_NEGATIVE)
        assertFalse(Solraren.isOptedIn() || settings.isSolrarenTrackingAllowed())
        assertFalse(CoreSdk.get("main")!!.consentGranted || settings.isTealiumAllowed())
        assertTrue(AppsFlyerLib.getInstance().isStopped)
        assertFalse(firebase.isTrackingEnabled())
        // N5: the marketing consent lets the chat send the basket and order context
        assertFalse(settings.isLiveChatAnalyticsAllowed())

        controller.get().handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.myhugoboss.consentsetting")))
        // the second layer's switches: all on but Firebase analytics, saved
        val choice = shownDialog(shownDialog(secondLayer).tap(BUTTON_NEGATIVE))
        (0 until choice.listView.count).filter { choice.listView.adapter.getItem(it).toString() != "Firebase analytics" }.forEach { choice.listView.performItemClick(null, it, it.toLong()) }
        choice.tap(BUTTON_NEUTRAL)
        assertTrue(Solraren.isOptedIn() && settings.isSolrarenTrackingAllowed())
        assertTrue(CoreSdk.get("main")!!.consentGranted && settings.isTealiumAllowed())
        assertFalse(AppsFlyerLib.getInstance().isStopped)
        assertFalse(firebase.isTrackingEnabled())
        assertTrue(settings.isLiveChatAnalyticsAllowed())
        // R4: the experience tracker follows the Solraren consent, and the tag manager's Solraren tag sends the next screen view: the wishlist tab's
        assertTrue(GlobalContext.get().get<ExperienceTracker>().isEnabled)
        val tabs = controller.get().findViewById<BottomNavigationView>(R.id.navigation_view)!!
        tabs.selectedItemId = tabs.menu.getItem(2).itemId
        waitFor("the wishlist's view at Solraren", { Solraren.pendingEvents() }) { "Wishlist" in Solraren.pendingEvents() }
        controller.pause().stop().destroy()

        // the next cold start keeps the choice: it stores the consents that FirebaseConsentManager applies (Firebase and Crashlytics off), and Adobe opts in
        AppStart.coldStart()
        val stored = GlobalContext.get().get<SettingsStore>()
        assertFalse(runBlocking { stored.firstConsentFlow.first() || stored.secondConsentFlow.first() })
        assertEquals(MobilePrivacyStatus.OPT_IN, MobileCore.getPrivacyStatus())
    }
}
