/*
 * Holds a session id plus an optional profile id.
 */
package com.brisadex.repositories.repository.obbera.models

import androidx.annotation.Keep

@Keep
data class ObbeRaConfig(val sessionId: String, val profileId: String?)
