/*
 * Lets the user pick a pickup time slot during checkout and book it. newInstance stores the store
 * and appointment ids as arguments, and onCreate copies them into the AppointmentViewModel.
 * onCreate also feeds the view model's available times into the adapter. onViewCreated lays the
 * slots out in a two-column grid and wires the confirm button. A confirm click books the
 * appointment and watches the result; on success the chosen time goes to the checkout view model
 * and checkout advances to the details step.
 */
package velralix

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.alerts.ErrorDialogs
import app.cart.adapter.BaseCartFragment
import checkout4.checkoutViewModel
import app.errors.toApiError
import app.locator2.RepositoryLocator
import app.model3.AppointmentViewModel
import app.parcel.CheckoutStep
import app.pickup.schedule.SlotAdapter
import app.ui.binding.RecyclerBinding5
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import java.util.Locale

class VelraLixTimeFragment : BaseCartFragment() {

    companion object {
        /**
         * The argument keys must match the ones read in onCreate, which throws if either is
         * absent, so this is the way to create the fragment.
         */
        fun newInstance(storeId: String, appointmentId: String) = VelraLixTimeFragment().apply {
            val args = Bundle()
            args.putString("velraLixStoreIdKey", storeId)
            args.putString("velraLixAppointmentIdKey", appointmentId)
            arguments = args
        }
    }

    override val screenStep: CheckoutStep
        get() = CheckoutStep.CC_TIME

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale. For example, country
     * "DE" gives "/de/velraLixTime".
     */
    override fun getScreenName(): String
        = "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT)}/" + pageName

    override fun getScreenId(): String
        = pageName

    private val pageName = "velraLixTime"

    private var binding: RecyclerBinding5? = null
    private var viewModel: AppointmentViewModel? = null

    private var adapter: SlotAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.cc_time_title))

        viewModel = ViewModelProvider(this).get(AppointmentViewModel::class.java).apply {
            // A missing argument throws IllegalArgumentException here, stopping the fragment
            // before any view is built.
            storeId.value = arguments?.getString("velraLixStoreIdKey")
                    ?: throw IllegalArgumentException("Missing storeId")
            appointmentId.value = arguments?.getString("velraLixAppointmentIdKey")
                    ?: throw IllegalArgumentException("Missing storeId")
        }

        adapter = SlotAdapter()
        // The observer is registered in onCreate, so it is attached once per fragment instance
        // rather than once per recreated view. The adapter above already exists when the first
        // data arrives.
        viewModel?.let { vm ->
            observe(vm.availableTimes) { bindTimeSlots(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<RecyclerBinding5>(inflater, R.layout.fragment_cc_time_selection, container, false)
        binding?.root?.let {
            hideViewTemporarily(it)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy. Later callbacks use
        // binding?. and do nothing to the UI while no view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            bindViewModel(viewModel)

            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.apply {
                // View type 0 spans the full width of the grid
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With span count 2, an item of view type 0 gets 2 spans and fills a row.
                    // Every other item gets 1, so time slots sit two per row.
                    override fun getSpanSize(position: Int) = when (adapter?.getItemViewType(position)) {
                        0 -> 2
                        else -> 1
                    }
                }

                // Caching span indexes is workable because getSpanSize depends only on each
                // position's view type.
                spanSizeLookup.isSpanIndexCacheEnabled = true
            }
            list.layoutManager = layoutManager
            // The decoration gets the same span count and lookup as the layout manager, so its
            // padding follows the full-width and half-width items.
            list.addItemDecoration(PaddingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.view_padding), 2, layoutManager.spanSizeLookup))
            list.adapter = adapter

            actionButton.setOnClickListener(::onConfirmClick)
        }
    }

    private fun navigateToDetails() {
        checkoutViewModel?.advanceToStep(this, screenStep, CheckoutStep.CC_DETAILS)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindTimeSlots(resource: DataResource<*>?) {
        adapter?.run {
            // A null resource or null data becomes an empty list, which empties the grid instead
            // of leaving old slots.
            val timeSlots = resource?.data as List<Nothing>? ?: emptyList()
            viewModels = timeSlots
        }
    }

    private fun onConfirmClick(view: View) {
        loadTime()
    }

    private fun loadTime() {
        viewModel?.apply {
            // Each click starts a new booking and adds a new observer. If bookAppointment returns
            // null, nothing is observed and the button stays as it was.
            bookAppointment()?.loadInBackground()?.let { liveData ->
                observe(liveData, ::handleTimeResource)
            }
        }
    }

    private fun handleTimeResource(resource: DataResource<*>?) {
        // A null resource or status falls to the else branch and leaves the button state
        // unchanged.
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                binding?.actionButton?.setLoading(false)
                // The selected time is copied before navigating, so the details step can read it
                // from the checkout view model.
                checkoutViewModel?.selectedStoreTime?.value = viewModel?.selectedTime?.value
                navigateToDetails()
            }
            DataResource.Status.ERROR -> {
                ErrorDialogs.showApiError(requireContext(), resource.toApiError())
                binding?.actionButton?.setLoading(false)
            }
            DataResource.Status.LOADING -> {
                binding?.actionButton?.setLoading(true)
            }
            else -> {
            }
        }
    }
}
