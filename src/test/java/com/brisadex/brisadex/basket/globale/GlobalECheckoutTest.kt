package com.brisadex.brisadex.basket.globale

import android.app.Application
import android.os.Looper
import app.di2.SettingsModule
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.logging.di.LoggingKoinModule
import app.order.Order
import app.service.RequestExecutor
import com.brisadex.repositories.config.Mandator
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.appDependencies

/**
 * H10: a Global-E market's checkout opens the hosted Global-E page of the market's server, with the customer's
 * Global-E token appended (the site preferences name no checkout URL, so the server's fallback URL is used).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalECheckoutTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun market() {
        startKoin {
            androidContext(app)
            // The purchase tracker is not what this test is about: a no-op one stands in for the analytics SDKs.
            modules(SettingsModule.getSettingsModule(), LoggingKoinModule.getModule(), module {
                single<RequestExecutor> { object : RequestExecutor { override suspend fun execute(pageType: PageType, order: Order) = null } }
            })
        }
        RepositoryLocator.setDelegate(appDependencies(Mandator.AU))
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theHostedCheckoutPageOfTheMarketOpensWithTheToken() {
        val viewModel = GlobalECheckoutViewModel(app)
        viewModel.storeName = "gle-token-1"
        val url = viewModel.url
        url.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (url.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val page = URL(url.value + viewModel.storeName).openConnection() as HttpURLConnection
        assertTrue(url.value, url.value!!.endsWith("/globale/"))
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.bufferedReader().readText().contains("Global-E checkout"))
    }
}
