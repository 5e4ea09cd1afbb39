package com.brisadex.brisadex

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brisadex.brisadex.onboarding.BrandSelectFragment
import com.brisadex.brisadex.onboarding.CountrySelectFragment
import com.brisadex.brisadex.onboarding.LocationSelectorFragment
import com.brisadex.brisadex.onboarding.OnboardingActivity
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.SettingsRepository
import evlabex.MandatorAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest
import testing.unreadableTexts

/**
 * The start path as Android runs it: Robolectric creates App from the manifest (A1), the launcher
 * activity routes (A2), onboarding confirms a market (A3) and a brand (A4).
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun settle() = AppStart.settle()

    private fun onboarding(): OnboardingActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get().also { settle() }
    }

    @Test
    fun coldStartLoadsKoinAndLeavesAFirstRunWithoutRepositories() {
        assertTrue(app is App)
        assertTrue(GlobalContext.get().getOrNull<SettingsRepository>() != null)
        assertFalse(RepositoryLocator.isInitialized())
    }

    @Test
    fun firstRunLandsOnTheMarketScreen() {
        val activity = onboarding()
        val fragment = activity.supportFragmentManager.fragments.single()
        assertTrue(fragment is CountrySelectFragment)
        val label = fragment.requireView().findViewById<TextView>(R.id.tvCountrySelect)!!.text.toString()
        assertTrue(label.isNotBlank())

        // the label opens the country and language list: each language's word reads on the white list, the current (disabled) one too
        fragment.requireView().findViewById<TextView>(R.id.tvCountrySelect)!!.performClick()
        settle()
        val markets = activity.supportFragmentManager.fragments.last { it.isVisible } as LocationSelectorFragment
        val list = markets.requireView().findViewById<RecyclerView>(R.id.itemList)!!
        list.scrollToPosition((list.adapter as MandatorAdapter).viewModels.indexOfFirst { (it as MandatorAdapter.MandatorViewModel).isSelected })
        settle()
        assertEquals(emptyList<String>(), list.unreadableTexts())
    }


    @Test
    fun confirmingTheMarketStoresItAndChoosingABrandRestartsWithShowCmp() {
        val activity = onboarding()
        activity.findViewById<TextView>(R.id.btnCountryConfirm)!!.performClick()
        settle()
        assertTrue(RepositoryLocator.isInitialized())
        assertTrue(RepositoryLocator.settingsRepository.getMandator().isActive)
        val brandScreen = activity.supportFragmentManager.fragments.last { it.isVisible }
        assertTrue(brandScreen is BrandSelectFragment)

        activity.findViewById<TextView>(R.id.bossButton)!!.performClick()
        settle()
        assertEquals(Brand.BOSS, RepositoryLocator.settingsRepository.getBrand())
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("showCMP", false))
    }

    @Test
    fun aSetUpAppGoesToMainActivityWithTheDeepLinkAndItsTabs() {
        // A stored market: finishSetup and reset (as on the next cold start) set the RepositoryLocator delegate and the full dependency strategy.
        AppStart.setUp()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://product/1"))
        Robolectric.buildActivity(LauncherActivity::class.java, link).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(link.data, next.data)

        // the main screen: the five tabs (Home/Shop/Wishlist/Basket/Account), Home first
        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { settle() }
        val main = controller.get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        assertEquals(5, tabs.menu.size())
        assertEquals(tabs.menu.getItem(0).itemId, tabs.selectedItemId)
        // its screens stop observing, so late answers of the market's requests don't reach the next test's app
        controller.pause().stop().destroy()
    }
}
