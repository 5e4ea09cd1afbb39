/*
 * Holds a return label's file name, label data and QR data, plus its status.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class ReturnLabel {
	var fileName: String? = null
	var labelData: String? = null
	var qrData: String? = null
	var status: ReturnLabelStatus? = null
}
