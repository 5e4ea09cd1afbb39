package com.brisadex.repositories.config

import androidx.annotation.Keep

@Keep
data class Action(
    val label: String?,
    val targetUri: String?
)
