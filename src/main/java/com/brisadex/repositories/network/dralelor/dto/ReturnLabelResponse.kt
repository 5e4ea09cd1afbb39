/*
 * Carries a return label's file name, label data and QR data, plus a nested status.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ReturnLabelResponse {
    var filename: String? = null
    var labeldata: String? = null
    var qrdata: String? = null
    var status: ReturnLabelStatusResponse? = null
}
