/*
 * Shows on a map the stores that carry one product variant, on top of the shared store-locator
 * base class. The camera and store list are driven by the fragment-scoped ProductDetailViewModel:
 * the observers set up in onCreate react to the user position and to each store resource it
 * publishes. onViewCreated forwards lifecycle calls to the embedded MapView and asks for the map,
 * and onMapReady wires marker clicks and reads the last known location once fine location access
 * is granted. Every location, whether from that read or from the base class callback, is written
 * to the view model together with the ids taken from the fragment arguments built by newInstance.
 */
package com.brisadex.brisadex.shop.productdetail

import viewmodel.ProductDetailViewModel
import app.alerts.ErrorDialogs
import app.cart.adapter.StoreLocatorFragment
import app.parcel.CheckoutStep
import app.tracking.AnalyticsTracker
import app.ui.binding.MapListBinding
import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.store.BaseStore
import de.renrifen.mad.core.common.safeLet
import product.display.brandLogo

class ProductStoresMapFragment : StoreLocatorFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: MapListBinding? = null

    private var store: BaseStore? = null

    private var viewModel: ProductDetailViewModel? = null

    /**
     * Null locations are dropped. Holding the lambda in a val makes the locationCallback getter
     * return the same instance on every read.
     */
    private val locationUpdateCallback: (Location?) -> Unit = { it?.let { location -> onLocationUpdate(location) } }

    override val screenStep get() = CheckoutStep.CC_STORE

    override val locationCallback: ((Location?) -> Unit) get() = locationUpdateCallback
    /**
     * Backed by the private store field; the cluster item click handler in onMapReady writes it
     * when a different store is picked.
     */
    override var currentStore: BaseStore? get() = store

        set(store) {
        this.store = store
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.product_details_find_store))

        // Observers use the fragment, not its view, as lifecycle owner, so they outlive view
        // recreation; zoom calls go through googleMap?. and do nothing until the map is ready.
        viewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java)
        viewModel?.userLatLng?.observe(this) {
            it?.let { latLng -> zoomToLatLng(latLng) }
        }
        // A null resource or null data is ignored; otherwise the base class stores list is
        // replaced before the camera moves.
        viewModel?.storesResource?.observe(this) { resource ->
            resource?.let {
                val stores = resource.data
                stores?.let { storeInfo ->
                    this.stores = storeInfo

                    when(storeInfo.isEmpty()){
                        true -> {
                            // With no stores the camera falls back to the view model's default
                            // position, if it has one, and an error dialog is shown.
                            viewModel?.defaultLatLng?.let { latLng -> zoomToLatLng(latLng) }

                            ErrorDialogs.showErrorReason(requireContext(), ErrorReason.NO_STORES_WITH_PRODUCT)
                        }
                        false -> {
                            // The ids come from the arguments and are set as empty strings when
                            // absent, so analytics may receive "" for either one.
                            safeLet(viewModel?.parentProductId?.value, viewModel?.categoryId?.value){ productId, categoryId ->
                                trackProductSelection(productId, categoryId)
                            }

                            viewModel?.getBoundsFor(storeInfo)?.let { latLngBounds ->
                                zoomToBounds(latLngBounds)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_locator, container, false)
        return binding?.root
    }

    /**
     * The MapView is paused, stopped and destroyed before binding is cleared, because it can't be
     * reached once binding is null.
     */
    override fun onDestroyView() {
        binding?.mapView?.onPause()
        binding?.mapView?.onStop()
        binding?.mapView?.onDestroy()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setTitle("")
        setIcon(ProductBrand.NONE.brandLogo(context = requireContext(), includeFallback = true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView is embedded, so its lifecycle is driven by hand: created and resumed here,
        // torn down in onDestroyView. getMapAsync later calls onMapReady on this fragment.
        binding?.mapView?.apply {
            onCreate(savedInstanceState)
            onResume()
            getMapAsync(this@ProductStoresMapFragment)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        clusterManager?.apply {
            // The previous marker goes back to the default icon and the clicked one becomes
            // selectedMarker. The selected icon and currentStore are only set when its id differs
            // from selectedStoreId. Returning false leaves the default marker click behaviour in
            // place.
            setOnClusterItemClickListener { store ->
                googleMap.uiSettings.isMapToolbarEnabled = false
                val marker = markerRenderer?.getMarker(store)

                marker?.let {
                    selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(defaultMarkerIcon))
                    this@ProductStoresMapFragment.storeMarker = store
                    selectedMarker = marker

                    val storeId = store.getStoreId().toInt()
                    if (selectedStoreId == null || storeId != selectedStoreId) {
                        selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(selectedMarkerIcon))
                        currentStore = store.getStore()
                    }
                }

                false
            }
        }

        // Check for ACCESS_FINE_LOCATION
        when {
            // With access granted, the my-location layer is enabled and the last known location is
            // read once; otherwise the base class requestLocationPermission is called.
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                googleMap.isMyLocationEnabled = true
                val fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(requireActivity())
                fusedLocationClient.lastLocation.addOnSuccessListener {
                    onFusedLocationReceived(it)
                }
            }
            else -> {
                requestLocationPermission()
            }
        }
    }

    /**
     * variantId is required: a missing argument throws IllegalArgumentException. The other two ids
     * fall back to "" when absent or stored as null.
     */
    private fun onFusedLocationReceived(location: Location) {
        viewModel?.location?.value = location

        viewModel?.variantId?.value = arguments?.getString(KEY_VARIANT_ID) ?: throw IllegalArgumentException("Missing variantId")

        viewModel?.parentProductId?.value = arguments?.getString(KEY_PARENT_PRODUCT_ID, "") ?: ""
        viewModel?.categoryId?.value = arguments?.getString(KEY_CATEGORY_ID, "") ?: ""
    }

    /**
     * Same writes as onFusedLocationReceived, for locations delivered through locationCallback.
     */
    private fun onLocationUpdate(location: Location) {
        viewModel?.location?.value = location

        viewModel?.variantId?.value = arguments?.getString(KEY_VARIANT_ID) ?: throw IllegalArgumentException("Missing variantId")
        viewModel?.parentProductId?.value = arguments?.getString(KEY_PARENT_PRODUCT_ID, "") ?: ""
        viewModel?.categoryId?.value = arguments?.getString(KEY_CATEGORY_ID, "") ?: ""
    }

    /**
     * Centres on the point at zoom level 12.
     */
    private fun zoomToLatLng(latLng: LatLng) = googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))

    /**
     * Fits the camera to the bounds, padded on each side by a pixel margin read from a dimension
     * resource.
     */
    private fun zoomToBounds(bounds: LatLngBounds) = googleMap?.moveCamera(
        CameraUpdateFactory.newLatLngBounds(
            bounds, requireContext().resources.getDimensionPixelSize(
                R.dimen.product_zoom_border_margin
            )
        )
    )

    companion object {

        private const val KEY_VARIANT_ID = "variantId"
        private const val KEY_PARENT_PRODUCT_ID = "parentProductId"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_BRAND_ID = "brand"

        // parentProductId and categoryId may be null. Bundle.getString with a default then returns
        // "" for them, as it does for a missing key.
        fun newInstance(
            variantId: String,
            categoryId: String?,
            brand: ProductBrand?,
            parentProductId: String?
        ) = ProductStoresMapFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_VARIANT_ID, variantId)
                putString(KEY_PARENT_PRODUCT_ID, parentProductId)
                putString(KEY_CATEGORY_ID, categoryId)
                putSerializable(KEY_BRAND_ID, brand)

            }
        }

        private fun trackProductSelection(productId: String, categoryId: String) {
            AnalyticsTracker.ProductEvents.trackFindInStoreAvailable(
                productId,
                categoryId
            )
        }
    }

}
