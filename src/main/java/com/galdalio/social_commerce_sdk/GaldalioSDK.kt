/*
 * Sets up a private dependency container when constructed, and offers a live player view and event
 * tracking that both draw on it. The constructor reads the cookie preferences and this app's
 * package info, then builds the container from sdkModule with the chosen server. It then resolves
 * CookieManager to upsert the user and resolves Tracker for later use. GetLiveView passes the same
 * container to LiveView, and track forwards to the stored Tracker.
 */
package com.galdalio.social_commerce_sdk

import android.content.Context
import android.content.pm.PackageInfo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brisadex.brisadex.R

import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerConfiguration
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerDelegate
import com.galdalio.social_commerce_sdk.data.OrganizationServer
import com.galdalio.social_commerce_sdk.di.sdkModule
import com.galdalio.social_commerce_sdk.helpers.CookieManager
import com.galdalio.social_commerce_sdk.helpers.Tracker
import com.galdalio.social_commerce_sdk.ui.components.live.LiveView
import com.galdalio.social_commerce_sdk.ui.data.PiPState

import java.util.UUID

import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication

class GaldalioSDK(applicationContext: Context, organizationServer: OrganizationServer) {

    /**
     * Read once from the package manager for this app's own package name and passed into
     * sdkModule.
     */
    private val packageInfo: PackageInfo
    /**
     * A container made with KoinApplication.init instead of a global start, so each SDK instance
     * resolves from its own graph.
     */
    private lateinit var koinApplication: Koin
    private val tracker: Tracker

    //### Private functions #####

    private fun isKoinInitialized(): Boolean {
        // Reports whether the lateinit container has been assigned yet.
        return ::koinApplication.isInitialized
    }

    init {
        // The preferences file is opened in private mode, and its name comes from a string
        // resource.
        val sharedPrefs = applicationContext.getSharedPreferences(
            applicationContext.getString(R.string.cookies_shared_pref_name), Context.MODE_PRIVATE
        )

        packageInfo =
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)

        if (!isKoinInitialized()) {
            koinApplication =
                KoinApplication.init().androidContext(applicationContext)
                    .modules(sdkModule(organizationServer, sharedPrefs, packageInfo)).koin

            koinApplication.loadModules(
                listOf(sdkModule(organizationServer, sharedPrefs, packageInfo))
            )
        }


        // The user is upserted during construction, before any view or tracking call uses the
        // container.
        val cookieManager = koinApplication.get<CookieManager>()
        cookieManager.upsertUser()

        // Resolved once and kept, so every track call goes to the same Tracker.
        tracker = koinApplication.get<Tracker>()
    }

    //### Public functions ###

    @Composable
    fun GetLiveView(
        playerId: String = remember { UUID.randomUUID().toString() },
        videoConfiguration: GaldalioVideoPlayerConfiguration,
        videoPlayerDelegate: GaldalioVideoPlayerDelegate,
        state: PiPState? = null,
        modifier: Modifier = Modifier.fillMaxSize()
    ) {
        // The view gets this instance's container and resolves from the same dependencies. Without
        // a playerId, a random UUID is generated once and kept across recompositions.
        LiveView(
            playerId, videoConfiguration, videoPlayerDelegate, state, koinApplication, modifier
        )
    }

    /**
     * Tracks events in the SDK
     * @param eventName String - name of the event
     * @param data Map<String, Any> - the actual data of the event
     * */
    suspend fun track(eventName: String, data: Map<String, Any>) =
        tracker.track(eventName, data)

}
