/*
 * Shows and edits the customer's account data. It observes the customer from CustomerViewModel,
 * fills a ProfileViewModel from it and builds the AccountDetailAdapter rows. On a button click it
 * sends the ProfileViewModel's patch to the customer repository. bindCustomer can run twice, from
 * the observer registered in onCreate and from onViewCreated, and every view access goes through
 * the nullable binding. The update result drives the loading flag and the visibility of the
 * layout's group.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.checkout2.getFullName
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.ListHeaderBinding
import androidx.core.content.ContextCompat
import app.validation.createSalutationDropdown
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [AccountDetailFragment.create] factory method to
 * create an instance of this fragment.
 */
class AccountDetailFragment : BaseToolbarFragment() {

    /**
     * Set in onCreateView and null before then, which is why every use goes through safe calls.
     */
    private var binding: ListHeaderBinding? = null

    private val customerViewModel: CustomerViewModel by viewModels { CustomerViewModel.Companion.ViewModelFactory() }

    /**
     * Shared by the header binding, the salutation row and the update request, so all three see
     * the same form state.
     */
    private val accountDataViewModel: ProfileViewModel by viewModels { createAccountDataViewModelFactory() }

    private fun createAccountDataViewModelFactory(): ViewModelProvider.Factory {
        fun getStringResource(resId: Int) = requireContext().getString(resId)
        // The requested resource is not used; the same color is always returned.
        fun getThemeColor(resId: Int) = ContextCompat.getColor(requireContext(), R.color.text_primary)

        // The factory runs when the view model is first created, and uses the current context to
        // build the salutation choices.
        val salutationAdapter = createSalutationDropdown(requireContext(), requireContext().getString(R.string.salutation))
        return ProfileViewModel.Companion.ProfileViewModelFactory(::getStringResource, ::getThemeColor, salutationAdapter)
    }

    /**
     * Create the individual RecyclerView cell items then bind the customer to the UI.
     */
    private fun bindCustomer(customer: Customer?) {
        // The header binding and lifecycle owner are set before the null check, so the layout is
        // bound even while no customer has loaded yet.
        binding?.setViewModel(accountDataViewModel)
        binding?.lifecycleOwner = viewLifecycleOwner
        if (customer == null) {
            return
        }

        // Filling the profile first means the salutation row and the later patch start from the
        // customer's current values.
        accountDataViewModel.fillFromCustomer(customer)

        binding?.titleText?.text = customer.getFullName()

        // recycler view
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        // Creates one view model per EntryType in enum order. SALUTATION and MAIL get their own
        // row classes and the other four become FieldViewModels, giving six rows.
        val viewModels = AccountDetailAdapter.EntryType.values().map {
            when (it) {
                AccountDetailAdapter.EntryType.SALUTATION -> AccountDetailAdapter.AccountDataViewModel(customer, accountDataViewModel)
                AccountDetailAdapter.EntryType.MAIL -> AccountDetailAdapter.EmailViewModel(customer)
                else -> AccountDetailAdapter.FieldViewModel(customer, it)
            }
        }

        // Assign adapter with view models to list.
        val adapter = AccountDetailAdapter()
        adapter.viewModels = viewModels
        binding?.recyclerView?.adapter = adapter

            // Registered on each bind; setting it again replaces the earlier listener rather than
            // adding a second one.
            binding?.button?.setOnClickListener { view ->
                onRefreshClick(view)
            }
    }

    private fun onRefreshClick(view: View) {
        // The loading flag goes up before the request. handleLoadResult lowers it on success or
        // error but leaves it raised while loading.
        accountDataViewModel.loadingState.setValue(true)
        val patchCustomer = RepositoryLocator.getCustomerRepository().updateCustomer(accountDataViewModel.buildPatchCustomer())
        // Each resource delivered by the update is passed to handleLoadResult, and
        // loadInBackground starts the request.
        patchCustomer.doBeforeNext { resource -> handleLoadResult(resource) }.loadInBackground()
    }

    /**
     * A null resource or status changes nothing, and LOADING only hides the group. ERROR also
     * shows the default error dialog if the fragment still has a context.
     */
    private fun handleLoadResult(resource: DataResource<*>?) {
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                binding?.group?.visibility = View.VISIBLE
                accountDataViewModel.loadingState.setValue(false)
            }
            DataResource.Status.ERROR -> {
                binding?.group?.visibility = View.GONE
                accountDataViewModel.loadingState.setValue(false)
                context?.let { ErrorDialogs.showErrorReason(it, ErrorReason.DEFAULT) }

            }
            DataResource.Status.LOADING -> {
                binding?.group?.visibility = View.GONE
            }
            null -> {
            }
        }
    }

    private fun onCustomerChanged(customer: Customer?) {
        this.bindCustomer(customer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.account_data_title))
        // Each emitted customer rebuilds the header and the list through onCustomerChanged.
        this.customerViewModel?.customer?.observe(this, object : Observer<Customer?> {
            override fun onChanged(customer: Customer?) {
                this@AccountDetailFragment.onCustomerChanged(customer)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_data, container, false)

        return binding?.root
    }

    /**
     * Call bind. If the customer is set, bind to UI excess bindCustomer method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds whatever customer is already held, so the list appears at once when the view is
        // recreated instead of waiting for a new emission.
        val customer = this.customerViewModel?.customer?.value
        this.bindCustomer(customer)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    override fun getScreenName(): String {
        val countryCode = RepositoryLocator.settingsRepository.getMandator().country
        // The country code is lowercased with Locale.ROOT so the device language cannot change the
        // casing; for country "DE" the result is /de/MyAccount/accountDetail.
        return "/" + countryCode.lowercase(Locale.ROOT) + "/MyAccount/accountDetail"

    }

    override fun getScreenId(): String {
        return "MyAccount/accountDetail"
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        fun create(): AccountDetailFragment =
                AccountDetailFragment()
    }
}
