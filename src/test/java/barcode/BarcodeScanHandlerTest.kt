package barcode

import android.app.Application
import com.google.android.gms.vision.barcode.Barcode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * D3: the scanner hands the first barcode that carries a value to the screen, once per tracked
 * barcode; detections without a value are skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeScanHandlerTest {

    private fun barcode(value: String?) = Barcode().apply { displayValue = value; rawValue = value }

    @Test
    fun firstBarcodeWithAValueIsReportedOncePerTrackedItem() {
        val scanned = mutableListOf<String?>()
        val factory = ScanHandlerFactory(object : OneShotBarcodeHandler.BarcodeListener {
            override fun onBarcodeScanned(barcode: Barcode) {
                scanned.add(barcode.displayValue)
            }
        })

        val tracker = factory.create(barcode(null))
        tracker.onNewItem(1, barcode(null))
        tracker.onNewItem(1, barcode("4063535123456"))
        tracker.onNewItem(1, barcode("4063535999999"))
        assertEquals(listOf<String?>("4063535123456"), scanned)

        // Each new tracked barcode gets its own handler, which reports again.
        factory.create(barcode("0123456789012")).onNewItem(2, barcode("0123456789012"))
        assertEquals(listOf<String?>("4063535123456", "0123456789012"), scanned)
    }
}
