package de.renrifen.mad.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import de.renrifen.mad.core.resources.DataResource

/**
 * Provides location updates and status as a LiveData.
 * Location updates are only tracked when there are active observers.
 * The reported status can be one of:
 * - null: before the first location has been reported.
 * - Success: when the location has been successfully fetched.
 * - Error: when the location permission is missing.
 *
 * Usage:
 * ```
 * val locationLiveData = LocationLiveData(context)
 * locationLiveData.observe(viewLifecycleOwner) { status ->
 *     when(status) {
 *         // Handle status here
 *     }
 * }
 * ```
 *
 * @property context The Android context required for location services.
 * @property locationRequest The request settings for the location updates.
 * @constructor Creates a LiveData that provides fused location updates and status.
 *
 * @see DataResource
 */
class LocationLiveData(
    private val context: Context,
    private val locationRequest: LocationRequest
) : LiveData<DataResource<Location>>() {

    private var locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * A LiveData built without a value dispatches nothing. Posting null marks a value as set, so
     * observers get an initial null before the first location.
     */
    init {
        postValue(null)
    }

    /**
     * Kept as a single instance because onInactive must remove the same callback that onActive
     * registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(location: LocationResult) {
            postValue(DataResource.Factory.success(location.lastLocation))
        }
    }

    /**
     * Constructor that allows for fewer parameters and sets default values.
     *
     * @param context The context used for location services.
     * @param requestInterval Set the desired interval for location updates.
     * @param requestPriority Sets the priority of the request.
     *
     * - [LocationRequest.PRIORITY_HIGH_ACCURACY]
     * - [LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY]
     * - [LocationRequest.PRIORITY_LOW_POWER]
     * - [LocationRequest.PRIORITY_NO_POWER]
     */
    constructor(
        context: Context,
        requestInterval: Long = 10 * 60 * 1000L, // 10 minutes
        requestPriority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    ) : this(
        context,
        LocationRequest.Builder(
            requestPriority,
            requestInterval
        ).build()
    ) {
    }

    override fun onActive() {
        super.onActive()

        // Only fine location is checked. A grant limited to coarse location falls into the error
        // branch.
        when (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )) {
            PackageManager.PERMISSION_GRANTED -> {
                locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
                )
            }
            else -> {
                // Permission is checked again on every activation, so a later grant starts updates
                // the next time an observer becomes active.
                postValue(DataResource.Factory.error("Missing location permission"))
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Runs when the last observer leaves, so no updates are requested while nothing observes.
        locationClient.removeLocationUpdates(locationCallback)
    }
}
