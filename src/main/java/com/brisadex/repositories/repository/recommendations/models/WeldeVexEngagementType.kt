/*
 * Names two engagement kinds: a plain click and a slot click.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
enum class WeldeVexEngagementType {
    CLICK, SLOT_CLICK
}
