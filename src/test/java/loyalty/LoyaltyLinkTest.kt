package loyalty

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.brisadex.brisadex.common.view.HBButton
import config.HubStart
import androidx.recyclerview.widget.RecyclerView
import de.renrifen.mad.core.resources.DataResource
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import testing.waitFor
import testing.AppStart
import testing.AppStartTest
import testing.ShopClient
import testing.allFragments
import testing.descendants
import testing.idleUntil
import testing.rows
import testing.result
import voucher.VoucherFragment
import terms.LoyaltyTermsBottomSheet
import testing.unreadableTexts
import android.view.View
import com.brisadex.brisadex.R

/**
 * L1: the promotions link of a logged-in customer opens the Account tab's loyalty hub on its vouchers tab, loaded from the shop.
 * L3: the voucher the promotion gave for two orders is applied from its dialog and goes into the basket.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyLinkTest : AppStartTest() {
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun vouchersLinkOpensTheLoyaltyHubOnItsVouchersTab() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        val customers = RepositoryLocator.instance.getCustomerRepository()
        customers.registerCustomer(Customer("").apply {
            login = "lea.link@example.com"; email = login; firstName = "Lea"; lastName = "Link"; salutation = "Ms"
        }, null, false, "secret-1").result()
        // she joins the promotion and orders twice before she logs in to the app, which then makes her basket (the shop keeps one a customer)
        ShopClient().apply {
            call("POST", "customers/auth", """{"type":"credentials"}""", "lea.link@example.com:secret-1")
            call("POST", "custom_objects/Ocapi/lam-promotion-participate?promotionId=LAM-2026", "{}")
            repeat(2) { paidOrder("lea.link@example.com", "secret-1") }
        }
        customers.fetchCustomer(SettingsRepository.Credentials("lea.link@example.com", "secret-1")).result()
        waitFor("her basket", done = HubStart::appsBasketIsTheCustomers)

        main.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.myhb.lam.vouchers")))
        val hub = main.supportFragmentManager.all().filterIsInstance<LoyaltyFragment>().single()
        val promotions = ViewModelProvider(hub)[LoyaltyViewModel::class.java].viewData
        repeat(300) { if (promotions.value?.lamPromotionRes?.data == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("LAM-2026", promotions.value!!.lamPromotionRes.data!!.id)
        assertTrue(main.supportFragmentManager.all().any { it is VoucherFragment && it.isResumed })

        // L1's terms link opens the voucher conditions sheet, whose words read on the sheet (dark on its white); its close icon closes it
        main.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.myhb.lam.terms")))
        fun terms() = main.allFragments().filterIsInstance<LoyaltyTermsBottomSheet>().lastOrNull { it.isAdded }
        fun termsTexts() = terms()?.view?.descendants()?.filterIsInstance<TextView>().orEmpty().filter { it.width > 0 && !it.text.isNullOrBlank() }
        assertTrue(idleUntil { termsTexts().any { it.text.toString() == "Voucher conditions" } })
        assertEquals(emptyList<String>(), terms()!!.dialog!!.window!!.decorView.unreadableTexts())
        terms()!!.requireView().findViewById<View>(R.id.image_view_2)!!.performClick()
        assertTrue(idleUntil { terms() == null })

        // L3: the voucher's row opens its dialog, whose apply puts the code into the basket
        val list = main.allFragments().filterIsInstance<VoucherFragment>().single().requireView().descendants().filterIsInstance<RecyclerView>().first()
        assertTrue(idleUntil { list.adapter!!.itemCount > 0 })
        HubStart.layOut(list)
        list.rows().flatMap { it.descendants() }.last { it.hasOnClickListeners() }.performClick()
        fun apply() = main.allFragments().lastOrNull { it.javaClass.simpleName == "VoucherDetailDialog" && it.isAdded }?.view?.descendants()?.filterIsInstance<HBButton>()?.firstOrNull()
        assertTrue(idleUntil { apply()?.let { it.isEnabled && it.hasOnClickListeners() } == true })
        // the voucher's sheet, like the conditions sheet, has its words dark on its white
        val voucherSheet = main.allFragments().last { it.javaClass.simpleName == "VoucherDetailDialog" && it.isAdded } as DialogFragment
        assertEquals(emptyList<String>(), voucherSheet.dialog!!.window!!.decorView.unreadableTexts())
        // the applied state re-sets its icon on each layout pass, which asks for the next: frames come as messages, so the looper runs for fixed spans
        ShadowChoreographer.setPaused(true)
        try {
            apply()!!.performClick()
            // a failed check shows its error over the dialog and leaves the button on
            assertTrue("${ShadowDialog.getLatestDialog()?.window?.decorView?.descendants()?.filterIsInstance<TextView>()?.map { it.text }}",
                idleUntil { apply()?.isEnabled == false && apply()?.loading == false })
            val basket = HubStart.await(RepositoryLocator.instance.getBasketRepository().getBasket(true)) { it != null && it.status != DataResource.Status.LOADING }
            assertTrue("${basket?.data?.coupons?.map { it.code }}", basket?.data?.coupons?.any { it.code.startsWith("LAM-") } == true)
        } finally {
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
        }
    }
}
