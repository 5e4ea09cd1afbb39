/*
 * Shows the account screen as a grid list that a view model fills, and routes taps on its cards,
 * tiles, promotions, customer number and profile entry to other fragments, dialogs, activities or
 * consent screens. onCreate links the two view models: it passes each new customer from one into
 * the other, feeds the loyalty item list into the shared adapter and registers the click
 * callbacks. onCreateView and onViewCreated inflate the binding and attach a grid layout to that
 * adapter, and onDestroyView detaches it again. Legal link items are rebuilt whenever the page
 * data emits, and their icons are downloaded in the background and set on the items later. The
 * loyalty flow starts only after an observed Boolean emits a non-null value, and a false value
 * shows an alert instead.
 */
package config

import app.account.AccountDetailFragment
import login.ui.AuthAction
import login.ui.Event
import app.account.address.AddressFragment
import app.analytics4.PageType
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import apiconfig.ApiEnvironment
import app.config.ConfigRepository
import app.barcodescanner.BarcodeScannerFragment
import app.ui.binding.RecyclerListBinding3
import browser.CustomTabLauncher
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.codeguards.CodeGuardsActivity
import com.brisadex.brisadex.myhugoboss.login.LoginFragment2
import com.brisadex.brisadex.myhugoboss.registration.RegistrationFragment
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorFragment
import com.brisadex.brisadex.myhugoboss.viewmodels.LegalInfoLinkItem
import com.brisadex.brisadex.myhugoboss.webview.WebViewActivity
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalLinkItem
import app.communication.CommunicationPreferencesFragment
import app.viewmodel.OneTrustConsentManager
import app.viewmodel.UsercentricsConsentManager
import contact.CustomerServiceDialog
import qrcode.ui.QrCodeDialogFragment
import de.renrifen.mad.core.extensions.fromResource
import de.renrifen.mad.core.extensions.isPortrait
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.resources.DataResource
import app.locator2.AppComponent
import app.config.ApiEnvironment as ServerEnvironment
import app.locator2.RepositoryLocator as ServiceLocator
import app.giftcard.GiftCardFragment
import app.info.InfoFragment
import app.network.config.CountryUriProvider
import loyalty.LoyaltyFragment
import app.loyalty.repository.LoyaltyRepositoryImpl
import app.loyalty3.LoyaltyCoordinator
import app.main.BaseToolbarFragment
import app.orders2.OrderHistoryFragment
import app.payments.CreditCardFragment
import app.content.RewardItem
import app.model.provider.RewardSource
import server.selection.ServerSelectionFragment
import app.settings.AccountSettingsFragment
import app.tracking.AnalyticsTracker
import util.filterLatest
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems as LegalItems
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The view models hold the list adapter and item state, so they outlive the view; the fragment
 * itself only holds the binding while a view exists.
 */
class MyAccountFragment : BaseToolbarFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * null-safe call.
     */
    private var binding: RecyclerListBinding3? = null

    private var mainViewModelFactory: LoyaltyViewModel.Companion.ViewModelFactory? = null

    private var legalViewModelFactory: CustomerViewModel.Companion.ViewModelFactory? = null

    /**
     * When mainViewModelFactory is null, the factory comes from AppConfig.getBrandSettings(); the
     * same fallback applies to legalViewModel with AppConfig.getCatalog().
     */
    private val mainViewModel: LoyaltyViewModel by viewModels {
        mainViewModelFactory ?: AppConfig.getBrandSettings()
    }

    private val legalViewModel: CustomerViewModel by viewModels {
        legalViewModelFactory ?: AppConfig.getCatalog()
    }

    /**
     * Passed as a method reference to the loyalty coordinator, so intents it produces are handled
     * by the hosting MainActivity with the second argument set to true; any other host activity
     * makes the cast throw.
     */
    private fun handleIntent(intent: Intent) {
        (requireActivity() as MainActivity).handleIntent(intent, true)
    }

    /**
     * Jumps without animation to the first item; the caller posts it so that it runs after the new
     * list is laid out.
     */
    private fun scrollToTop() {
        binding?.recyclerView?.layoutManager?.scrollToPosition(0)
    }

    /**
     * Records the analytics entry before showing the dialog, so the event is tracked even if the
     * dialog is dismissed at once.
     */
    private fun showCustomerNumber(customerNumber: String) {
        AnalyticsTracker.MembershipEvents.trackQrIconEntry(PageType.UNDEFINED)
        showDialogFragment(QrCodeDialogFragment.create(customerNumber))
    }

    /**
     * Every AuthAction except LOGOUT pushes a new fragment onto the back stack; LOGOUT leaves the
     * confirmation dialog to the view model.
     */
    private fun onOverviewItemClicked(itemType: AuthAction) {
        when (itemType) {
            AuthAction.LOGIN -> {
                pushFragment(LoginFragment2.create(true))
            }

            AuthAction.REGISTER -> {
                pushFragment(RegistrationFragment.newInstance(sourceId = "APP2001"))
            }

            AuthAction.PERSONAL_DATA -> {
                pushFragment(AccountDetailFragment.create())
            }

            AuthAction.CREDIT_CARD_INFORMATION -> {
                pushFragment(
                    CreditCardFragment.create(),
                )
            }

            AuthAction.ORDERS -> {
                pushFragment(
                    OrderHistoryFragment.newInstance(),
                )
            }

            AuthAction.ADDRESSES -> {
                pushFragment(
                    AddressFragment.newInstance(),
                )
            }

            AuthAction.COMMUNICATION_SETTINGS -> {
                pushFragment(
                    CommunicationPreferencesFragment.create(),
                )
            }

            AuthAction.LOGOUT -> mainViewModel.showLogoutDialog(requireContext())
            AuthAction.LOYALTY -> {
                pushFragment(LoyaltyFragment.newInstance())
            }
        }
    }

    /**
     * Handles the tile events; most push a fragment, and the rest open a dialog, a custom tab, an
     * activity, a consent screen or a web view, or clear stored data.
     */
    private fun onActionItemClicked(itemType: Event) {
        when (itemType) {
            Event.STORELOCATOR -> {
                pushFragment(
                    StoreLocatorFragment.newInstance(),
                )
            }
            Event.BARCODESCANNER -> {
                pushFragment(
                    BarcodeScannerFragment.create2(),
                )
            }
            Event.CONTACT -> {
                CustomerServiceDialog.newInstance("contactUs")
                    .show(requireFragmentManager(), "CONTACT_DIALOG")
            }
            Event.SERVICE -> {
                // The contact URI is built from the current settings repository, so it follows the
                // country that is selected at the time of the tap.
                CustomTabLauncher.openUrl(
                    requireContext(),
                    CountryUriProvider(ServiceLocator.settingsRepository).contactUsUri(),
                )
            }
            Event.CHANGECOUNTRY -> {
                pushFragment(
                    AccountSettingsFragment.createInstance(),
                )
            }
            Event.CODEGUARDS -> {
                startActivity(Intent(requireContext(), CodeGuardsActivity::class.java))
            }
            Event.CHANGESERVER -> {
                pushFragment(
                    ServerSelectionFragment.newInstance(),
                )
            }
            // The locator is cleared for the DATA source first, and then the injected service is
            // reset, so the service starts again from the cleared state.
            Event.CLEARDATA -> {
                ServiceLocator.clear(AppComponent.AuthSource.DATA)
                getInjectedService().reset()
            }
            Event.CONSENTSERTTING -> {
                // Reload this screen once the consent settings are closed
                val onDone = {
                    replaceWithSelf()
                }
                // The consent manager is chosen by country: a US mandator country uses the init
                // call with the context and activity, and any other country uses checkAndShow.
                // Both get the same reload callback.
                if (ServiceLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                    OneTrustConsentManager.obtain().init(
                        requireContext(),
                        requireActivity(),
                        true,
                        onDone,
                    )
                } else {
                    UsercentricsConsentManager.checkAndShow(
                        this.requireActivity(),
                        true,
                        onDone,
                    )
                }
            }
            Event.NATIVEGIFTCARD -> {
                pushFragment(GiftCardFragment.newInstance("giftcard_myHBservices_view"))
            }
            Event.HBEXPERIENCE -> {
                val mandator = ServiceLocator.settingsRepository.getMandator()
                val countryCodeLower = mandator.dralelorServerCountry.lowercase()
                val languageCodeLower = mandator.language.lowercase()
                // A US mandator or any mandator with the GB country gets a path holding only the
                // lowercased server country; all others also get the lowercased language as a
                // second segment, so server country DE with language DE gives
                // /de/de/brand-experience/.
                val link =
                    if (mandator == Mandator.US || mandator.country == Mandator.GB.country) {
                        Uri.parse("https://www.shop.example/$countryCodeLower/brand-experience/")
                    } else {
                        Uri.parse("https://www.shop.example/$countryCodeLower/$languageCodeLower/brand-experience/")
                    }

                // The web view activity reads the page address from the "URL" extra.
                val intent = Intent(requireContext(), WebViewActivity::class.java).putExtra("URL", link.toString())
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Swaps in a fresh instance with no transition template, so the screen rebuilds with the new
     * consent state.
     */
    private fun replaceWithSelf() {
        replaceFragment(
            create(),
            TransactionOptions.Templates.NONE.build(),
        )
    }

    private fun onListItemClicked(attribute: InfoFragment.ContentType) {
        pushFragment(InfoFragment.create(attribute))
    }

    /**
     * Starts the loyalty flow only once the observed Boolean has a non-null value. The observer
     * takes the first non-null value and removes itself. It is bound to this fragment's lifecycle,
     * and each call adds a new observer.
     */
    fun loadCustomerData(
        customer: Customer,
        loyaltyId: String? = null,
    ) {
        val observer =
            object : Observer<Boolean?> {
                override fun onChanged(isLoggedIn: Boolean?) {
                    // A null value means no answer yet, so the observer stays registered and waits
                    // for the next emission.
                    if (isLoggedIn == null) {
                        return
                    }

                    // Removed before branching, so neither the alert nor the coordinator can run
                    // twice for one call.
                    mainViewModel.employeeEmailLiveData.removeObserver(this)

                    if (!isLoggedIn) {
                        showAlertDialog()
                        return
                    }

                    // The coordinator is built here, and start() is called on it, with the
                    // activity intent handler, the optional loyaltyId, the current mandator, a
                    // repository over the located services, a reward source and a config adapter.
                    LoyaltyCoordinator(
                        requireContext(),
                        this@MyAccountFragment::handleIntent,
                        loyaltyId,
                        ServiceLocator.settingsRepository.getMandator(),
                        LoyaltyRepositoryImpl(
                            ServiceLocator.customerRepository,
                            ServiceLocator.storeVisitsProvider,
                            ServiceLocator.settingsRepository,
                        ),
                        object : RewardSource {
                            // Builds a new RewardItem from the captured customer on each call, so
                            // it reflects the customer passed to loadCustomerData and not later
                            // emissions.
                            override fun getItem(): RewardItem =
                                    RewardItem(
                                        customer.customerId,
                                        customer.customerNumber,
                                        customer.firstName,
                                        customer.lastName,
                                        customer.email,
                                    )
                        },
                        object : ConfigRepository() {
                            // Reads and writes go straight to the settings repository, so this
                            // adapter keeps no state of its own.
                            override var selectedMode: ApiEnvironment?
                                get() =
                                    ApiEnvironment.parse(
                                        ServiceLocator.settingsRepository.getLoyaltyServerEnvironment()?.stringValue,
                                    )
                                set(mode) {
                                    // Maps the four ApiEnvironment values to the server
                                    // environment letters: Api to P, Tapi to T, Dapi to D and Qapi
                                    // to Q. A null mode or any other value gives null.
                                    val env =
                                        when (mode) {
                                            ApiEnvironment.Api -> ServerEnvironment.P
                                            ApiEnvironment.Tapi -> ServerEnvironment.T
                                            ApiEnvironment.Dapi -> ServerEnvironment.D
                                            ApiEnvironment.Qapi -> ServerEnvironment.Q
                                            else -> null
                                        }

                                    // The mapped value, null included, is always written back to
                                    // the settings repository.
                                    ServiceLocator.settingsRepository.setLoyaltyServerEnvironment(env)
                                }
                        },
                    ).start()
                }
            }
        mainViewModel.employeeEmailLiveData.observe(this, observer)
    }

    /**
     * Shown when the observed Boolean is false; the OK button only closes the dialog.
     */
    private fun showAlertDialog() {
        AlertDialog
            .Builder(requireContext())
            .setTitle(2131951779)
            .setPositiveButton(R.string.button_ok) { _, _ -> }
            .show()
    }

    /**
     * Everything is wired in onCreate, so each observer and callback is registered once per
     * fragment instance and not again for each view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarVisible(false)
        // Only pass the customer on when a different customer is emitted
        observe(
            filterLatest(legalViewModel.customer) { oldCustomer: Customer?, newCustomer: Customer? ->
                newCustomer != null && oldCustomer?.customerId != newCustomer.customerId
            },
        ) { customer ->
            mainViewModel.customerLiveData.value = customer
        }

        // A null list becomes an empty one. The scroll is posted so that it runs after the
        // recycler view has taken the new items.
        observe(mainViewModel.loyaltyItemsLiveData) { models ->
            mainViewModel.adapter.viewModels = (models as List<RecyclerViewViewModel>?).orEmpty()
            binding?.recyclerView?.post {
                scrollToTop()
            }
        }
        // The view model calls these lambdas from its items, so clicks reach the routing methods
        // here.
        mainViewModel.setOnCardClick { onOverviewItemClicked(it) }
        mainViewModel.setOnTileClick { onActionItemClicked(it) }
        mainViewModel.setOnPromotionClick { onListItemClicked(it) }
        mainViewModel.setOnEmailClick { showCustomerNumber(it) }
        mainViewModel.setOnRegisterClick { onProfileClicked() }

        // Each emission of the page data rebuilds the legal link items through onLegalItemsLoaded.
        observe(ServiceLocator.shopRepository.getAemPages()) {
            onLegalItemsLoaded(it as DataResource<LegalItems?>?)
        }
    }

    /**
     * Does nothing until a customer has been passed into customerLiveData by the filtered observer
     * in onCreate.
     */
    private fun onProfileClicked() {
        AnalyticsTracker.MembershipEvents.trackMembershipEntry(PageType.UNDEFINED)
        mainViewModel.customerLiveData.value?.let { loadCustomerData(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToParent set to false, because the fragment manager adds the
        // returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_hugo_boss, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment outlives its view, so the binding is dropped here. Every later access goes
        // through a null-safe call. The view model's adapter outlives the view, so it lets go of
        // the old list first.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the loyalty status is fetched again when the user returns to
        // this screen.
        mainViewModel.loyaltyStatusData.reset()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A phone uses 1 column, a tablet in portrait uses 2, and a tablet in landscape uses 3.
        val spanCount =
            when {
                requireContext().isTablet() && requireContext().isPortrait() -> 2
                requireContext().isTablet() -> 3
                else -> 1
            }

        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // With 3 columns, items of view type 0 or 5 take all 3 columns and any other item
                // takes 1, so three such items share a row.
                override fun getSpanSize(position: Int): Int {
                    val type = mainViewModel.adapter.getItemViewType(position)

                    // View types 0 and 5 take the whole row
                    return when (type) {
                        0, 5 -> spanCount
                        else -> 1
                    }
                }
            }
        // Caching span indices is valid only because the span size depends on the view type alone.
        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = mainViewModel.adapter
        // Screen tracking runs each time a view is created, so it happens again after the fragment
        // returns from the back stack.
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    private fun onLegalItemsLoaded(resource: DataResource<AEMLegalItems?>?) {
        // Cleared first so that each emission replaces the list, and a repeated load does not add
        // the items twice.
        mainViewModel.items.clear()

        resource?.data?.let { data ->
            data.linkItems?.forEach { item ->
                val textId = item.textId
                var text: String? = null
                // The text comes from the string resource named by textId. item.text is used when
                // textId is null or names no string resource.
                if (textId != null) {
                    // fromResource looks up the string resource named by textId; a null result
                    // falls through to item.text below.
                    text = textId.fromResource(requireContext())
                }
                if (text == null) {
                    text = item.text
                }
                val legalItem =
                    LegalInfoLinkItem(
                        null,
                        text,
                        item.target,
                        item.marketingId,
                    )

                // Only items with a non-empty iconUrl start a download, and their icon stays null
                // until the load emits.
                if (!item.iconUrl.isNullOrEmpty()) {
                    val iconLiveData =
                        fromAsync {
                            GlobalScope.async { loadIcon(item) }.await()
                        }

                    // Observed through viewObserve, and the icon is set on the existing item
                    // object and not added as a new item.
                    viewObserve(iconLiveData) {
                        legalItem.icon = iconLiveData.value
                    }
                }
                mainViewModel.items.add(legalItem)
            }
        }
    }

    /**
     * Returns null when opening or reading the URL throws an IOException, or when the data is not a
     * bitmap. The stream is closed after reading. It is only called for
     * items whose iconUrl is non-empty.
     */
    private suspend fun loadIcon(item: AEMLegalLinkItem): BitmapDrawable? =
        try {
            // Only opening the stream runs on the IO dispatcher; decoding and closing run on the
            // caller's dispatcher.
            val inputStream =
                withContext(Dispatchers.IO) {
                    URL(item.iconUrl!!).openStream()
                }
            inputStream.use { Drawable.createFromStream(it, "icon.png") as? BitmapDrawable }
        } catch (e: IOException) {
            null
        }

    override fun getScreenModel(): PageType = PageType.MY_ACCOUNT

    override fun getScreenName(): String {
        // The mandator country is lowercased into the path, so country DE gives "/de/MyAccount".
        val countryCode = ServiceLocator.settingsRepository.getMandator().country.lowercase()
        return "/$countryCode/MyAccount"
    }

    override fun getScreenId(): String = "MyAccount"

    /**
     * Each call returns a new instance with no arguments, which is also how replaceWithSelf
     * rebuilds this screen.
     */
    companion object Factory {
        fun create() = MyAccountFragment()
    }
}
