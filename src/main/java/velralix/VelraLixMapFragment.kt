package velralix

import app.alerts.ErrorDialogs
import app.analytics4.PageType
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MapPanelBinding
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.parcel.CheckoutStep
import com.google.android.gms.maps.model.LatLng
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.BaseSearchFragment
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.store.BaseStore
import de.renrifen.mad.core.resources.DataResource
import app.locator2.RepositoryLocator
import app.model3.MapLocationViewModel
import app.cart.adapter.StoreLocatorFragment
import checkout4.viewModel
import app.stores.map.StoreMarkerItem
import java.util.Locale

class VelraLixMapFragment : StoreLocatorFragment() {
	/** The view binding for the map panel fragment. */
	private var layoutBinding: MapPanelBinding? = null

	/** a view model link to the address address picked used for the address search. */
	private var locationViewModel: MapLocationViewModel? = null

	/** currently selected store within the map overview */
	private var selectedStore: BaseStore? = null

	///////////////////////////////////////////////////////////////////////////////////////////////

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setTitle(getString(R.string.global_button_store_locator))

		// Scoped to this fragment so the child search fragment can get the same instance through
		// parentFragment. Each picked location moves the camera at zoom 12.
		locationViewModel = ViewModelProvider(this).get(MapLocationViewModel::class.java).also {
			it.latLng.observe(this) { location ->
				location?.let { moveCameraTo(it) }
			}
		}

		// observer for updated stores
		viewModel?.findNearbyStores()?.observe(this) { stores ->
			stores?.data?.let { this.stores = it as List<BaseStore> }
		}

		// apply the address as soon as it is no longer loading
		viewModel?.getAddressSuggestions()?.observe(this) { address ->
			when(address?.status){
				// Any status other than loading, including an error, applies the data. The data
				// may be null, which leads to the fallback in applyAddress.
				DataResource.Status.LOADING -> {  /* nop */ }
				else -> applyAddress(address?.data)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		layoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cc_store_locator, container, false)
		layoutBinding?.root?.let { hideViewTemporarily(it) }

		return layoutBinding?.root
	}

	override fun onDestroyView() {
		layoutBinding?.mapView?.onPause()
		layoutBinding?.mapView?.onStop()
		layoutBinding?.mapView?.onDestroy()
		super.onDestroyView()
		// The fragment outlives its view, so the binding is released here and every later access
		// is null-safe.
		layoutBinding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// load the map
		layoutBinding?.mapView?.onCreate(savedInstanceState)
		layoutBinding?.mapView?.onResume()
		layoutBinding?.mapView?.getMapAsync(this)

		// The button starts enabled only when a store is already set. The currentStore setter
		// keeps it in sync afterwards.
		layoutBinding?.actionButton?.isEnabled = currentStore != null
		layoutBinding?.actionButton?.setOnClickListener(::onSearchClicked)

		//----------------------------------------------------------------------------------------

		requireActivity().addMenuProvider(object : MenuProvider {
			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
				// Tied to the view lifecycle at RESUMED, so the menu is dropped when the view is
				// destroyed.
				BaseSearchFragment.setupMenu(this@VelraLixMapFragment, menu, menuInflater, VelraLixStoreSearchFragment::class.java, R.id.menu_search_store_locator)
			}

			override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
				// Never consumes the item, so selection is left to other handlers.
				return false
			}
		}, viewLifecycleOwner, Lifecycle.State.RESUMED)
	}

	override fun getScreenModel(): PageType {
		return PageType.CHECKOUT
	}

	/**
	 * With a mandator country "DE" this gives "/de/velraLix".
	 */
	override fun getScreenName() = "/${RepositoryLocator.getSettingsRepository().getMandator().country.lowercase()}/$SCREEN_MODEL"

	override fun getScreenId() = SCREEN_MODEL

	override val screenStep = CheckoutStep.CC_STORE

	override fun onMapReady(googleMap: GoogleMap) {
		super.onMapReady(googleMap)

		clusterManager?.setOnClusterItemClickListener {
			selectStore(googleMap, it as StoreMarkerItem)
		}

		// get the map center from the current address picked or from the settings address
		val mapCenter = RepositoryLocator.getSettingsRepository().getMandator().mapCenter

		// if we do have no marker selected, set the default map center
		if (selectedMarker == null) {
			// A suggested address takes precedence. Each coordinate falls back separately to the
			// mandator's map center.
			val addressCenter = viewModel?.getAddressSuggestions()?.value?.data

			googleMap.moveCamera(
				CameraUpdates.newLatLngZoom(
					LatLng(
						addressCenter?.latitude ?: mapCenter.latitude,
						addressCenter?.longitude ?: mapCenter.longitude
					),
					12f
				)
			)
		}
	}

	override var currentStore: BaseStore?
		get() {
			// Backed by selectedStore. The setter also toggles the action button.
			return selectedStore
		}
		set(store) {
			selectedStore = store;
			layoutBinding?.actionButton?.isEnabled = store != null;
		}

	override val locationCallback: ((Location?) -> Unit)? = null

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// privates

	/**
	 * Called when the selected location has changed.
	 */
	private fun applyAddress(address: Address?) {
		var mapCenter = address

		// without any address, fall back to the mandator's map center and report the failure
		if (address == null && locationViewModel?.address?.value == null) {
			// get the map data from the repository
			val mandator = RepositoryLocator.getSettingsRepository().getMandator()

			mapCenter =
				Address(Locale(mandator.language)).also {
					@Suppress("DEPRECATION")
					it.setLatitude(mandator.mapCenter.latitude)
					it.setLongitude(mandator.mapCenter.longitude)
				}

			locationViewModel?.address?.value = mapCenter
			ErrorDialogs.showErrorReason(requireContext(), ErrorReason.CLICK_AND_COLLECT_ADDRESS_FAILED)

			// Zoom 6 gives a wider view than the 12 used when an address is known.
			googleMap?.moveCamera(
				CameraUpdates.newLatLngZoom(
					LatLng(
						mapCenter.latitude,
						mapCenter.longitude
					), 6f
				)
			)
			return
		}

		// Only the first address moves the camera. Later ones are ignored while an address is
		// stored.
		if (locationViewModel?.address?.value == null) {
			locationViewModel?.address?.value = address

			googleMap?.moveCamera(
				CameraUpdates.newLatLngZoom(
					LatLng(
						address?.latitude ?: RepositoryLocator.getSettingsRepository().getMandator().mapCenter.latitude,
						address?.longitude ?: RepositoryLocator.getSettingsRepository().getMandator().mapCenter.longitude
					), 12f
				)
			)
		}
	}

	private fun moveCameraTo(latLng: LatLng) {
		googleMap?.moveCamera(
			CameraUpdates.newLatLngZoom(latLng, 12f)
		)
	}

	/**
	 * Called when the user selects a store using single-tap.
	 */
	private fun selectStore(googleMap: GoogleMap, store: StoreMarkerItem): Boolean {

		// update the map's UI settings
		googleMap.uiSettings.isMapToolbarEnabled = false

		// look up the marker of the selected item
		markerRenderer?.getMarker(store)?.let {
			// reset the previously selected marker to the default icon
			selectedMarker?.setIcon(
				BitmapDescriptorFactory.fromResource(defaultMarkerIcon)
			)

			// set the current store marker
			storeMarker = store

			// storeMarker and selectedMarker are replaced even when the tapped store is already
			// the selected one.
			selectedMarker = it

			// When the tapped store's id equals getSelectedStoreId(), its marker keeps the default
			// icon and currentStore is not changed.
			if (store.getStoreId().toInt() != selectedStoreId) {
				// update the current marker style to indicate its selection
				selectedMarker?.setIcon(
					BitmapDescriptorFactory.fromResource(selectedMarkerIcon)
				)

				// remember the selected store
				currentStore = store.getStore()
			}
		}

		return false
	}

	private fun onSearchClicked(view: View) {
		// This reads the last tapped marker, not currentStore. Without a tapped marker, clicking
		// does nothing.
		storeMarker?.getStoreId()?.toInt()?.let { id ->
			locationViewModel?.setStoreId(id.toString())

			viewModel?.advanceToStep(this, screenStep, CheckoutStep.CC_METHOD)
		}
	}

	companion object Factory {
		// for the analytics tracker
		private val SCREEN_MODEL = "velraLix"

		fun newInstance(): VelraLixMapFragment {
			return VelraLixMapFragment()
		}
	}
}
