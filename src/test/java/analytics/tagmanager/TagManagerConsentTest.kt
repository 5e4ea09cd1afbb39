/*
 * Builds a tag manager provider over a core SDK configured for GDPR and checks that a purchase
 * event is dispatched only between enable and disable. Koin is started inside the test to supply
 * the loggers and stopped after it, so every run gets a fresh container.
 */
package analytics.tagmanager

import analytics.events2.PurchaseEventBuilder
import app.logging.di.LoggingKoinModule
import consentsource.ConsentSourceImpl
import kotlinx.coroutines.runBlocking
import logging.Logger2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacy.PrivacyConfigurer
import privacy.PrivacyRegulation
import sdk.CoreSdk
import sdk.Environment
import sdk.SdkConfig

/** Under GDPR the tag manager takes events only while its consent tracker is enabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagManagerConsentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun consentSwitchesTagManagerEvents() = runBlocking {
        val koin = startKoin { modules(LoggingKoinModule.getModule()) }.koin
        // Resolves a Logger2 with the given class as its parameter, one per component.
        fun log(c: Class<*>) = koin.get<Logger2> { parametersOf(c) }
        val config = SdkConfig(RuntimeEnvironment.getApplication(), "YOUR_ACCOUNT", "YOUR_PROFILE", Environment.PROD)
            .also { PrivacyConfigurer.configure(it, PrivacyRegulation.GDPR) }
        val sdk = CoreSdk.create("main", config)
        val tracker = TagManagerProvider(ConsentSourceImpl(sdk, log(ConsentSourceImpl::class.java)), log(TagManagerProvider::class.java))
        val purchase = PurchaseEventBuilder().setCurrency("EUR").setValue(59.95).create()

        // Before enable, track still reports success, yet nothing reaches the SDK: the event is
        // dropped, not failed.
        assertTrue(tracker.track(purchase).isSuccess)
        assertTrue(sdk.dispatched().isEmpty())

        tracker.enable()
        tracker.track(purchase)
        // After enable, exactly one event named purchase is dispatched, carrying its currency in
        // the data map.
        assertEquals(listOf("purchase"), sdk.dispatched().map { it.name })
        assertEquals("EUR", sdk.dispatched().single().data["currency"])

        tracker.disable()
        tracker.track(purchase)
        // The count stays at 1, because the event tracked after disable is not dispatched.
        assertEquals(1, sdk.dispatched().size)
    }
}
