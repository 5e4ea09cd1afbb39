package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/** One query parameter of a resolved URL. */
@Keep
class UrlParameter {
    var key: String? = null
    var value: String? = null
}
