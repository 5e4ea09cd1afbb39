// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.helpers

import android.content.pm.PackageInfo
import com.galdalio.social_commerce_sdk.network.HTTPClient

interface Tracker {
    suspend fun track(eventName: String, data: Map<String, Any>): Boolean
}

/**
 * Sends an event with the player user and the app's package and version to the tracking server.
 */
class TrackerImpl(
    private val httpClient: HTTPClient,
    private val cookieManager: CookieManager,
    private val packageInfo: PackageInfo,
) : Tracker {
    override suspend fun track(eventName: String, data: Map<String, Any>): Boolean =
        httpClient.post(
            "track",
            mapOf(
                "event" to eventName,
                "data" to data,
                "userId" to cookieManager.userId.orEmpty(),
                "app" to packageInfo.packageName,
                "appVersion" to packageInfo.versionName.orEmpty(),
            ),
        )
}
