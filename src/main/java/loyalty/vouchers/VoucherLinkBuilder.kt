/*
 * Adds the code as a voucherCode query parameter, encoded by Uri.Builder, while keeping the link's
 * existing parameters.
 */
package loyalty.vouchers

import android.net.Uri

class VoucherLinkBuilder {

    fun appendVoucherCode(link: String, voucherCode: String) : String {
        return Uri.parse(link)
            .buildUpon()
            .appendQueryParameter("voucherCode", voucherCode)
            .build().toString()
    }
}
