package app.alert

import android.content.SharedPreferences
import android.widget.TextView
import app.alerts.AlertDialogFragment
import app.locator2.RepositoryLocator
import app.version.VersionComparator
import com.brisadex.brisadex.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.idleUntil
import testing.unreadableTexts

/**
 * A6: the start fetches Remote Config (RemoteConfigManager.refresh from App, showAlert from MainActivity) and shows its
 * alert: a blocking one only when min_app_version is above the app's 4.40.0, a non-blocking one once while show_alert stays on.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteAlertTest : AppStartTest() {
    companion object {
        /** Firebase keeps its default app across the JVM: the first App here starts its own, as a new process does. */
        @JvmStatic
        @BeforeClass
        fun freshFirebase() {
            runCatching { FirebaseApp.getInstance().delete() }
        }
    }

    /** The alert's values stay with Firebase's default app, which outlives the class: later classes start without them. */
    @After
    fun forgetTheValues() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * Nothing answers Firebase's servers here: the values are given as Remote Config's in-app defaults, and the last
     * successful fetch is stored as Firebase stores it, so fetchAndActivate completes from the fetch interval's cache.
     */
    private fun serve(vararg values: Pair<String, Any>) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf(*values))
        repeat(100) { if (config.getString("alert_values") != values.toMap()["alert_values"]) Thread.sleep(20) }
        // the fetch metadata this Remote Config instance keeps (its own SharedPreferences): a successful fetch just now
        val metadata = FirebaseRemoteConfig::class.java.getDeclaredField("frcMetadata").apply { isAccessible = true }.get(config)
        val stored = metadata.javaClass.getDeclaredField("frcMetadata").apply { isAccessible = true }.get(metadata) as SharedPreferences
        stored.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit()
    }

    /** The title and cancelability of the alert MainActivity shows on start, if any; its texts and its actions' words read on it. */
    private fun shownAlert(): Pair<String, Boolean>? {
        val controller = AppStart.mainActivity()
        fun shown() = controller.get().supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull()
        idleUntil(40) { shown() != null }
        shown()?.let { AppStart.settle(); assertEquals(emptyList<String>(), it.requireView().unreadableTexts()) }
        val alert = shown()
            ?.let { it.requireView().findViewById<TextView>(R.id.tvTitle)!!.text.toString() to it.isCancelable }
        controller.pause().stop().destroy()
        return alert
    }

    @Test
    fun anOutdatedAppGetsTheBlockingAlert() {
        serve("show_alert" to true, "min_app_version" to "4.41.0", "einstein_pdp_recommenderName" to "pdp-similar",
            "alert_values" to """{"blocking":true,"title":"Please update","message":"This version is no longer supported.","actions":[{"label":"Store","targetUri":"market://details?id=com.brisadex.brisadex"}]}""")
        assertEquals("Please update" to false, shownAlert())
        assertEquals("pdp-similar", RepositoryLocator.recommendationRepository.recommendationTrackingId)
    }

    @Test
    fun theAlertOutlivesARotation() {
        serve("show_alert" to true, "min_app_version" to "4.41.0", "alert_values" to """{"blocking":true,"title":"Please update"}""")
        val controller = AppStart.mainActivity()
        fun titles() = controller.get().supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
            .map { it.requireView().findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
        idleUntil(40) { titles().isNotEmpty() }
        controller.recreate()
        AppStart.settle()
        assertEquals("Please update", titles().first())
        controller.pause().stop().destroy()
    }

    @Test
    fun blockingOnlyWhenOutdatedAndANonBlockingAlertOnce() {
        val blocking = """{"blocking":true,"title":"Please update"}"""
        serve("show_alert" to true, "min_app_version" to "4.40", "alert_values" to blocking)
        assertNull(shownAlert())
        // versions compare by number, part by part
        assertTrue(VersionComparator().isUpdateRequired("4.40.0", "4.100.0"))

        serve("show_alert" to true, "min_app_version" to "4.40.0", "alert_values" to """{"blocking":false,"title":"New in the app","actions":[{"label":"Later"},{"label":"Shop now","targetUri":"brisadex://home"}]}""")
        assertEquals("New in the app" to true, shownAlert())
        assertNull(shownAlert())
        // switching alerts off clears the seen flag
        serve("show_alert" to false, "alert_values" to "{}")
        assertNull(shownAlert())
        assertFalse(RepositoryLocator.settingsRepository.isOptionalUpdateDialogShown())
    }
}
