package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

/**
 * Customer Push Token update request
 *
 * @property c_pushNotificationID List of push token
 */
@Keep
data class CustomerPushTokenUpdateRequest(
    val c_pushNotificationID: List<String>
)
