/*
 * Renders an EAN-13 barcode to a PNG, points the camera at it through the brisadex.camera system
 * property, grants camera permission and taps the scanner entry on the Account tab. scan waits
 * until an activity starts or the caller's done check holds, then returns that activity's intent
 * or null. The property is cleared after each test, so the next test starts without the image.
 */
package app.barcodescanner

import android.Manifest
import android.content.Intent
import android.widget.TextView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.ProductDetailActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import config.HubStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppStartTest
import testing.waitFor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** D3: Account -> scanner; the camera sees a product's EAN-13 barcode and its product page opens; an unknown code gets the app's message. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerTest : AppStartTest() {
    @After fun forgetTheCamera() {
        System.clearProperty("brisadex.camera")
    }

    /** Opens the scanner from the Account tab, its camera pointed at the barcode of [ean]; gives the activity it started, if any. */
    private fun scan(ean: String, done: () -> Boolean): Intent? {
        val bars = EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 380, 120)
        val image = BufferedImage(bars.width, bars.height, BufferedImage.TYPE_INT_RGB)
        // Each set cell of the bit matrix becomes a black pixel (0) and each clear one a white
        // pixel (0xffffff).
        for (x in 0 until bars.width) for (y in 0 until bars.height) image.setRGB(x, y, if (bars[x, y]) 0 else 0xffffff)
        val file = File.createTempFile("barcode", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("brisadex.camera", file.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val controller = HubStart.accountTab()
        HubStart.tap(controller.get(), R.id.tvBarcodeScanner)
        var started: Intent? = null
        // started keeps the first activity seen, so later checks cannot overwrite it with null;
        // the wait ends on that activity or on done.
        waitFor("the scan's outcome") { started = started ?: AppStart.nextStartedActivity(); started != null || done() }
        controller.pause().stop().destroy()
        return started
    }

    @Test
    fun aProductsBarcodeOpensItsPage() {
        // done never holds here, so only a started activity ends the wait; the scanned code
        // travels as the productId query parameter of the intent's data.
        val page = scan("5047000200103") { false }!!
        assertEquals(ProductDetailActivity::class.java.name, page.component!!.className)
        assertEquals("5047000200103", page.data!!.getQueryParameter("productId"))
    }

    @Test
    fun anUnknownCodeShowsTheAppsMessage() {
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        // No activity starts for this code; the wait ends once a showing dialog has a message, and
        // that message must be the app's barcode_scanner_alert string.
        assertEquals(null, scan("4006381333931") { message() != null })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.barcode_scanner_alert), message())
    }
}
