// Stand-in for the Galdalio player server's page and its configuration script, which can't be had
// here: the overlay page is a local one, and the configuration (video, events, options, player user,
// server) is handed to it as JSON by a script call.
package com.galdalio.social_commerce_sdk.helpers

import android.content.pm.PackageInfo
import com.galdalio.social_commerce_sdk.data.ConfigurationException
import com.galdalio.social_commerce_sdk.data.GaldalioVideoAsset
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerConfiguration
import com.galdalio.social_commerce_sdk.data.OrganizationServer

class PlayerConfigurationManager(
    private val cookieManager: CookieManager,
    private val environment: OrganizationServer,
    private val jsonConverter: JsonConverter,
    private val packageInfo: PackageInfo,
) {
    val url: String = "file:///android_asset/galdalio/player.html"

    fun userAgent(defaultUserAgent: String): String =
        "$defaultUserAgent GaldalioSDK (${packageInfo.packageName}/${packageInfo.versionName})"

    fun getPlayerConfiguration(configuration: GaldalioVideoPlayerConfiguration): String {
        val video = when (val type = configuration.videoType) {
            is GaldalioVideoAsset.Live -> mapOf("type" to "live", "id" to type.id)
            is GaldalioVideoAsset.OnDemand -> mapOf("type" to "video", "id" to type.id)
            else -> throw ConfigurationException("Unknown video type $type")
        }
        val options = mapOf(
            "video" to video,
            "events" to configuration.events,
            "configuration" to configuration.configuration,
            "userId" to cookieManager.userId.orEmpty(),
            "ltce" to cookieManager.ltceDate(environment == OrganizationServer.EU).orEmpty(),
            "server" to environment.name,
        )
        return "window.galdalioConfigure && window.galdalioConfigure(${jsonConverter.toJson(options)});"
    }
}
