/*
 * A serializable label and target URI pair; either may be null.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Action(
    val label: String?,
    val targetUri: String?
) : Serializable
