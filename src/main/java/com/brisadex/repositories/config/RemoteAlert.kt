/*
 * Alert content that can be serialized; every field is nullable, so readers must handle each value
 * being absent.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RemoteAlert(
    val blocking: Boolean?,
    val imageUri: String?,
    val title: String?,
    val message: String?,
    val actions: List<Action>?,
) : Serializable
