package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/** The link to a basket's notes, as the shop API sends it. */
@Keep
class Notes {
    var link: String? = null
}
