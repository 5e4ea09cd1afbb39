package velralix

import app.analytics4.PageType
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.brisadex.brisadex.common.search.BaseSearchFragment
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.common.safeLet
import app.locator2.RepositoryLocator
import app.model3.MapLocationViewModel
import app.model3.NearbyStoresViewModel
import stores.StoreListAdapter
import app.tracking.AnalyticsTracker

/**
 * A search fragment for nearby stores.
 * 
 * Selecting a store pushes its location to the map location view model that is shared
 * with the parent fragment.
 */
class VelraLixStoreSearchFragment : BaseSearchFragment<StoreListAdapter.StoreViewModel>() {
	/**
	 * An observable object to picked up a potentially picked location.
	 * It is used to communicate between the map view and this one.
	 */
	private var locationViewModel: MapLocationViewModel? = null

	///////////////////////////////////////////////////////////////////////////////////////////////

	override fun isHelpHidden() = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The tracker receives this fragment and the id shared by all brands, not a brand-specific
		// one.
		AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)

		/// register for the shared location
		parentFragment?.let {
			// Scoped to the parent fragment so both fragments share one instance. Without a
			// parent, no view model or item callback is set, and picking a store does nothing.
			locationViewModel = ViewModelProvider(it).get(MapLocationViewModel::class.java)

			viewModel?.itemCallback = {
				updateLocationFromStore(it as StoreListAdapter.StoreViewModel?)
			}
		}

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// This fragment does not use the base layout's button.
		binding?.button?.visibility = View.GONE
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// publics

	override fun createViewModel() = ViewModelProvider(this).get(NearbyStoresViewModel::class.java)

	override fun createAdapter() = StoreListAdapter()

	override fun getScreenModel(): PageType {
		return PageType.CHECKOUT
	}

	/**
	 * With a mandator country "DE" this gives "/de/velraLixStoreLocatorSearch".
	 */
	override fun getScreenName() = "/${RepositoryLocator.getSettingsRepository().getMandator().country.lowercase()}/$SCREEN_MODEL"

	override fun getScreenId() = SCREEN_MODEL

	///////////////////////////////////////////////////////////////////////////////////////////////
	/// privates

	private fun updateLocationFromStore(item: @ParameterName("item") StoreListAdapter.StoreViewModel?) {
		// if we have a latitude and longitude, take it
		safeLet(item?.store?.latitude, item?.store?.longitude) { latitude, longitude ->
			pushMapLocation(latitude, longitude)
		}
	}

	private fun pushMapLocation(latitude: Double, longitude: Double): Boolean {
		// If no shared view model exists, no location is pushed, but the search still closes.
		locationViewModel?.latLng?.value = LatLng(latitude, longitude)
		return BaseSearchFragment.removeSearchFragment(this)
	}

	companion object {
		// for the analytics tracker
		private val SCREEN_MODEL = "velraLixStoreLocatorSearch"
	}
}
