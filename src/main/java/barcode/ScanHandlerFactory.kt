package barcode

import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

/**
 * Creates a new OneShotBarcodeHandler around the same listener for each barcode the MultiProcessor
 * starts tracking, so each tracked barcode can notify once.
 */
class ScanHandlerFactory(private val context: OneShotBarcodeHandler.BarcodeListener) : MultiProcessor.Factory<Barcode> {
    override fun create(any: Barcode): Tracker<Barcode> {
        return createHandler(any)
    }

    fun createHandler(barcode: Barcode): Tracker<Barcode> {
        return OneShotBarcodeHandler(context)
    }
}
