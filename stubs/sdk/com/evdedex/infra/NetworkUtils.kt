// Stand-in for the evdedex messaging SDK's network state helper (no registry serves the SDK).
package com.evdedex.infra

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /** The application context the SDK was initialised with; until then the network counts as up. */
    @Volatile
    @JvmStatic
    var context: Context? = null

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
