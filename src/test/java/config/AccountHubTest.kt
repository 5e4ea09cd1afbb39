package config

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import app.locator2.RepositoryLocator
import app.settings.AccountSettingsFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorFragment
import com.brisadex.repositories.config.Mandator
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qrcode.ui.QrCodeDialogFragment
import testing.AppStart
import testing.AppStartTest
import testing.idleUntil
import testing.screen
import testing.shownDialog
import org.junit.Assert.assertTrue

/** I1: the Account tab lists the hub's rows (a guest: header, login buttons, services, app info); a tile opens its screen; M1: in a market whose stores have the locator, its row opens the store finder; P1: the privacy settings row opens the consent settings; a member's QR button shows their customer number's code. */
@RunWith(RobolectricTestRunner::class)
class AccountHubTest : AppStartTest() {
    @Test
    fun accountTabListsTheHubAndATileOpensItsScreen() {
        // the app's start loads the stores, whose locator flag the hub's row reads as it binds
        val controller = HubStart.accountTab { RepositoryLocator.settingsRepository.isStoreLocatorEnabled() }
        val main = controller.get()
        val list = HubStart.hubList(main)
        assertEquals(listOf(0, 2, 3, 4), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        assertEquals(View.VISIBLE, HubStart.hubList(main).findViewById<View>(R.id.tvLocator)!!.visibility)
        HubStart.tap(main, R.id.tvLocator)
        assertNotNull(HubStart.shown<StoreLocatorFragment>(main))
        main.popFragment()
        AppStart.settle()
        // P1: the privacy settings row opens the consent settings
        HubStart.tap(main, R.id.tvConsentSetting)
        shownDialog().dismiss()
        HubStart.tap(main, R.id.tvChangeCountry)
        assertNotNull(HubStart.shown<AccountSettingsFragment>(main))
        // its market row shows its word where it can be tapped
        assertTrue(HubStart.shown<AccountSettingsFragment>(main)!!.requireView().findViewById<View>(R.id.frame_layout)!!.height > 0)
        controller.pause().stop().destroy()
    }

    /** A member's QR button shows the customer number's QR code as a scanner reads it (dark modules on light), on a see-through dialog window. */
    @Test
    fun theCustomerCardsQrButtonShowsACodeAScannerReads() {
        val controller = HubStart.accountTab(registered = true, mandator = Mandator.NL_EN)
        val main = controller.get()
        val card = HubStart.hubList(main)
        assertTrue(idleUntil { card.findViewById<View>(R.id.btnQr)?.isShown == true })
        card.findViewById<View>(R.id.btnQr)!!.performClick()
        AppStart.settle()
        val dialog = main.screen<QrCodeDialogFragment>()!!
        val code = (dialog.requireView().findViewById<ImageView>(R.id.image_view_4)!!.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val read = runCatching {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }.getOrNull()
        val window = (dialog.requireDialog().window!!.decorView.background as? ColorDrawable)?.color
        assertEquals(RepositoryLocator.customerRepository.customer!!.customerNumber to Color.TRANSPARENT, read to window)
        controller.pause().stop().destroy()
    }
}
