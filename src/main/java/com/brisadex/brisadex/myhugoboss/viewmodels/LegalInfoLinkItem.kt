/*
 * Holds one legal link row: a replaceable icon, its label, and an optional target and marketing
 * id.
 */
package com.brisadex.brisadex.myhugoboss.viewmodels

import android.graphics.drawable.BitmapDrawable
import androidx.annotation.Keep

@Keep
data class LegalInfoLinkItem(
    var icon: BitmapDrawable?,
    val text: String,
    val target: String?,
    val marketingId: String?
)
