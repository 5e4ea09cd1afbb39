/*
 * Marks a Compose ViewNode as a GestureTarget.
 */
package com.solraren.android.sdk

import com.solraren.android.common.analytics.ViewNode

internal data class ComposeGestureTargetPayload(
    val node: ViewNode,
) : GestureTarget
