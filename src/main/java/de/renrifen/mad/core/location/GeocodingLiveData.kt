package de.renrifen.mad.core.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.network.ApiResponse
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Geocodes an address using the Geocoder API and notifies observers of the result.
 *
 * This LiveData class geocodes an address and emits the result of the geocoding
 * operation. The address to be geocoded is set during initialization and the
 * geocoding operation is performed when there is an active observer.
 *
 * @param context The context whose application context is used for geocoding.
 * @param locale The locale to be used for geocoding.
 * @param address The address to be geocoded.
 */
class GeocodingLiveData(
    context: Context,
    locale: Locale,
    private val address: String
) : LiveData<ApiResponse<Address>>() {

    /**
     * Held per instance and never reset, so geocoding runs once however often observers come and
     * go.
     */
    private var started: AtomicBoolean = AtomicBoolean(false)
    private val geocoder = Geocoder(context.applicationContext, locale)

    override fun onActive() {
        super.onActive()
        // Later activations keep the last emitted result instead of starting another lookup.
        if (started.compareAndSet(false, true)) {
            try {
                // An empty result list is emitted as fromValue(null), not as an error.
                geocoder.getFromLocationNameSmart(
                    address,
                    maxResults = 1,
                    // The asynchronous geocoder reports a failed lookup here instead of throwing.
                    onError = { postValue(ApiResponse.Factory.fromError("Service Not Available")) }
                ) { addresses: List<Address> ->
                    // The asynchronous geocoder may report on a background thread.
                    postValue(ApiResponse.Factory.fromValue(addresses.firstOrNull()))
                }
            } catch (e: IOException) {
                // Catch network or other I/O problems
                value = ApiResponse.Factory.fromError("Service Not Available")
            } catch (e: IllegalArgumentException) {
                // Catch invalid address values
                value = ApiResponse.Factory.fromError("Invalid address used")
            }
        }
    }
}


/**
 * Extension function to invoke the correct `getFromLocationName` smartly based on version.
 * @param address The address to geocode.
 * @param maxResults The maximum number of results to return.
 * @param onError The callback to be invoked when the asynchronous lookup fails.
 * @param onGeocode The callback to be invoked with the geocoding results.
 */
private fun Geocoder.getFromLocationNameSmart(
    address: String,
    maxResults: Int = 1,
    onError: (String?) -> Unit,
    onGeocode: (List<Address>) -> Unit
) {
    // Below API 33 the lookup blocks the calling thread, which for onActive is the main thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Use the asynchronous version for Android 13+.
        this.getFromLocationName(address, maxResults, object : Geocoder.GeocodeListener {
            override fun onGeocode(results: MutableList<Address>) = onGeocode.invoke(results.toList())
            override fun onError(errorMessage: String?) = onError.invoke(errorMessage)
        })
    } else {
        // Use the deprecated synchronous version for older Android versions.
        @Suppress("DEPRECATION")
        val addresses = this.getFromLocationName(address, maxResults) ?: emptyList()
        // A null result from the old API is passed on as an empty list.
        onGeocode(addresses)
    }
}
