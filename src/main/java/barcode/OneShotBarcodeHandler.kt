/*
 * Receives barcodes from a Google Mobile Vision tracker and passes the first one with a
 * displayValue to the listener. Any later item this instance sees is ignored.
 */
package barcode

import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode

class OneShotBarcodeHandler private constructor() : Tracker<Barcode>() {

    /**
     * Starts as true and is set to false on the first notification; nothing resets it.
     */
    private var notified = true

    private var listener: BarcodeListener? = null

    constructor(listener: BarcodeListener) : this() {
        this.listener = listener
    }

    interface BarcodeListener {
        fun onBarcodeScanned(barcode: Barcode)
    }

    override fun onNewItem(id: Int, item: Barcode) {
        handleItem(id, item)
    }

    fun handleItem(id: Int, item: Barcode) {
        // Only the first item carrying a value is passed on to the listener
        item.displayValue?.let {
            if (notified) {
                notified = false
                listener?.onBarcodeScanned(item)
            }
        }
    }
}
