package barcode

import n9.e_2
import n9.f_2
import o9.a_2

class ScanHandlerFactory(private val context: OneShotBarcodeHandler.BarcodeListener) : e_2.b_2 {
    override fun a(any: Any?): f_2 {
        return createHandler(any as a_2)
    }

    /**
     * Each call builds a new handler, so the one-shot limit applies per created handler.
     */
    fun createHandler(barcode: a_2): f_2 {
        return OneShotBarcodeHandler(context)
    }
}
