package loyalty

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.result
import voucher.VoucherFragment

/** L1: the promotions link of a logged-in customer opens the Account tab's loyalty hub on its vouchers tab, loaded from the shop. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppStart.beforeClass()
    }

    @After fun after() = AppStart.after()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun vouchersLinkOpensTheLoyaltyHubOnItsVouchersTab() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val customers = RepositoryLocator.instance.getCustomerRepository()
        customers.registerCustomer(Customer("").apply {
            login = "lea.link@example.com"; email = login; firstName = "Lea"; lastName = "Link"; salutation = "Ms"
        }, null, false, "secret-1").result()
        customers.fetchCustomer(SettingsRepository.Credentials("lea.link@example.com", "secret-1")).result()

        main.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.myhb.lam.vouchers")))
        val hub = main.supportFragmentManager.all().filterIsInstance<LoyaltyFragment>().single()
        val promotions = ViewModelProvider(hub)[LoyaltyViewModel::class.java].viewData
        repeat(300) { if (promotions.value?.lamPromotionRes?.data == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("LAM-2026", promotions.value!!.lamPromotionRes.data!!.id)
        assertTrue(main.supportFragmentManager.all().any { it is VoucherFragment && it.isResumed })
        controller.pause().stop().destroy()
    }
}
