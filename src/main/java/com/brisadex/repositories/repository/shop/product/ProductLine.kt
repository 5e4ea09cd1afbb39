/*
 * Lists the product lines, each with a display title, a tracking id and a two-digit line id, and
 * looks a line up by that id.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
enum class ProductLine(val title: String, val trackingId: String, val lineId: String) {
    Black("Black", "black", "01"),
    Orange("Orange", "orange", "02"),
    Green("Green", "green", "03"),
    Camel("Camel", "camel", "04"),
    HUGORed("HUGORed", "red", "05"),
    Baldessarini("Baldessarini", "baldessarini", "06"),
    BHB("BHB", "bhb", "07"),
    HUGOBlue("HUGOBlue", "blue", "08");

    companion object {

        fun fromLineId(lineId: String?): ProductLine? {
            // Surrounding whitespace is trimmed first, so " 03 " finds Green. A null id, an
            // unknown id or an unpadded one such as "3" returns null.
            val cleanLineId = lineId?.trim()
            return ProductLine.entries.firstOrNull { it.lineId == cleanLineId }
        }
    }
}
