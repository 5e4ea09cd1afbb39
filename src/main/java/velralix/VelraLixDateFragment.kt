/*
 * Shows a grid of pickup dates for one store during checkout and confirms the chosen date through
 * two background requests before moving to the time step. onCreate puts the store id from the
 * arguments into ShipToStoreViewModel and observes its storeDates. When a successful list arrives,
 * item sizes are computed from the measured views and the adapter is filled. Tapping a date stores
 * it in the view model. The confirm button runs getTryOnShipping, then checkAvailability on its
 * success, then writes the date into checkoutViewModel and advances to CC_TIME. The column count
 * sits in the companion object, so every instance shares it.
 */
package velralix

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
import app.model3.ShipToStoreViewModel
import app.parcel.CheckoutStep
import app.pickup.schedule.DateSlotAdapter
import app.ui.binding.FragmentDateBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.order.StoreDate
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration

class VelraLixDateFragment : BaseCartFragment() {

    private var binding: FragmentDateBinding? = null
    private var viewModel: ShipToStoreViewModel? = null
    private var adapter: DateSlotAdapter? = null

    override fun getScreenId(): String = "velraLixDate"
    /**
     * Built from the mandator country in lower case, so a country of DE gives "/de/velraLixDate".
     */
    override fun getScreenName(): String
        = "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase()}/velraLixDate"
    override val screenStep: CheckoutStep = CheckoutStep.CC_DATE

    // =====================================================================================================================
    // SETUP
    // =====================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.pickup_title))

        // The view model is scoped to this fragment, and onCreate throws IllegalArgumentException
        // when the "velraLixStoreIdKey" argument is absent.
        viewModel = ViewModelProvider(this).get(ShipToStoreViewModel::class.java)
        // Fewer columns for larger font scales
        columnCount = when {
            // Checked from the largest scale down, so the first match wins: a scale of 2.0 gives 1
            // column, 1.5 up to below 2 gives 2, and anything smaller gives 3.
            resources.configuration.fontScale >= 2f -> 1
            resources.configuration.fontScale >= 1.5f -> 2
            else -> 3
        }

        // The adapter is created in onCreate rather than with the view, so it and its items
        // outlive view recreation and are reattached in onViewCreated.
        adapter = DateSlotAdapter(requireContext()) { date, position -> onDateSelected(date, position) }
                .apply { setHasStableIds(true) }

        // Pass the store-id
        viewModel?.storeId?.value = arguments?.getString("velraLixStoreIdKey") ?: throw IllegalArgumentException("Missing storeId")
        // Observe the list of dates
        viewModel?.storeDates?.observe(this) { onDatesLoaded(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cc_date_selection, container, false)
        binding?.root?.let {
            hideViewTemporarily(it)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later binding access uses safe calls, so after this point they do nothing instead
        // of touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = viewModel

        val layoutManager = GridLayoutManager(context, columnCount)
        // Span indexes are cached, so span lookups reuse earlier results instead of recomputing
        // them.
        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true

        // Setup the grid layout
        binding?.recyclerView?.apply {
            this.layoutManager = layoutManager
            // The decoration gets the same column count and span lookup as the layout manager, so
            // its padding lines up with the grid columns.
            addItemDecoration(PaddingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.grid_divider), columnCount, layoutManager.spanSizeLookup))
            adapter = this@VelraLixDateFragment.adapter
        }


        // Confirm listener
        binding?.button?.setOnClickListener { onConfirmClick(it) }
    }

    // =====================================================================================================================
    // EVENTS
    // =====================================================================================================================

    private fun onDateSelected(item: StoreDate, position: Int) {
        // Nothing in this fragment resets inProgress after it is set here.
        viewModel?.storeDate?.value = item
        viewModel?.inProgress?.set(true)
        // Mark the selected date
        adapter?.setSelectedPosition(position)
    }

    private fun onDatesLoaded(shippingMethod: DataResource<List<StoreDate>>?) {
        // Only SUCCESS is handled, so loading and error emissions leave the grid unchanged.
        if (shippingMethod?.status == DataResource.Status.SUCCESS) {
            // withData is given applyGridLayout and the no-op ignoreStatus, and the items are set
            // right after; null data becomes an empty list.
            shippingMethod?.withData(this::applyGridLayout, this::ignoreStatus)
            // Set the dates
            adapter?.setItems(shippingMethod?.data ?: emptyList())
        }
    }

    /**
     * Apply a fixed column grid
     */
    private fun applyGridLayout(shippingMethod: List<StoreDate>?) {
        // The measured sizes fall back to 0 when the views are not yet laid out or the binding is
        // gone, which makes every size below 0 or negative.
        val globalPadding = requireContext().resources.getDimensionPixelSize(R.dimen.store_detail_view_space)
        val buttonTop = binding?.button?.top ?: 0
        val heightPx = binding?.recyclerView?.measuredHeight ?: 0
        // This reduces to buttonTop / 4, so a button top of 800 px gives 200 px per label.
        val heightMeasuredPerLabel = (heightPx - (heightPx - buttonTop)) / 4
        // Column width is the recycler width minus two outer paddings and one padding between each
        // pair of columns, so 1080 px, 16 px padding and 3 columns give (1080 - 64) / 3 = 338.
        val widthMeasured = binding?.recyclerView?.measuredWidth?.let {
            (it - (globalPadding * 2 + (columnCount - 1) * globalPadding)) / columnCount
        }
        val minWidth = columnCount * heightMeasuredPerLabel
        // With labels of 200 px and 3 columns the minimum width is 600, which fits in 1080, so the
        // label height is used and the item height becomes 200 + 32 = 232.
        val itemWidth = if (minWidth > (binding?.recyclerView?.measuredWidth ?: 0)) widthMeasured
                else heightMeasuredPerLabel
        adapter?.setItemHeight(
                (itemWidth ?: 0) + globalPadding * 2)
        adapter?.setItemWidth(widthMeasured ?: 0)
        adapter?.setSpanCount(columnCount)
    }

    /**
     * Intentionally ignore [status] and [error]
     */
    private fun ignoreStatus(status: DataResource.Status, error: DataResource.ResourceError?) {}

    private fun onConfirmClick(button: View) {
        // Starts the request chain; the date saved in the view model by onDateSelected is what the
        // chain finally stores.
        loadAppointments()
    }

    // =====================================================================================================================
    // REQUESTS
    // =====================================================================================================================

    private fun loadAppointments() {
        // Loading is switched off here only on ERROR; on SUCCESS it stays on while observeStores
        // runs its own request.
        this@VelraLixDateFragment.viewModel?.getTryOnShipping()?.loadInBackground()?.let { liveData ->
            observe(liveData) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> observeStores()
                    DataResource.Status.LOADING -> binding?.button?.setLoading(true)
                    DataResource.Status.ERROR -> {
                        // A failure shows the API error dialog and re-enables the button, so the
                        // user can tap confirm again.
                        ErrorDialogs.showApiError(requireContext(), it.toApiError())
                        binding?.button?.setLoading(false)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeStores() {
        this@VelraLixDateFragment.viewModel?.checkAvailability()?.loadInBackground()?.let { liveData ->
            observe(liveData) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        binding?.button?.setLoading(false)
                        // Loading is cleared before saving, so the button is back to normal when
                        // navigation happens.
                        onSelectionReady()
                    }
                    DataResource.Status.LOADING -> binding?.button?.setLoading(true)
                    DataResource.Status.ERROR -> {
                        ErrorDialogs.showApiError(requireContext(), it.toApiError())
                        binding?.button?.setLoading(false)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun onSelectionReady() {
        // Passes the store id and the selected date's customObject to saveAppointment through
        // safeLet.
        safeLet(viewModel?.storeId?.value, viewModel?.storeDate?.value?.customObject) { storeId, date ->
            saveAppointment(storeId, date)
        }
    }

    /**
     * The appointment id is written before advanceToStep is called, so it is already set when the
     * step moves from CC_DATE to CC_TIME.
     */
    private fun saveAppointment(storeId: String, appointment: String) {
        // Store the selected appointment
        checkoutViewModel?.appointmentId?.value = appointment
        // Navigate to the next step
        checkoutViewModel?.advanceToStep(this, screenStep, CheckoutStep.CC_TIME)
    }

    // =====================================================================================================================
    // COMPANION OBJECT
    // =====================================================================================================================

    companion object {
        /**
         * This value is shared by all instances and overwritten in each onCreate. onViewCreated
         * and applyGridLayout both read it.
         */
        private var columnCount = 3

        /**
         * Stores the id under the key that onCreate reads, so a fragment created without this
         * factory or without that argument throws in onCreate.
         */
        fun newInstance(storeId: String): VelraLixDateFragment {
            val fragment = VelraLixDateFragment()
            val args = Bundle()
            args.putString("velraLixStoreIdKey", storeId)
            fragment.arguments = args
            return fragment
        }
    }
}
