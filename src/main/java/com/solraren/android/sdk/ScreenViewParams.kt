package com.solraren.android.sdk

import com.solraren.android.api.model.CustomVar

/** Parameters for logging a screen view event. */
class ScreenViewParams(
    /** Name of the screen. */
    val screenName: String,
    /** Optional custom variables attached to the screen event. */
    val customVars: Array<CustomVar> = emptyArray(),
    val sticky: Boolean = false,
    /** Optional custom timestamp. */
    val timestamp: Long? = null
)
