/*
 * Holds a nullable NetworkStore list with nullable start and total integers.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class NetworkStoresDraleLorDTO {

    var data: List<NetworkStore>? = null
    var start: Int? = null
    var total: Int? = null
}
