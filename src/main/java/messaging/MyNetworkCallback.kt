package messaging

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.evdedex.infra.NetworkUtils

/**
 * Runs [runnable] once, as soon as a network is available (at once when it already is).
 */
class MyNetworkCallback(private val runnable: Runnable) {

    fun execute() {
        val manager = NetworkUtils.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (manager == null || NetworkUtils.isNetworkAvailable()) {
            runnable.run()
            return
        }
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                manager.unregisterNetworkCallback(this)
                runnable.run()
            }
        })
    }
}
