// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.helpers

import java.util.UUID

/**
 * Keeps the player's user cookie (an id made once per install) and the last-time-cookie-exchange
 * (LTCE) dates of the two organisation servers.
 */
class CookieManager(
    private val storage: KeyValueStorage,
    private val timeHelper: TimeHelper,
    private val logger: Logger,
) {
    val userId: String? get() = storage.getString(USER_ID)

    fun upsertUser() {
        if (userId == null) {
            storage.putString(USER_ID, UUID.randomUUID().toString())
            logger.debug("new player user $userId")
        }
    }

    fun updateGlobalLTCEDate() = storage.putString(GLOBAL_LTCE_DATE, timeHelper.now())

    fun updateEULTCEDate() = storage.putString(EU_LTCE_DATE, timeHelper.now())

    fun ltceDate(eu: Boolean): String? = storage.getString(if (eu) EU_LTCE_DATE else GLOBAL_LTCE_DATE)

    private companion object {
        const val USER_ID = "galdalio_user_id"
        const val GLOBAL_LTCE_DATE = "galdalio_ltce_global"
        const val EU_LTCE_DATE = "galdalio_ltce_eu"
    }
}
