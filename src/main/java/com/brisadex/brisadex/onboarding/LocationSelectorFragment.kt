/*
 * Shows the view model's localeOptions in a list and, when one is picked, writes the chosen
 * mandator into the activity-scoped MandatorViewModel and pops itself. The adapter and its
 * observer are set up in onCreate, so the list outlives view re-creation and each new view just
 * reattaches the same adapter. Subclasses can change what a pick does by overriding applyMandator.
 */
package com.brisadex.brisadex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.FragmentEvlaBexBinding
import app.util5.observeUntilFinished
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.Brand
import evlabex.MandatorAdapter
import ui.mandator.MandatorViewModel
import java.util.Locale

open class LocationSelectorFragment : BaseToolbarFragment() {
    companion object {
        private const val TAG = "javaClass"

        fun newInstance(): LocationSelectorFragment {
            return LocationSelectorFragment()
        }
    }

    /**
     * Subclasses can read these, but only this class assigns them, in onCreate.
     */
    protected var viewModel: MandatorViewModel? = null
        private set
    protected var adapter: MandatorAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.service_location_selector))

        viewModel = activity?.let {
            ViewModelProvider(it).get(MandatorViewModel::class.java)
        }
        adapter = MandatorAdapter { mandator ->
            onMandatorPicked(mandator)
        }
        // Owned by the fragment's lifecycle rather than viewLifecycleOwner; this works because
        // updateList only touches the adapter, which outlives the view.
        viewModel?.localeOptions?.observe(this, Observer {
            updateList(it)
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentEvlaBexBinding>(inflater, R.layout.fragment_mandator_selection, container, false)
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = adapter
        binding.toolbar.let {
            it.title = getTitle()
            it.setNavigationIcon(R.drawable.ic_arrow_back)
            it.setNavigationOnClickListener(::onNavigateBack)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // If tracking throws, the screen view is sent again from openLocationSelector using the
        // mandator from mandatorState, with the path built there instead of from the repository.
        try {
            AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
        } catch (e: Exception) {
            viewModel?.mandatorState?.observeUntilFinished(this) {
                it?.openLocationSelector()
            }
        }
    }

    override fun getScreenModel(): PageType {
        return PageType.CUSTOMER_SERVICE
    }

    override fun getScreenName(): String {
        val country: String = RepositoryLocator.settingsRepository.getMandator().country
            .lowercase(Locale.ROOT)
        return "/$country/services/locationSelector"
    }

    override fun getScreenId(): String {
        return "servicesLocationSelector"
    }


    private fun onMandatorPicked(mandator: Mandator) {
        applyMandator(mandator)
    }

    /**
     * A null list empties the adapter rather than leaving old rows.
     */
    private fun updateList(list: ArrayList<MandatorAdapter.MandatorViewModel>?) {
        adapter?.viewModels = list ?: emptyList()
    }

    private fun onNavigateBack(view: View) {
        popFragment()
    }

    /**
     * Writes the pick into the shared mandator state, which other fragments of the activity read,
     * then pops this fragment through navigationProvider.
     */
    protected open fun applyMandator(mandator: Mandator) {
        viewModel?.let { viewModel ->
            viewModel.mandatorState?.value = mandator
        }
        navigationProvider.popFragment()
    }

    /**
     * Passes screen id, path and page type explicitly with a null screen object; a country of "AT"
     * yields "/at/services/locationSelector".
     */
    private fun Mandator.openLocationSelector() {
        val country: String = this.country.lowercase(Locale.ROOT)

        AnalyticsTracker.EventTracker.trackScreenView(
            Brand.ALL_BRANDS.trackingId,
            null,
            getScreenId(),
            "/$country/services/locationSelector",
            getScreenModel()
        )
    }
}
