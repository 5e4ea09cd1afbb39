package com.brisadex.repositories.repository.shop

import android.app.Application
import app.locator2.AppComponent
import app.locator2.AppDependencies
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.result
import testing.appDependencies
import testing.startRepositories

/**
 * The legal links and texts (basket, registration, gift card footers) through the AEM page repository as
 * AppDependencies hands it out: markets but the US keep the legal content bundled with the app; the US
 * market's comes from the content server (the AEM stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AemShopRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    @Before
    fun locator() = startRepositories()

    private fun dependencies(mandator: Mandator) = appDependencies(mandator)

    @After
    fun stop() = stopKoin()

    @Test
    fun aMarketShowsItsBundledLegalContentOnlyTheUsAsksTheContentServer() {
        RepositoryLocator.clear(AppComponent.AuthSource.CACHE)
        val bundled = RepositoryLocator.shopRepository.legalItems.result().data!!
        assertEquals("All prices incl. VAT.", bundled.textFields!!.first().text)

        RepositoryLocator.clear(AppComponent.AuthSource.CACHE)
        RepositoryLocator.setDelegate(dependencies(Mandator.US))
        val served = RepositoryLocator.shopRepository.legalItems.result().data!!
        assertEquals(listOf("imprint", "privacy", "terms"), served.linkItems!!.map { it.textId })
        assertEquals("(c) Stub shop", served.textFields!!.first().text)
    }
}
