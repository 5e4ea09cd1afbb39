/*
 * Holds one optional flag, eddDisabled, which is null unless supplied.
 */
package com.brisadex.repositories.repository.basket.shipping

import androidx.annotation.Keep

@Keep
class AdditionalMethodConfiguration(
    var eddDisabled: Boolean? = null
)
