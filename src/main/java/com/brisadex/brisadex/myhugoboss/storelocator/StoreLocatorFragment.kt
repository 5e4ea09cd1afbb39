/*
 * Shows stores on a map and in a list, places a search field in the host activity's action bar,
 * and opens a store's detail screen on selection. The view model feeds two streams: selected
 * stores go into the inherited stores field, and nearby stores fill the list adapter and switch
 * between the list and the empty layout. Search text goes to the view model's searchQuery.
 * Submitting it can end in onStoreSelected, which clears the query and pushes StoreDetailFragment.
 * Marker clicks only restyle marker icons, and onDestroy undoes the action bar changes made in
 * onViewCreated.
 */
package com.brisadex.brisadex.myhugoboss.storelocator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.location.Location
import app.cart.adapter.StoreLocatorFragment as BaseStoreLocatorFragment
import app.locator2.RepositoryLocator
import app.main.withEnterExitAnimations
import app.parcel.CheckoutStep
import app.storedetail.StoreDetailFragment
import app.stores.locator.StoreLocatorViewModel
import app.stores.map.StoreMarkerItem
import app.tracking.AnalyticsTracker
import app.ui.binding.MapListBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.BaseSearchView
import com.brisadex.repositories.repository.store.BaseStore
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.DividerItemDecoration
import stores.StoreListAdapter
import stores.StoreListAdapter.StoreViewModel

/**
 * The constructor argument defaults to "typeLocatorDefault", which newInstance relies on; it is
 * kept in locatorType2 and exposed through the overridden locatorType.
 */
class StoreLocatorFragment(locatorType: String? = "typeLocatorDefault") :
    BaseStoreLocatorFragment(locatorType) {

    override val locatorType: String? get() = locatorType2

    override val screenStep: CheckoutStep get() = locatorCategory

    override val locationCallback: ((Location?) -> Unit)? = null

    private var binding: MapListBinding? = null

    private var viewModel: StoreLocatorViewModel? = null

    private var adapter: StoreListAdapter? = null

    private val locatorType2: String? = locatorType
    private val locatorCategory: CheckoutStep = CheckoutStep.CC_STORE
    companion object {

        private const val CLASS_TAG = "javaClass"

        fun newInstance(): StoreLocatorFragment {
            return StoreLocatorFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(null)
        viewModel = ViewModelProvider(this).get(StoreLocatorViewModel::class.java)
        // Preselected store IDs come from the "storeIDs" argument list, which is null when absent.
        viewModel?.selectedStoreIds?.value = arguments?.getStringArrayList("storeIDs")
        viewModel?.selectedStores?.let {
            observe(it) { resource -> onStoresLoaded(resource) }
        }
        adapter = StoreListAdapter()
        // Nearby stores drive both the adapter contents and the empty-state toggle.
        viewModel?.nearbyStores?.observe(this) { updateEmptyState(it) }
        viewModel?.onStoreSelected = ::onStoreSelected
        arguments?.let {
            // getInt returns 0 for a missing key, so 0 and -1 both mean no preselection. A storeId
            // of 42 sets selectedStoreId to 42, which later keeps the camera off the mandator's
            // default center.
            if (it.getInt("storeId") != 0 && it.getInt("storeId") != -1) {
                selectedStoreId = it.getInt("storeId")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_locator, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only these two hosts give an action bar here; under any other activity the bar is left
        // as it is.
        val actionBar: ActionBar? = if (activity is MainActivity) {
            (activity as MainActivity).supportActionBar
        } else if (activity is StoreLocatorActivity) {
            (activity as StoreLocatorActivity).supportActionBar
        } else {
            null
        }
        // Reverts the custom search view display set in onViewCreated back to title and
        // home-as-up.
        actionBar?.let {
            it.setDisplayShowCustomEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding?.mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs its lifecycle forwarded. It is created with the saved state here, before
        // getMapAsync, which later calls onMapReady; onStart to onDestroyView forward the rest.
        binding?.mapView?.onCreate(savedInstanceState)
        binding?.mapView?.getMapAsync(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.addItemDecoration(DividerItemDecoration(requireContext()))
        binding?.recyclerView?.adapter = adapter
        val searchView = BaseSearchView(requireContext())
        searchView.queryTextListener = object : BaseSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                AnalyticsTracker.SearchEvents.trackSearch(getScreenModel(), query)
                // Picks the first list entry whose type is above -1. If it is marked selected, its
                // detail opens; otherwise onStoreSelected gets null and does nothing. Returning
                // true marks the submit as handled.
                val vmList = adapter?.viewModels
                val selected = vmList?.map { it as StoreViewModel }
                    ?.firstOrNull { it.type > -1 }
                selected?.let {
                    if (it.selected) {
                        viewModel?.onStoreSelected?.invoke(it)
                    } else {
                        viewModel?.onStoreSelected?.invoke(null)
                    }
                }
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Trimmed, so surrounding spaces never reach the view model's query.
                viewModel?.searchQuery?.value = query.trim()
                return true
            }
        }

        val lp = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT
        )

        val actionBar: ActionBar? = if (activity is MainActivity) {
            (activity as MainActivity).supportActionBar
        } else if (activity is StoreLocatorActivity) {
            (activity as StoreLocatorActivity).supportActionBar
        } else {
            null
        }
        actionBar?.let {
            // Shows only the custom view, hiding title and home, until onDestroy restores them.
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayShowCustomEnabled(true)
        }

        actionBar?.setCustomView(searchView, lp)
    }

    private fun onMarkerSelected(fragment: StoreLocatorFragment, item: StoreMarkerItem): Boolean {

        try {
            // Resets the previously selected marker to the default icon, unless it is the marker
            // of lastStoreMarker.
            if (fragment.selectedMarker != null) {
                val m = fragment.markerRenderer?.getMarker(fragment.lastStoreMarker)
                if (fragment.selectedMarker != m) {
                    fragment.selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(fragment.defaultMarkerIcon))
                }
            }
        } catch (ex: IllegalArgumentException) {
        }

        val marker = fragment.markerRenderer?.getMarker(item) ?: return false
        fragment.storeMarker = item
        fragment.selectedMarker = marker

        // The store id is compared as an Int, and the tapped marker gets the selected icon unless
        // it belongs to selectedStoreId. With selectedStoreId 42, a tap on store 42 leaves its
        // icon unchanged.
        val position = item.getStoreId().toInt()
        if (fragment.selectedStoreId == null || position != fragment.selectedStoreId) {
            fragment.selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(fragment.selectedMarkerIcon))
        }

        // Both exits return false, so the click is never reported as consumed to the cluster
        // manager.
        return false
    }

    private fun onStoresLoaded(resource: DataResource<*>?) {
        // A null resource or null data sets stores to null.
        stores = resource?.data as List<BaseStore>?
    }

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        clusterManager?.setOnClusterItemClickListener({ item: StoreMarkerItem ->
            this.onMarkerSelected(this, item)
        })
        // Without a preselected store, the camera starts on the mandator's map center at zoom 6;
        // with one, this step is skipped.
        if (selectedStoreId == null) {
            val loc = RepositoryLocator.instance.settingsRepository.getMandator().mapCenter
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        loc.latitude,
                        loc.longitude
                    ), 6f
                )
            )
        }

        requestLocationPermission()
    }

    private fun updateEmptyState(viewModels: List<RecyclerViewViewModel>?) {
        adapter?.let {
            // Inside let, this returns from the whole method. With an adapter and a null list,
            // visibility is left unchanged; without an adapter, a null list shows the empty
            // layout.
            viewModels ?: return
            it.viewModels = viewModels
        }

        if (viewModels?.iterator()?.hasNext() == true) {
            binding?.frameLayout?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        } else {
            binding?.frameLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        }
    }

    private fun onStoreSelected(storeVM: StoreViewModel?) {
        val store = storeVM?.store ?: return
        // A missing store or id returns before anything changes. Otherwise the query is reset to
        // null and the detail screen is pushed with enter and exit animations.
        val id = store.id?.toInt() ?: return

        viewModel?.searchQuery?.value = null

        pushFragment(
            StoreDetailFragment.newInstance(id.toString()),
            TransactionOptions.Templates.withEnterExitAnimations().build()
        )
    }
}
