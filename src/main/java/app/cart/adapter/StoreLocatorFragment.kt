/*
 * Base fragment for store-locator map screens: it shows stores as clustered Google Maps markers,
 * pins a preselected store, and moves the camera to the user's location when permission allows.
 * Both setting stores and receiving the map lead to updateStoreMarkers, so markers appear
 * whichever of the two comes first. The map and cluster manager from onMapReady, the launcher
 * registered in onCreate, and the selection fields form shared state read by the click listeners
 * and the info-window adapter. Subclasses supply locationCallback, which gets null when no last
 * location exists or permission is refused.
 */
package app.cart.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.stores.map.StoreClusterRenderer
import app.stores.map.StoreMarkerItem
import app.storedetail.StoreDetailFragment
import app.store.StoreMapper
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import app.tracking.AnalyticsTracker
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.store.BaseStore

/**
 * A locatorType of "typeLocatorFindInStore" stops the stores setter and onMapReady from drawing
 * markers automatically.
 */
abstract class StoreLocatorFragment(open val locatorType: String? = "typeLocatorDefault") :
    BaseCartFragment(), OnMapReadyCallback {

    protected var googleMap: GoogleMap? = null
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Only ever invoked with null in this class, as a signal to fall back when no location is
     * available. A null callback means nobody is told.
     */
    abstract val locationCallback: ((Location?) -> Unit)?
    protected var clusterManager: ClusterManager<StoreMarkerItem>? = null
    /**
     * When non-null, updateStoreMarkers takes this store out of the normal clustered items and
     * re-adds it as a pinned marker.
     */
    protected var selectedStoreId: Int? = null
    /**
     * The custom setter redraws markers for any non-empty list unless in find-in-store mode.
     * Before onMapReady the clusterManager calls are skipped because it is null, and onMapReady
     * replays the stored list.
     */
    protected var stores: List<BaseStore>? = null

        set(value) {
            field = value
            value?.let { storeList ->
                if (storeList.isNotEmpty() && locatorType != "typeLocatorFindInStore") {
                    updateStoreMarkers(storeList)
                }
            }
        }

    /**
     * The store drawn with selectedMarkerIcon when markers are rebuilt. A map click clears it.
     */
    protected open var currentStore: BaseStore? = null

    protected var lastStoreMarker: StoreMarkerItem? = null

    // Marker icon drawable resources
    protected var defaultMarkerIcon = 2131231390
    protected var selectedMarkerIcon = 2131231390
    private var initialSelectedMarkerIcon = 2131231389

    protected var markerRenderer: StoreClusterRenderer? = null

    /**
     * The cluster manager is created here and gets camera-idle and marker-click events, so
     * re-clustering and marker taps go through it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val markerCollection = MarkerManager(googleMap)
        val manager = ClusterManager<StoreMarkerItem>(requireContext(), googleMap, markerCollection)
        clusterManager = manager
        googleMap.setOnCameraIdleListener(manager)
        googleMap.setOnMarkerClickListener(manager)
        manager.markerCollection.setInfoWindowAdapter(StoreInfoWindowAdapter(layoutInflater))

        val renderer = StoreClusterRenderer(requireContext(), googleMap, manager)
        markerRenderer = renderer
        manager.setRenderer(renderer)
        // A tap on empty map resets the swapped marker to the default icon, except when it is the
        // pinned lastStoreMarker. An IllegalArgumentException from that swap is caught and
        // ignored, and the selection is then left as it was.
        googleMap.setOnMapClickListener {
            try {
                if (selectedMarker != null && selectedMarker != markerRenderer?.getMarker(
                        lastStoreMarker
                    )
                ) {
                    selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(this.defaultMarkerIcon))
                    selectedMarker = null
                    currentStore = null
                }
            } catch (e: java.lang.IllegalArgumentException) {
            }
        }
        if (locatorType != "typeLocatorFindInStore") {
            stores?.let { storeList ->
                if(storeList.isNotEmpty()){
                    updateStoreMarkers(storeList)
                }

            }
        }

        // The detail screen opens for the id of storeMarker, not of the tapped marker. Nothing
        // happens when storeMarker is null.
        manager.markerCollection.setOnInfoWindowClickListener { test ->
            val storeId =  (storeMarker?.getStoreId())
            if(storeId != null){
               pushFragment(StoreDetailFragment.newInstance(storeId),null)
            }
        }
    }

    /**
     * The parameter shadows the stores property. Example: for ids 1, 2 and 3 with selectedStoreId
     * 2, items 1 and 3 are clustered and 2 is added afterwards with initialSelectedMarkerIcon.
     */
    protected open fun updateStoreMarkers(stores: List<BaseStore>) {
        clusterManager?.clearItems()
        clusterManager?.addItems(stores.map {
            if (currentStore == it) StoreMarkerItem(
                it, selectedMarkerIcon
            ) else StoreMarkerItem(it, defaultMarkerIcon)
        }.filter { it.getStoreId().toInt() != selectedStoreId })
        clusterManager?.cluster()
        if (selectedStoreId != null) {
            // The pinned store is looked up in the stores property, not in the parameter list.
            currentStore = this.stores?.filter { it.id == selectedStoreId }?.get(0)
            currentStore?.let {
                lastStoreMarker = StoreMarkerItem(it, initialSelectedMarkerIcon)
                clusterManager?.markerManager
                    ?.getCollection(lastStoreMarker!!.getStoreId())
                clusterManager?.addItem(lastStoreMarker!!)
                (clusterManager?.markerManager
                    ?.getCollection(it.id.toString()))
                // Info-window click and long-click listeners on the marker collection are removed
                // while a store is pinned.
                clusterManager?.markerCollection?.setOnInfoWindowClickListener(null)
                clusterManager?.markerCollection?.setOnInfoWindowLongClickListener(null)
                // Zoom 14 frames the pinned store more closely than the zoom 12 used elsewhere.
                // Its latitude and longitude are asserted non-null.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude!!,it.longitude!!),14f))
            }
        } else {
            if (selectedMarker != null) {
                val store = storeMarker
                // Centres on storeMarker's store, and for each missing coordinate falls back to
                // the mandator's map center.
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            store?.getStore()?.latitude
                                ?: RepositoryLocator.instance.settingsRepository.getMandator().mapCenter.latitude,
                            store?.getStore()?.longitude
                                ?: RepositoryLocator.instance.settingsRepository.getMandator().mapCenter.longitude,
                        ), 12f
                    )
                )
            }
        }
    }

    protected open var selectedMarker: Marker? = null
    protected var storeMarker: StoreMarkerItem? = null

    /**
     * Callers check the fine-location permission before this runs, because the my-location layer
     * needs it. The fused provider's last known location may be null, and then the subclass
     * callback takes over.
     */
    fun moveToUserLocation() {
        googleMap?.isMyLocationEnabled = true
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        fusedLocationClient.lastLocation.addOnSuccessListener { loc ->
            if (loc == null) {
                locationCallback?.invoke(null)
            } else {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude,loc.longitude),12f))
            }
        }
    }

    /**
     * Needs onCreate to have run first, since the launcher is lateinit. If permission is missing,
     * the launcher's result handler decides what happens next.
     */
    protected fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            moveToUserLocation()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onBackPressed(): Boolean {
        closeKeyboard()
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registration before the fragment is started, which is why it happens
        // in onCreate. The permission is checked again after a grant before the map is touched.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    moveToUserLocation()
                } else {
                    locationCallback?.invoke(null)
                }
            } else {
                locationCallback?.invoke(null)
            }
        }
    }

    /**
     * Drops map and selection references so later listener calls see nulls instead of stale
     * objects.
     */
    override fun onDestroy() {
        super.onDestroy()
        googleMap = null
        clusterManager = null
        storeMarker = null
        selectedStoreId = null
        currentStore = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    override fun onUpPressed(): Boolean {
        closeKeyboard()
        return super.onUpPressed()
    }

    override fun getScreenModel(): PageType {
        return PageType.STORE_LOCATOR
    }

    /**
     * For example, country "DE" gives "/de/stores".
     */
    override fun getScreenName(): String {
        return "/" + RepositoryLocator.instance.settingsRepository.getMandator().country
            .lowercase() + "/stores"
    }

    override fun getScreenCategory(): String {
        return "stores"
    }

    /**
     * The content view is inflated once per adapter and reused for every marker. Returning null
     * from getInfoWindow lets the Maps API wrap getInfoContents in its default frame.
     */
    open class MarkerInfoAdapter(
        private val inflater: LayoutInflater,
        private val store: BaseStore? = null
    ) : GoogleMap.InfoWindowAdapter {

        var view: View? = inflater.inflate(R.layout.view_marker_dialog, null)

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View? {

            // The icon is hidden, and the name and formatted address come from the store given at
            // construction. With no store, both texts become null.
            view?.findViewById<ImageView>(R.id.icon)?.visibility = View.GONE
            val storeName = view?.findViewById<TextView>(R.id.store_name)
            val storeAddress = view?.findViewById<TextView>(R.id.store_address)
            storeName?.text = store?.name
            storeAddress?.text = store?.let(StoreMapper::formatAddress)
            return view
        }

    }

    /**
     * Being inner, this adapter reads the fragment's selectedStoreId and storeMarker. It therefore
     * shows storeMarker's title and address for whichever marker is tapped.
     */
    inner class StoreInfoWindowAdapter(inflater: LayoutInflater) :
        MarkerInfoAdapter(inflater) {
        override fun getInfoContents(marker: Marker): View? {
            // The icon is hidden only while a store is preselected. Otherwise it keeps its last
            // visibility on the shared view.
            if (selectedStoreId != null) {
                view?.findViewById<ImageView>(R.id.icon)?.visibility = View.GONE
            }

            view?.findViewById<TextView>(R.id.store_name)?.text = storeMarker?.getTitle()
            view?.findViewById<TextView>(R.id.store_address)?.text = storeMarker?.getFormattedAddress()

            return view
        }
    }

    companion object {
        private val javaClass = "javaClass"
    }

}
