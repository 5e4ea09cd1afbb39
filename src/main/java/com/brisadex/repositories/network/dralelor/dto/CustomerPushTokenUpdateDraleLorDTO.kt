/*
 * Request body that sends the list of push notification IDs under the c_pushNotificationID JSON
 * key.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerPushTokenUpdateDraleLorDTO(
    @SerializedName(value = "c_pushNotificationID") val pushNotificationIDs: List<String>,
)
