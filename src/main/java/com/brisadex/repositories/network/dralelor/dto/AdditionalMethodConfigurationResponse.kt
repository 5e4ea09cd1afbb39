/*
 * Response model holding one nullable eddDisabled flag, null unless a value is supplied.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class AdditionalMethodConfigurationResponse(
    var eddDisabled: Boolean? = null,
)
