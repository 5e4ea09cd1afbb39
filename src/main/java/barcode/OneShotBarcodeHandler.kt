package barcode

import n9.f_2
import o9.a_2

class OneShotBarcodeHandler private constructor() : f_2() {

    /**
     * Starts true and is cleared before the first callback, so each instance calls the listener at
     * most once.
     */
    private var notified = true

    private var listener: BarcodeListener? = null

    constructor(listener: BarcodeListener) : this() {
        this.listener = listener
    }

    interface BarcodeListener {
        fun onBarcodeScanned(barcode: a_2)
    }

    override fun c(i: Int, any: Any?) {
        handleItem(i, any as a_2)
    }

    fun handleItem(i: Int, item: a_2) {
        // Only the first item carrying a value is passed on to the listener
        item.c?.let {
            if (notified) {
                notified = false
                listener?.onBarcodeScanned(item)
            }
        }
    }
}
