/*
 * Hosts the five-tab bottom navigation and sends every incoming intent, deferred link and in-app
 * navigation request to a tab and fragment. Launch and new intents go through handleIntent. It
 * either hands the link to a renderer when the capability flag is supported, or to handleDeepLink,
 * which matches app-scheme paths and web-path patterns. Anything else is resolved through the
 * product repository or opened in a browser. The nullable binding is shared by all view work and
 * is nulled in clearToolbar, and the selected navigation item is the only record of the current
 * tab. onPreCreate and onPostCreate both stop early until RepositoryLocator is initialized.
 */
package com.brisadex.brisadex

import config.MyAccountFragment
import app.tracking.AnalyticsTracker
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorEventListener
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import app.render.RendererFactory
import app.render.StoreSettingsPresenter
import app.render.TrackStoreCheckinUseCase
import app.category.buildRefinements
import app.chat.TrackingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.brisadex.brisadex.basket.overview.BasketOverviewFragment
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.brisadex.myhugoboss.login.LoginFragment2
import com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.adapter.LoyaltyPagerAdapter
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorActivity
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorFragment
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.brisadex.brisadex.shop.shop.ShopFragment
import com.brisadex.brisadex.wishlist.WishlistFragment
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.UrlResolverResponse
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.basket.errors.OCAPIError
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOptionType
import com.brisadex.repositories.repository.shop.productsearch.toRefineParameters
import app.viewmodel.UsercentricsConsentManager
import app.viewmodel.OneTrustConsentManager
import app.ui.binding.MainNavigationBinding
import de.renrifen.mad.core.livedata.distinct
import de.renrifen.mad.core.livedata.nonNull
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import app.deeplink2.DeepLinkHandler
import di.koin.FactoryStrategyHolder
import app.alerts.ErrorDialogs
import app.capability.Capabilities
import home.HomeFragment
import instagram.stream.InstagramStreamFragment
import app.info.InfoFragment
import deeplink.DeepLink
import app.locator2.RepositoryLocator
import loyalty.LoyaltyFragment
import app.main.AppNavigationActivity
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import app.util5.filterLatest
import util.observeWithCancel
import orderhistory.OrderHistoryDetailFragment
import app.orders2.OrderHistoryFragment
import app.myaccount.password.ChoosePasswordFragment
import app.permission.PermissionReceiver
import app.config.NativeMode.Companion.isNative
import app.navigation3.ProductListingView
import app.android.util.unregisterShakeListener
import splash.SplashDialogFragment
import app.vallevan.ValleVanFragment
import analytics2.Analytics
import terms.LoyaltyTermsBottomSheet
import app.analytics4.PageType
import app.ui.util.ColorAnimator
import ui.ThemeColorResolver
import app.ui.util.runWhenStarted
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.koin.core.component.KoinComponent

/**
 * Tabs are numbered 0 home, 1 shop, 2 wishlist, 3 basket, 4 account; getRootFragment, switchTab,
 * selectedTabIndex and onNavItemSelected each repeat this mapping and must be changed together.
 */
class MainActivity :
        AppNavigationActivity(),
    ProductListingView,
    KoinComponent {

    companion object {
        private val TAG: String = MainActivity::class.java.name
    }

    /**
     * Each entry names the split requested by openDynamicModule and the package and activity class
     * that launchDynamicModule starts once that split is present.
     */
    enum class DynamicModule(
            val moduleName: String,
            val packageName: String,
            val className: String
    ) {
        AR("ar", "com.brisadex.brisadex", "com.brisadex.brisadex.ar.ArActivity"),
    }

    /**
     * Created lazily on first use, which is onResume or openDynamicModule, so it never runs before
     * the activity is attached.
     */
    private val splitInstallManager by lazy {
        SplitInstallManagerFactory.create(this)
    }
    /**
     * Kept in a field so that the same listener instance registered in onResume is the one
     * unregistered in onPause.
     */
    private val splitInstallListener =
            SplitInstallStateUpdatedListener { state -> onSplitInstallStateUpdate(state) }

    /**
     * Provides the customer, registration flag and badge counts observed below; viewModels keeps
     * the instance across configuration changes.
     */
    private val viewModel: CustomerViewModel by viewModels {
        CustomerViewModel.Companion.ViewModelFactory()
    }

    /**
     * Holds this activity from construction on; used only to paint tab backgrounds and badges onto
     * the navigation view's first child.
     */
    private val tabStyler = ThemeColorResolver(this)

    /**
     * isSupported() decides in handleIntent whether links go to handleDeepLinkWithAuth or to the
     * local handleDeepLink matcher.
     */
    private val featureFlags by lazy { FactoryStrategyHolder.getService<Capabilities>() }

    /**
     * Five tabs, matching indices 0 to 4 in getRootFragment and switchTab.
     */
    override val tabCount: Int = 5

    override val defaultTab: Int = 0

    /**
     * Only read in onPause, where a non-null listener is unregistered from shake detection.
     */
    private var sensorListener: SensorEventListener? = null

    /**
     * Set in onCreate and nulled in clearToolbar, so every use goes through safe calls and view
     * updates become no-ops after clearing.
     */
    private var binding: MainNavigationBinding? = null

    /**
     * Holds the splash shown in onPostCreate so dismissSplash can close it; null when no splash is
     * showing.
     */
    private var progressDialog: SplashDialogFragment? = null

    /**
     * Daemon timer, so it does not keep the process alive; created lazily on the first tab
     * selection and shared by all later ones on a single thread.
     */
    private val accessibilityTimer by lazy { Timer(true) }

    /**
     * When repositories are not ready, the onboarding link is opened and this activity finishes,
     * returning false instead of delegating to the base class; onPostCreate repeats the same
     * check.
     */
    override fun onPreCreate(savedInstanceState: Bundle?): Boolean {
        if (!RepositoryLocator.isInitialized()) {
            DeepLink(DeepLink.Host.ONBOARDING).open(this)
            finish()
            return false
        }

        return super.onPreCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MainNavigationBinding>(this, R.layout.activity_main)
        // A second copy started without link data is closed so the existing task root stays in
        // charge; a copy that carries data stays to handle it.
        if (!isTaskRoot && intent.data == null) {
            finish()
            return
        }

        // Both listeners are bound to this activity, so they are dropped when it stops; a failed
        // lookup is ignored.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    onDynamicLinkReceived(pendingDynamicLinkData)
                }
                .addOnFailureListener(this) { e -> }

        // distinctUntilChanged lets the permission flow run once per actual change of the flag,
        // not on every re-emission of the same value.
        viewModel.registeredFlag.distinctUntilChanged().observe(this) { showDialog ->
            onNotificationPermissionChanged(showDialog)
        }
        // nonNull drops empty values and filterLatest passes a customer on only when its authType
        // differs from the previous one, so tracking fires once per change of auth type.
        viewModel.customer
            .nonNull()
            .filterLatest { oldUser: Customer?, newUser: Customer? ->
                oldUser?.authType != newUser?.authType
            }
            .observe(this) { user ->
                onAuthTypeChanged(user)
            }
    }

    /**
     * tabContainerId must be set here for tab fragments to have a host; a binding without
     * tabContainer throws instead of running on without one.
     */
    override fun onCreateView() {
        setSupportActionBar(binding?.toolbar)
        binding?.navigationView?.apply {
            setOnItemSelectedListener { onNavItemSelected(it) }
        }
        // Every brand emission re-colours the navigation, system bars and tab backgrounds through
        // applyBrandColors.
        RepositoryLocator.settingsRepository.getSelectedBrandState().observe {
            brand ->
            applyBrandColors(brand)
        }
        binding?.navigationView?.setOnItemReselectedListener { onNavItemReselected(it) }

        binding?.tabContainer?.let {
            tabContainerId = it.id
        }
                ?: throw java.lang.IllegalStateException("Missing tabContainer ID")
    }

    /**
     * setIntent comes first so that later reads of intent, such as the showCMP clean-up in
     * handleIntent, see the new one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()

        // Paired with registration in onResume, so split install updates are handled only while
        // the activity is in the foreground.
        splitInstallManager.unregisterListener(splitInstallListener)

        sensorListener?.let { unregisterShakeListener(this, it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Matches the guard in onPreCreate: if the activity already finished there, no observers
        // or intent handling are set up.
        if (!RepositoryLocator.isInitialized()) {
            return
        }
        // The splash is shown only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            if (shouldShowSplash(intent)) {
                val splash = SplashDialogFragment.newInstance()
                progressDialog = splash
                showDialogFragment(splash)
                // After splash_duration milliseconds the status bar takes the brand colours; the
                // splash itself stays until dismissSplash is called.
                Handler(Looper.getMainLooper()).postDelayed(
                        { updateBrandAfterSplash() },
                        resources.getInteger(R.integer.splash_duration).toLong()
                )
            }
        }

        // Tab 3 shows the basket item count; a null count is shown as 0.
        viewModel.basketItemCount.observe { count ->
            applyTabBadge(3, count ?: 0, RepositoryLocator.settingsRepository.getBrand())
        }
        // Tab 2 shows the wishlist count, and every emission, including the first, also records a
        // wishlist navigation event.
        viewModel.productCount.observe {
            applyTabBadge(2, it ?: 0, RepositoryLocator.settingsRepository.getBrand())
            AnalyticsTracker.WishlistEvents.trackWishlistFunction(
                PageType.UNDEFINED,
                "navigation"
            )
        }

        // A URL arriving later is dispatched as an ACTION_VIEW intent and then cleared; the null
        // emitted by that clearing returns early, so each URL is handled once.
        RepositoryLocator.settingsRepository.getDeferredDeeplinkState().observe { url ->
            if (url == null) return@observe

            val intent = Intent().apply {
                data = Uri.parse(url as String)
                action = Intent.ACTION_VIEW
            }
            handleIntent(intent)
            RepositoryLocator.settingsRepository.setDeferredDeeplink(null)
        }

        // A deferred link already stored at start is put into the launch intent's "deepLink" extra
        // with ACTION_MAIN, an action handleIntent accepts, and the stored value is cleared so it
        // is not replayed.
        val deeplinkFromPrefs = RepositoryLocator.settingsRepository.getDeferredDeeplink()
        if (deeplinkFromPrefs != null) {

            val extras = intent.extras ?: Bundle()
            extras.putString("deepLink", deeplinkFromPrefs)
            intent.action = Intent.ACTION_MAIN
            intent.putExtras(extras)

            RepositoryLocator.settingsRepository.setDeferredDeeplink(null)
        }

        // Also runs after recreation, so the current intent is handled again on each onPostCreate.
        handleIntent(intent)
    }

    fun handleIntent(newIntent: Intent?, isFromApp: Boolean = false): Boolean {
        // An empty trace id is ignored; a non-empty one is stored before any routing so later
        // events carry it.
        newIntent?.data?.getQueryParameter("tealium_trace_id")?.takeIf { it.isNotEmpty() }?.let { tealiumTraceId ->
            Analytics.EventTracker.setTraceId(tealiumTraceId)
        }
        // The consent UI is chosen by mandator: OneTrustConsentManager for the US country,
        // UsercentricsConsentManager otherwise. Either one replaces the content with HomeFragment
        // when done.
        if (newIntent != null && newIntent.getBooleanExtra("showCMP", false)) {
            val onConsentDone = {
                replaceFragment(HomeFragment.create(), TransactionOptions.Templates.NONE.build())
            }
            if (RepositoryLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                OneTrustConsentManager.obtain().init(this, this, false, onConsentDone)
            } else {
                UsercentricsConsentManager.checkAndShow(this, true, onConsentDone)
            }
            // The flag is removed from the activity's current intent so handling that intent again
            // does not reopen consent; without a deep link the call ends here as handled.
            intent.removeExtra("showCMP")
            if (intent?.let { getDeepLink(it) } == null) {
                return true
            }
        }
        // Only VIEW, MAIN and NFC NDEF intents are routed; any other action returns false.
        if (
                newIntent != null && (
                newIntent.action == Intent.ACTION_VIEW ||
                newIntent.action == Intent.ACTION_MAIN ||
                newIntent.action == NfcAdapter.ACTION_NDEF_DISCOVERED
                )
        ) {
            // A link from getDeepLink wins over the intent data; when both are missing nothing is
            // routed and false is returned.
            val deepLink = getDeepLink(newIntent)?.let { Uri.parse(it) } ?: newIntent.data ?: return false
            return if (featureFlags.isSupported()) {
                handleDeepLinkWithAuth(deepLink)
            } else {
                handleDeepLink(deepLink, isFromApp)
            }
        }

        return false
    }

    /**
     * The splash is suppressed only for "brisadex" links with path "/tab" and nosplash set to
     * "true", ignoring case. "nosplash=1" still shows it, and so does an intent without data or
     * path.
     */
    private fun shouldShowSplash(newIntent: Intent?): Boolean {
        val data = newIntent?.data ?: return true
        val path = data.path ?: return true

        return when {
            data.scheme == "brisadex" &&
                    path == "/tab" -> {
                val noSplashParameter = data.getQueryParameter("nosplash")
                noSplashParameter?.toBoolean() != true
            }

            else -> true
        }
    }

    override fun onResume() {
        super.onResume()
        // Basket polling starts on every resume while isTrackingPostEnabled is set.
        splitInstallManager.registerListener(splitInstallListener)
        if (RepositoryLocator.settingsRepository.isTrackingPostEnabled) {
            BasketOverviewFragment.initForegroundBasketPolling(this)
        }
    }

    /**
     * Opens product detail with only the product id; openProduct adds brand and list id.
     */
    private fun openProductDetail(productId: String) {
        DeepLink(DeepLink.Host.PRODUCTDETAIL)
                .addQueryParameter("productId", productId)
                .open(this)
    }

    /**
     * Any index outside 0 to 4 falls back to the home fragment.
     */
    override fun getRootFragment(index: Int): BaseNavigationFragment =
            when (index) {
                0 -> HomeFragment.create()
                1 -> ShopFragment.newInstance()
                2 -> WishlistFragment.newInstance()
                3 -> BasketOverviewFragment.newInstance()
                4 -> MyAccountFragment.create()
                else -> HomeFragment.create()
            }

    /**
     * brandId may be "" when handleDeepLink finds no brand parameter; the item list id is fixed to
     * mark an in-app link.
     */
    override fun openProduct(productId: String, brandId: String) {
        DeepLink(DeepLink.Host.PRODUCTDETAIL)
            .addQueryParameter("productId", productId)
            .addQueryParameter("productBrand", brandId)
            .addQueryParameter("itemListId", "internalDeeplink")
            .open(this)
    }

    /**
     * Shown as a dialog fragment on the support fragment manager under a fixed tag.
     */
    override fun openHelpChat() {
        val evdeDexChatFragment = TrackingFragment.newInstance("helpButton")
        evdeDexChatFragment.show(supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }

    /**
     * Clears and shows the home tab with a loading state, then loads the category. If no
     * refinements can be built, the link falls back to openDeepLink. Otherwise it searches
     * products with the default sort: a non-empty result switches to shop and pushes
     * ProductListFragment, while an empty result or an error falls back to openDeepLink. handled
     * makes the push or fallback happen at most once, and searchStarted stops later category
     * emissions from falling back once the search has begun.
     */
    override fun openCategory(
            deepLink: Uri,
            categoryId: String,
            sourceCode: String?,
    ) {
        clearTabStack()
        switchTab(0)

        var handled = false
        var searchStarted = false
        binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.LOADING)
        @Suppress("UNCHECKED_CAST")
        val liveData = RepositoryLocator.productRepository.getCategory(categoryId, Brand.ALL_BRANDS.id, null, true) as LiveData<DataResource<*>>
        // An object expression rather than a lambda, so removeObserver(this) can name this
        // observer.
        liveData.observe(this, object : Observer<DataResource<*>> {
            override fun onChanged(value: DataResource<*>) {
                val category = value.data as Category?
                val searchForms = category?.buildRefinements()?.toRefineParameters()
                // Null when the category is missing or its refinements cannot be turned into
                // search parameters.
                if (searchForms == null) {
                    // Loading emissions without data keep waiting; any other status ends with the
                    // fallback and removes the observer.
                    if (!searchStarted && value.status != DataResource.Status.LOADING) {
                        binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
                        // Skipped once the binding or its container is gone, so no browser is
                        // opened for a torn-down view.
                        if (binding?.tabContainer?.context != null) {
                            openDeepLink(deepLink)
                        }
                        liveData.removeObserver(this)
                    }
                    return
                }

                // Set before the search starts so a later category emission without refinements no
                // longer triggers the fallback.
                searchStarted = true
                val productSearch = RepositoryLocator.productRepository.getSearchProducts(
                        searchForms,
                        ProductSearchSortingOptionType.DEFAULT.type,
                        0,
                        100
                ) as LiveData<DataResource<*>?>
                // This search observer is never removed; handled keeps repeated successes from
                // pushing the list a second time.
                productSearch.observe { products ->
                    when (products?.status) {
                        DataResource.Status.SUCCESS -> {
                            binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
                            if (!handled) {
                                handled = true
                                val items = products?.data as Collection<*>?
                                if (!items.isNullOrEmpty()) {
                                    switchTab(1)
                                    // The brand comes from the link's "brand" parameter, separate
                                    // from the app-wide brand passed just above.
                                    val brand = ProductBrand.fromName(deepLink.getQueryParameter("brand"))
                                    pushFragment(
                                        ProductListFragment.newInstance(
                                            categoryId,
                                            category?.name,
                                            RepositoryLocator.settingsRepository.getBrand(),
                                            brand,
                                            deepLink.toString(),
                                            sourceCode
                                        )
                                    )
                                } else if (binding?.tabContainer?.context != null) {
                                    openDeepLink(deepLink)
                                }
                            }
                            // Only the category observer is removed here; it ends further category
                            // emissions from starting new searches.
                            liveData.removeObserver(this)
                        }

                        DataResource.Status.LOADING -> {
                        }

                        else -> {
                            // Any status other than success or loading counts as failure: the
                            // spinner is cleared and the link falls back to the browser.
                            handled = true
                            binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
                            if (binding?.tabContainer?.context != null) {
                                openDeepLink(deepLink)
                            }
                            liveData.removeObserver(this)
                        }
                    }
                }
            }

        })
    }

    /**
     * Selects home and then pops its stack to the root.
     */
    override fun openHome() {
        switchTab(0)
        clearTabStack()
    }

    override fun openWishlist() {
        // The wishlist is marked as landing page before the tab switch.
        AnalyticsTracker.LandingPageState.setWishlistLanding(true)
        switchTab(2)
        clearTabStack()
    }

    override fun openBasket() {
        // The cart is marked as landing page before the tab switch.
        AnalyticsTracker.LandingPageState.setCartLanding(true)
        switchTab(3)
        clearTabStack()
    }

    override fun showFeatureNotAvailable() {
        ErrorDialogs.showErrorReason(this, ErrorReason.FEATURE_NOT_AVAILABLE)
    }

    override fun openAccountTab() {
        switchTab(4)
    }

    /**
     * Opens the store finder as a fragment in the account tab, unlike openStoreLocator, which
     * starts a separate activity.
     */
    override fun openStoreFinder() {
        switchTab(4)
        clearTabStack()
        pushFragment(StoreLocatorFragment.newInstance())
    }

    override fun openStoreLocator() {
        val intent = Intent(this, StoreLocatorActivity::class.java)
        startActivity(intent)
    }

    /**
     * Uses the first MyAccountFragment in the support fragment manager; nothing happens when there
     * is none or the customer is not loaded yet.
     */
    override fun forwardLinkToAccount(newAuthentication: Uri) {
        val accountFragment: MyAccountFragment? = supportFragmentManager.fragments
                .filterIsInstance<MyAccountFragment>()
                .firstOrNull()
        accountFragment?.let { myAccountFragment ->
            val customer = viewModel.customer.value ?: return
            myAccountFragment.loadCustomerData(customer, newAuthentication.toString())
        }
    }

    /**
     * Waits for the customer resource and then passes the link to the account fragment. The
     * fragment's view must exist, since viewLifecycleOwner throws otherwise, and the observer ends
     * with that view's lifecycle.
     */
    override fun forwardLinkToAccountWhenLoaded(uri: Uri) {
        val accountFragment: MyAccountFragment? = supportFragmentManager.fragments
                .filterIsInstance<MyAccountFragment>()
                .firstOrNull()
        if (accountFragment != null) {
            val viewLifecycleOwner = accountFragment.viewLifecycleOwner
            viewModel.customerResource.observe(viewLifecycleOwner, object : Observer<DataResource<Customer>> {
                override fun onChanged(value: DataResource<Customer>) {
                    // SUCCESS with a customer clears the stack and loads the data; SUCCESS without
                    // one or ERROR only stops observing; LOADING keeps waiting.
                    when (value.status) {
                        DataResource.Status.SUCCESS -> {
                            val customer = value.data as Customer?
                            if (customer != null) {
                                clearTabStack()
                                accountFragment.loadCustomerData(customer, uri.toString())
                            }
                            viewModel.customerResource.removeObserver(this)
                        }

                        DataResource.Status.ERROR -> {
                            viewModel.customerResource.removeObserver(this)
                        }

                        DataResource.Status.LOADING -> {
                        }
                    }
                }
            })
        }
    }

    override fun clearTabStack() {
        // Passes null to clear the current tab's stack.
        super.clearStack(null)
    }

    /**
     * Selects the campaign page only when the fragment on top is a LoyaltyFragment; otherwise it
     * does nothing.
     */
    override fun showLoyaltyCampaign() {
        val currentFragment = navigationController?.currentFragment
        val loyaltyFragment = currentFragment as? LoyaltyFragment
        loyaltyFragment?.selectTab(LoyaltyPagerAdapter.Tab.Campaign)
    }

    /**
     * Same as showLoyaltyCampaign but for the voucher page.
     */
    override fun showLoyaltyVouchers() {
        val currentFragment = navigationController?.currentFragment
        val loyaltyFragment = currentFragment as? LoyaltyFragment
        loyaltyFragment?.selectTab(LoyaltyPagerAdapter.Tab.Voucher)
    }

    /**
     * Pushes a modal login on a cleared stack. On success the customer is observed through
     * filterLatest, and the observation is cancelled on its first callback.
     */
    override fun openLogin() {
        clearTabStack()
        val loginFragmentForData =
                LoginFragment2.create(
                        isModal = true,
                        onSuccess = {
                            viewModel.customer
                                .filterLatest { oldCustomer, newCustomer -> oldCustomer != newCustomer }
                                .observeWithCancel { _, cancel -> cancel() }
                        }
                )
        pushFragment(loginFragmentForData)
    }

    /**
     * Both stories and Instagram feeds open on a cleared shop tab.
     */
    override fun openStory(feedId: String, brand: ProductBrand) {
        openShopTab()
        pushFragment(ValleVanFragment.newInstance(feedId, brand))
    }

    override fun openInstagramFeed(feedId: String, brand: ProductBrand) {
        openShopTab()
        pushFragment(InstagramStreamFragment.newInstance(feedId, brand))
    }

    private fun openShopTab() {
        switchTab(1)
        clearTabStack()
    }

    /**
     * Clears the current tab and pushes a new LoyaltyFragment onto it, without switching tabs.
     */
    override fun openLoyalty() {
        clearTabStack()
        val fragment = LoyaltyFragment.newInstance()
        pushFragment(fragment)
    }

    /**
     * Without an order id the order list opens; with one, the detail fragment opens for that id.
     */
    override fun openParcelTracking(deeplinkOrderId: String?) {
        switchTab(4)
        clearTabStack()
        if (deeplinkOrderId == null) {
            pushFragment(OrderHistoryFragment.newInstance())
        } else {
            pushFragment(OrderHistoryDetailFragment.newInstance(deeplinkOrderId, true))
        }
    }

    /**
     * Tab 0 with its stack cleared.
     */
    override fun openStartPage() {
        openTab(0, true)
    }

    /**
     * Result emissions with a null resource are ignored; each non-null one goes to
     * onVoucherApplied.
     */
    override fun applyVoucher(voucherCode: String) {
        RepositoryLocator.basketRepository.addCouponCode(voucherCode).observe(this) { basketResource ->
            basketResource?.let { onVoucherApplied(voucherCode, it) }
        }
    }

    /**
     * Switches to the basket on every emission, including LOADING. An error shows the OCAPI fault
     * message or a generic string. A success stays silent only if the basket holds a valid coupon
     * with the same code. Example: code "ABC" with coupons [ABC, valid=false] shows the generic
     * error.
     */
    private fun onVoucherApplied(voucherCode: String, basketResource: DataResource<*>) {
        switchTab(3)
        if (basketResource.status == DataResource.Status.LOADING) {
            return
        }
        if (basketResource.status == DataResource.Status.ERROR) {
            // prefer the message of the OCAPI fault, else a generic one
            val errorMessage = basketResource.error?.message
                    ?.let { gsonInstance.safeFromJson(it, OCAPIError::class.java) }
                    ?.fault?.message
                    ?: getString(2131951894)
            showErrorDialog(errorMessage)
            return
        }
        val basket = basketResource.data as Basket?
        val coupon = basket?.coupons?.firstOrNull { it.code == voucherCode }
        if (coupon != null && coupon.valid) {
            return
        }
        showErrorDialog(getString(2131951894))
    }

    /**
     * Non-US consent screen; when done, the content is replaced by MyAccountFragment.
     */
    override fun openPrivacySettings() {
        UsercentricsConsentManager.checkAndShow(this, true) {
            replaceFragment(MyAccountFragment.create(), TransactionOptions.Templates.NONE.build())
        }
    }

    /**
     * The reset token goes to ChoosePasswordFragment at the root of the account tab.
     */
    override fun openPasswordReset(token: String) {
        switchTab(4)
        clearTabStack()
        pushFragment(ChoosePasswordFragment.newInstance(token))
    }

    override fun openImprint() {
        switchTab(4)
        clearTabStack()
        pushFragment(InfoFragment.create(InfoFragment.ContentType.IMPRINT))
    }

    /**
     * Switches to account, opens the OneTrust settings, then clears the account stack.
     */
    override fun openLegalConsent() {
        switchTab(4)
        openUsPrivacySettings()
        clearTabStack()
    }

    /**
     * After a successful modal login the account tab is selected. The link is forwarded once the
     * customer loads, but only if isUserSubscribed() is true.
     */
    override fun openLoginThenDeepLink(newAuthentication: Uri) {
        val loginFragment = LoginFragment2.create(
                isModal = true,
                onSuccess = {
                    switchTab(4)
                    if (RepositoryLocator.settingsRepository.isUserSubscribed()) {
                        switchTab(4)
                        forwardLinkToAccountWhenLoaded(newAuthentication)
                    }
                },
                fromDeepLink = true
        )
        pushFragment(loginFragment)
    }

    override fun showLoyaltyTerms() {
        val loyaltyTermsBottomSheet = LoyaltyTermsBottomSheet.newInstance()
        loyaltyTermsBottomSheet.show(
                supportFragmentManager,
                LoyaltyTermsBottomSheet::class.java.simpleName
        )
    }

    /**
     * Passes true where handleIntent passes false to the same init; when done, the content is
     * replaced by MyAccountFragment.
     */
    override fun openUsPrivacySettings() {
        OneTrustConsentManager.obtain().init(this, this, true) {
            replaceFragment(MyAccountFragment.create(), TransactionOptions.Templates.NONE.build())
        }
    }

    override fun openAccountRoot() {
        clearTabStack()
        switchTab(4)
    }

    /**
     * Selects the tab with no transaction options, clearing its stack if asked.
     */
    override fun openTab(tabIndex: Int, clearBackStack: Boolean) {
        selectTab(tabIndex, null, clearBackStack)
    }

    /**
     * Switching comes first so that the clear acts on the newly selected tab's stack.
     */
    fun selectTab(index: Int, transactionOptions: TransactionOptions?, clearStack: Boolean) {
        switchTab(index, transactionOptions)
        if (clearStack) {
            clearTabStack()
        }
    }

    /**
     * Only sets the selected navigation item, which invokes onNavItemSelected to do the actual tab
     * switch; unknown indices select home.
     */
    override fun switchTab(index: Int, transactionOptions: TransactionOptions?) {
        val itemId = when (index) {
            1 -> R.id.tab_shop
            2 -> R.id.tab_wishlist
            3 -> R.id.tab_basket
            4 -> R.id.tab_my_account
            else -> R.id.tab_home
        }
        binding?.navigationView?.selectedItemId = itemId
    }

    override fun openUri(uri: Uri) {
        TODO("Not yet implemented")
    }

    override fun onUriReceived(uri: Uri) {
    }

    /**
     * After this the binding is null, so later colour, badge and tab-index work does nothing and
     * selectedTabIndex reports -1.
     */
    override fun clearToolbar() {
        super.clearToolbar()
        binding = null
    }

    /**
     * Called by the [splitInstallManager] when the status update of a currently performed
     * installation request is available.
     */
    private fun onSplitInstallStateUpdate(state: SplitInstallSessionState) {
        for (moduleName in state.moduleNames()) {
            when (state.status()) {
                // Only the confirmation status is acted on, by launching the resolution intent;
                // other statuses are ignored.
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    startIntentSender(
                            state.resolutionIntent()?.intentSender,
                            /* fillInIntent = */ null,
                            /* flagsMask = */ 0,
                            /* flagsValues = */ 0,
                            /* extraFlags = */ 0,
                    )
                }
            }
        }
    }

    /**
     * Starts the module's activity when it can be found; otherwise it only requests installation,
     * and the activity starts on a later call to this method.
     */
    fun openDynamicModule(module: DynamicModule) {
        if (launchDynamicModule(module)) return

        val request = SplitInstallRequest.newBuilder().addModule(module.moduleName).build()

        splitInstallManager.startInstall(request)
    }

    /**
     * Returns true once startActivity succeeds; ActivityNotFoundException means the class is not
     * present yet.
     */
    private fun launchDynamicModule(module: DynamicModule): Boolean {
        try {
            val intent = Intent()
            intent.setClassName(
                    /* packageName = */ module.packageName,
                    /* className = */ module.className
            )
            startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // Module is not yet installed
        }
        return false
    }

    /**
     * Builds a renderer whose StoreSettingsPresenter is told whether the account tab is not the
     * selected one, routes the full link string through it and reports the link as handled.
     */
    private fun handleDeepLinkWithAuth(deepLink: Uri): Boolean {
        val rendererFactory = FactoryStrategyHolder.getService<RendererFactory>()
        val repository = FactoryStrategyHolder.getService<SettingsRepository>()
        val customerRepository = FactoryStrategyHolder.getService<CustomerRepository>()
        val trackStoreCheckinUseCase = FactoryStrategyHolder.getService<TrackStoreCheckinUseCase>()
        val renderer =
                rendererFactory.createRenderer(
                        this,
                        StoreSettingsPresenter(repository,
                                customerRepository,
                                trackStoreCheckinUseCase
                        ) {
                            selectedTabIndex != 4
                        }
                )
        renderer.route(deepLink.toString())
        return true
    }


    /**
     * Resolves by the first path segment only; every emission of the lookup, loading included,
     * goes to onResolvedUrl.
     */
    private fun loadCategoryFromPath(
        pathSegments: List<String>,
        deepLink: Uri,
        isFromApp: Boolean
    ) {
        val categoryRepository = RepositoryLocator.productRepository
        val categoryIdOrName = pathSegments.first()

        categoryRepository.getProductByUri(
            categoryIdOrName,
            deepLink
        ).observe { resolvedUrl ->
            onResolvedUrl(deepLink, isFromApp, resolvedUrl as DataResource<*>?)
        }
    }

    /**
     * On success the target URL is rebuilt and fed back through handleIntent. Example: domain "d",
     * context path "/p" and parameters k1=v1, k2=v2 give "d/p/?k1=v1&k2=v2". Missing domain or
     * path, a thrown exception, or a non-success status falls back to openDeepLink; LOADING waits.
     */
    private fun onResolvedUrl(
        deepLink: Uri,
        isFromApp: Boolean,
        resolvedUrl: DataResource<*>?
    ) {
        when (resolvedUrl?.status) {
            DataResource.Status.SUCCESS -> {
                try {
                    val data = resolvedUrl?.data as UrlResolverResponse?
                    val resolvedData = data?.targetUrl
                    val domain = resolvedData?.domain
                    val contextPath = resolvedData?.contextPath

                    if (domain != null && contextPath != null) {
                        var m = "${domain}${contextPath}"
                        // A trailing slash is added only when the context path lacks one, so the
                        // parameters always follow a "/".
                        if (!contextPath.endsWith("/")) {
                            m = "${m}/"
                        }
                        resolvedData.parameters?.forEachIndexed { index, item ->
                            val operator = if (index == 0) "?" else "&"
                            // Keys and values are appended as they are, without URL encoding.
                            m = "${m}${operator}${item.key}=${item.value}"
                        }
                        handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(m)))
                    } else {
                        openDeepLink(deepLink, isFromApp)
                    }
                } catch (e: Exception) {
                    openDeepLink(deepLink, isFromApp)
                }
            }

            DataResource.Status.LOADING -> {
            }

            else -> {
                openDeepLink(deepLink, isFromApp)
            }
        }
    }

    // Handles app-scheme links and web links
    @Suppress("ComplexMethod")
    private fun handleDeepLink(deepLink: Uri, isFromApp: Boolean): Boolean {
        // Links without a host are not handled.
        val deepLinkHost = deepLink.host ?: return false
        val deeplinkPath = if (!deepLink.path.isNullOrBlank()) {
            deepLink.path
        } else {
            if (deepLink.host.isNullOrBlank()) return false
            deepLink.host
        }
        // The last path segment, or the host when there is none, feeds the brand id, the
        // product-page check, the gender lists and the terms match.
        val deeplinkQueryParam = if (!deepLink.lastPathSegment.isNullOrBlank()) {
            deepLink.lastPathSegment
        } else {
            if (deepLink.host.isNullOrBlank()) return false
            deepLink.host
        }

        // Campaign tracking runs for every link with a host, before any matching.
        AnalyticsTracker.EventTracker.trackCampaign(deepLink, PageType.UNDEFINED)

        // Covers both app schemes; a path not listed here is handled only when the host is
        // "app.loyalty3".
        if (deepLink.scheme == "brisadex" || deepLink.scheme == "hugobossintern") {
            when (deeplinkPath) {
                "app.category", "/app.category" -> {
                    val categoryId = deepLink.getQueryParameter("id") ?: return false
                    openCategory(deepLink, categoryId, null)
                    return true
                }
                "dashboard", "/dashboard", "allbrands", "/allbrands", "boss", "/boss", "hugo", "/hugo" -> {
                    RepositoryLocator.settingsRepository.setBrand(Brand.byId(deeplinkQueryParam))
                    openStartPage()
                    return true
                }
                "app.myhb.help", "/app.myhb.help" -> {
                    openHelpChat()
                    return true
                }
                "app.legal.onetrust" -> {
                    openLegalConsent()
                    return true
                }
                "app.startpage", "/app.startpage" -> {
                    openStartPage()
                    return true
                }
                "app.product", "/app.product" -> {
                    val productId = deepLink.getQueryParameter("id") ?: return false
                    // A missing brand parameter is passed on as "".
                    openProduct(productId, deepLink.getQueryParameter("brand") ?: "")
                    return true
                }
                "app.content.story", "/app.content.story" -> {
                    val feedId = deepLink.getQueryParameter("id") ?: return false
                    openStory(feedId, ProductBrand.fromName(deepLink.getQueryParameter("brand")))
                    return true
                }
                "app.content.instagram", "/app.content.instagram" -> {
                    val feedId = deepLink.getQueryParameter("id") ?: return false
                    openInstagramFeed(feedId, ProductBrand.fromName(deepLink.getQueryParameter("brand")))
                    return true
                }
                "/applyVoucher" -> {
                    // A missing voucher code still calls applyVoucher, with "".
                    applyVoucher(deepLink.getQueryParameter("voucherCode") ?: "")
                    return true
                }
                "/findStore" -> {
                    openStoreLocator()
                    return true
                }
                "/tab" -> {
                    val tabIndex = deepLink.getQueryParameter("id")?.toIntOrNull() ?: return false
                    openTab(tabIndex, deepLink.getQueryParameter("clear")?.toBoolean() ?: true)
                    return true
                }
                "login", "/login" -> {
                    openLogin()
                    return true
                }
                "app.content", "/app.content" -> {
                    openShopTab()
                    return true
                }
                "app.basket", "/app.basket" -> {
                    openBasket()
                    return true
                }
                "app.wishlist", "/app.wishlist" -> {
                    openWishlist()
                    return true
                }
                "app.myhb.lam.vouchers", "app.myhb.lam.terms", "app.myhb.lam.campaign" -> {
                    // The three loyalty sub-pages share this branch. Logged-out users only get a
                    // cleared account stack. Otherwise an existing LoyaltyFragment is popped to,
                    // or a new one is pushed, before the sub-page is selected.
                    if (selectedTabIndex != 4) {
                        openAccountTab()
                    }
                    if (!RepositoryLocator.customerRepository.isLoggedIn) {
                        clearTabStack()
                        return true
                    }
                    if (!popFragments(LoyaltyFragment::class.java)) {
                        openLoyalty()
                    }
                    when (deeplinkPath) {
                        "app.myhb.lam.campaign" -> showLoyaltyCampaign()
                        "app.myhb.lam.terms" -> showLoyaltyTerms()
                        "app.myhb.lam.vouchers" -> showLoyaltyVouchers()
                    }
                    return true
                }
                "app.myhugoboss.consentsetting" -> {
                    // The mandator's country decides between the OneTrust and the Usercentrics
                    // settings.
                    if (RepositoryLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                        openUsPrivacySettings()
                    } else {
                        openPrivacySettings()
                    }
                    return true
                }
                "app.myhb.myorder.parceltracking" -> {
                    openParcelTracking(deepLink.getQueryParameter("orderid"))
                    return true
                }
                "app.myhb", "/app.myhb" -> {
                    openAccountRoot()
                    return true
                }
                "app.myhb.parceltracking" -> {
                    // Reported as not handled, so handleIntent returns false for this path.
                    return false
                }
                "app.storefinder" -> {
                    openStoreFinder()
                    return true
                }
            }
            return if (deepLink.host == "app.loyalty3") {
                handleLoyaltyDeepLink(deepLink)
            } else {
                false
            }
        }

        // Matched exactly and case-sensitively against deeplinkQueryParam further down.
        val women = listOf("women", "femme", "dames", "damen", "dam", "mujer", "donna", "kvinder")
        val men = listOf("men", "homme", "heren", "herren", "maen", "hombre", "uomo", "maend")

        // Regex.matches needs the whole path to match, and ".*" may span slashes; the
        // query-parameter name "Token" is case-sensitive.
        if (deeplinkPath != null &&
                Regex("/on/dralelor.store/.*/.*/MyAccount-SetNewPassword").matches(deeplinkPath)) {
            val passwordResetToken = deepLink.getQueryParameter("Token") ?: return false
            openPasswordReset(passwordResetToken)
            return true
        }

        // Matches "/home" or any path ending in "/home".
        if (deeplinkPath != null &&
                (Regex("/home").matches(deeplinkPath) || Regex("/.*/home").matches(deeplinkPath))) {
            openHome()
            return true
        }

        // Imprint pages with one or two segments before "imprint" open the in-app imprint.
        if (deeplinkPath != null &&
                (Regex("/.*/imprint/.*.html").matches(deeplinkPath) ||
                        Regex("/.*/.*/imprint/.*.html").matches(deeplinkPath))) {
            openImprint()
            return true
        }

        // A last segment starting with the mandator's brand code, ignoring case, and ending in
        // ".html" is a product page. Example: for code "C", "C123.html" opens product "C123".
        if (deeplinkQueryParam != null &&
                deeplinkQueryParam.startsWith(
                        RepositoryLocator.settingsRepository.getMandator().getBrandCode(),
                        ignoreCase = true
                ) &&
                deeplinkQueryParam.endsWith(".html", ignoreCase = true)) {
            openProductFromLink(deeplinkQueryParam.dropLast(".html".length))
            return true
        }

        // Each gender list sets the preference and shows home.
        if (women.contains(deeplinkQueryParam)) {
            RepositoryLocator.settingsRepository.setGender(Gender.FEMALE)
            openHome()
            return true
        }

        if (men.contains(deeplinkQueryParam)) {
            RepositoryLocator.settingsRepository.setGender(Gender.MALE)
            openHome()
            return true
        }

        // The category id is the segment after "category/". The source comes from the "src"
        // parameter, then from a "/&src=" part of the path, and finally becomes "login" when the
        // URL holds an empty src parameter. Example: path "/de/category/shoes/&src=mail" gives id
        // "shoes" and source "mail".
        if (deeplinkPath != null &&
                (Regex("/category/.*").matches(deeplinkPath) ||
                        Regex("/.*/category/.*").matches(deeplinkPath))) {
            val categoryId = deeplinkPath.substringAfter("category/")
                    .split("/")
                    .first()
            var source = deepLink.getQueryParameter("src")
            if (source.isNullOrEmpty()) {
                // the source may also be embedded in the path
                source = deeplinkPath.substringAfter("/&src=").split("/").first().split("&").first()
            }
            // Example: "/category/shoes?src=" gives an empty parameter. The path has no "/&src=",
            // so substringAfter returns the whole path and its first "/"-split part is "". The URL
            // contains "?src=", so the source becomes "login".
            if (source.isEmpty()) {
                source = if (deepLink.toString().contains("?src=") || deepLink.toString().contains("&src=")) {
                    "login"
                } else {
                    ""
                }
            }
            openCategory(deepLink, categoryId, source)
            return true
        }

        // Search links need "cgid" as category id or are not handled; the source is worked out as
        // for category links.
        if (deeplinkPath != null &&
                (Regex("/search").matches(deeplinkPath) || Regex("/.*/search").matches(deeplinkPath))) {
            val categoryId = deepLink.getQueryParameter("cgid") ?: return false
            var source = deepLink.getQueryParameter("src")
            if (source.isNullOrEmpty()) {
                source = deeplinkPath.substringAfter("/&src=").split("/").first().split("&").first()
            }
            if (source.isEmpty()) {
                source = if (deepLink.toString().contains("?src=") || deepLink.toString().contains("&src=")) {
                    "login"
                } else {
                    ""
                }
            }
            openCategory(deepLink, categoryId, source)
            return true
        }

        // Compared in lower case, so a last segment equal to "TermsAndConditions-Start" in any
        // case opens in the browser.
        if (deeplinkQueryParam != null &&
                Regex("TermsAndConditions-Start".lowercase(Locale.ROOT))
                        .matches(deeplinkQueryParam.lowercase(Locale.ROOT))) {
            openInBrowser(deepLink, this)
            return true
        }

        // For this host and three fixed paths, deep_link_value with its sub-values is resolved as
        // a loyalty link; without it only the home tab is shown.
        if (deepLinkHost.equals("brand.onelink.example", ignoreCase = true) &&
                deeplinkPath != null &&
                (
                        Regex("/JCic").matches(deeplinkPath) ||
                                Regex("/ZItm").matches(deeplinkPath) ||
                                Regex("/cdOV").matches(deeplinkPath)
                        )) {
            val deepLinkValue = deepLink.getQueryParameter("deep_link_value")
            if (deepLinkValue != null) {
                openDeepLinkFromResolved(
                        deepLinkValue,
                        deepLink.getQueryParameter("deep_link_sub1"),
                        deepLink.getQueryParameter("deep_link_sub2"),
                        deepLink.getQueryParameter("id")
                )
                return true
            }
            openHomeTab()
            return true
        }

        // Any other link is handled: with no path segments it goes straight to the browser
        // fallback, and otherwise it is resolved through the repository first.
        val segments = deepLink.pathSegments
        if (segments.isEmpty()) {
            openDeepLink(deepLink, isFromApp)
        } else {
            loadCategoryFromPath(segments, deepLink, isFromApp)
        }
        return true
    }

    /**
     * A null URL from DeepLinkHandler does nothing; a built one goes to handleLoyaltyDeepLink, not
     * back through the general router.
     */
    private fun openDeepLinkFromResolved(
        deepLinkValue: String,
        deepLinkSub1: String?,
        deepLinkSub2: String?,
        itemId: String?
    ) {
        val deepLinkUrl = DeepLinkHandler().buildDeepLink(
                deepLinkValue,
                deepLinkSub1,
                deepLinkSub2,
                itemId
        )
        deepLinkUrl?.let { Uri.parse(it) }?.let { uri ->
            handleLoyaltyDeepLink(uri)
        }
    }

    /**
     * The store check-in is tracked before the native-mode check, so it is recorded even when the
     * feature is unavailable. Logged-in users go to the account root and the link is forwarded
     * once the customer loads. Logged-out users get the modal login, plus a one-shot wait on
     * registeredFlag when it is not yet true.
     */
    private fun handleLoyaltyDeepLink(loyaltyDeepLink: Uri): Boolean {
        val storeId = loyaltyDeepLink.getQueryParameter("store-id")
        storeId?.let { AnalyticsTracker.MembershipEvents.trackCheckIn(it) }
        if (!RepositoryLocator.settingsRepository.getLoyaltyNativeMode().isNative) {
            showFeatureNotAvailable()
            return false
        }

        clearTabStack()
        if (!RepositoryLocator.customerRepository.isLoggedIn) {
            if (viewModel.registeredFlag.value != true) {
                // False values keep waiting; the first true cancels the observation and forwards
                // the link.
                viewModel.registeredFlag.observeWithCancel { registered, cancelObservation ->
                    if (!registered) return@observeWithCancel
                    cancelObservation()

                    openAccountRoot()
                    forwardLinkToAccountWhenLoaded(loyaltyDeepLink)
                }
            }
            openLoginThenDeepLink(loyaltyDeepLink)
        } else {
            openAccountRoot()
            forwardLinkToAccountWhenLoaded(loyaltyDeepLink)
        }
        return true
    }

    /**
     * A browser selector is tried first. If none exists, activities that view "text/html" are
     * queried, and the last one whose name contains "BrowserActivity" is targeted; with no such
     * match the plain view intent is started.
     */
    private fun openInBrowser(deepLink: Uri, activity: Activity) {
        try {
            // Check if browser is installed
            val intent = Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER,
            )
            intent.data = deepLink
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If browser is not installed then check for other apps with deeplink
            var intent = Intent(Intent.ACTION_VIEW)
            val pm = activity.packageManager
            intent.setDataAndType(deepLink, "text/html")
            val activitiesCanHandle =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pm.queryIntentActivities(
                                intent,
                                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()),
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        pm.queryIntentActivities(intent, 0)
                    }
            // Each match overwrites intent, so a later matching activity replaces an earlier one.
            for (app in activitiesCanHandle) {
                if (app.activityInfo.name.contains("BrowserActivity")) {
                    intent = pm.getLaunchIntentForPackage(app.activityInfo.packageName)!!
                    val otherLink =
                            ComponentName(
                                    app.activityInfo.packageName,
                                    app.activityInfo.name,
                            )
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = otherLink
                    intent.data = deepLink
                }
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Falls back by showing home, recording the link unless it came from the app, and opening it
     * outside the app.
     */
    fun openDeepLink(deepLink: Uri, isFromApp: Boolean = false) {
        openHome()
        if (!isFromApp) {
            AnalyticsTracker.DeepLinkEvents.trackDeepLink(deepLink)
        }
        openInBrowser(deepLink, this)
    }

    /**
     * Unlike openHome, this keeps the home tab's stack.
     */
    private fun openHomeTab() = switchTab(0)

    /**
     * Clears the shop tab and opens the product by id through a product-detail link.
     */
    override fun openProductFromLink(deepLinkProductId: String) {
        openShopTab()
        openProductDetail(deepLinkProductId)
    }

    override fun dismissSplash() {
        // dismissAllowingStateLoss lets this run even after state is saved, and nulling makes
        // repeated calls no-ops.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }

    /**
     * Shown below API 33 and not cancelable, so the user must pick a button: the positive one
     * starts the session and the negative one ends it.
     */
    private fun showNotificationRationale() {
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.appNotification_permissionPopup_title))
        builder.setMessage(getString(R.string.appNotification_permissionPopup_description))
        builder.setPositiveButton(getString(R.string.appNotification_permissionPopup_cta_goToSettings)) {
            dialog, which ->
            viewModel.initializeSession(this, this)
        }
        builder.setNegativeButton(getString(R.string.appNotification_permissionPopup_cta_cancel)) {
            dialog, which ->
            viewModel.endSession()
        }
        builder.create().show()
    }

    /**
     * If the permission is already granted, the session starts directly. Otherwise the system
     * request runs only while no maintenance screen is shown; when one is, neither callback fires.
     */
    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") ==
                PackageManager.PERMISSION_GRANTED) {
            viewModel.initializeSession(this, this)
            return
        }
        if (!RepositoryLocator.settingsRepository.isMaintenanceShown()) {
            PermissionReceiver().requestPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS",
                    { viewModel.initializeSession(this, this) },
                    { viewModel.endSession() }
            )
        }
    }

    /**
     * Reverse of switchTab's mapping; -1 when the binding is gone or the id is unknown.
     */
    private val selectedTabIndex: Int
        get() {
            return when (binding?.navigationView?.selectedItemId) {
                R.id.tab_home -> 0
                R.id.tab_basket -> 3
                R.id.tab_wishlist -> 2
                R.id.tab_my_account -> 4
                R.id.tab_shop -> 1
                else -> -1
            }
        }

    /**
     * Called once after the splash delay to restyle the status bar with the current brand.
     */
    private fun updateBrandAfterSplash() {
        val brand = RepositoryLocator.settingsRepository.getBrand()
        setStatusBarStyle(Brand.getColor(brand.brandColor, this), brand.lightSystemBars)
    }

    /**
     * Any error text is shown under a fixed title, with a button that only dismisses.
     */
    private fun showErrorDialog(errorMessage: String) {
        ErrorDialogs.showDialog(
                this,
                getString(R.string.appError_jetpackToDataTransfer),
                errorMessage,
        ) { dialog, _ ->
            dialog.dismiss()
        }
    }

    private fun onAuthTypeChanged(user: Customer?) {
        viewModel.trackAuthType(user?.authType)
    }

    /**
     * The link is only shown in a snackbar; it is not routed.
     */
    private fun onDynamicLinkReceived(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val deepLink = pendingDynamicLinkData?.link
        deepLink?.toString()
        if (deepLink != null) {
            Snackbar.make(
                    findViewById<View>(android.R.id.content)!!,
                    "Found deep link: $deepLink",
                    Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A false flag does nothing; below API 33 a rationale dialog is shown, on 33 and above the
     * runtime permission is requested.
     */
    private fun onNotificationPermissionChanged(showDialog: Boolean) {
        if (!showDialog) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            showNotificationRationale()
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * When the navigation background is a ColorDrawable, three animations run from the current
     * colours to the brand's status, background and icon colours. Otherwise a non-null brand is
     * applied at once. A null brand still animates toward Brand.getColor(null) but leaves the
     * system bar styles alone, and tab backgrounds are only updated for a non-null brand.
     */
    private fun applyBrandColors(brand: Brand?) {
        binding?.navigationView?.let { navigationView ->
            val bg = navigationView.background
            if (bg is ColorDrawable) {
                ColorAnimator(
                    getStatusBarColor2(),
                    Brand.getColor(brand?.brandColor, this),
                    resources.getInteger(R.integer.animation_fade_duration)
                ) { color ->
                    brand?.let { setStatusBarStyle(color, it.lightSystemBars) }
                }.start()
                ColorAnimator(
                    bg.color,
                    Brand.getColor(brand?.backgroundColor, this),
                    resources.getInteger(R.integer.animation_fade_duration)
                ) { color ->
                    navigationView.setBackgroundColor(color)
                    brand?.let { setNavigationBarStyle(color, it.lightSystemBars) }
                }.start()
                ColorAnimator(
                    (
                        navigationView.itemIconTintList?.defaultColor
                            ?: ContextCompat.getColor(this, R.color.tint_icon)
                        ),
                    Brand.getColor(brand?.textColor, this),
                    resources.getInteger(R.integer.animation_fade_duration)
                ) { color ->
                    navigationView.itemIconTintList = ColorStateList.valueOf(color)
                }.start()
            } else if (brand != null) {
                navigationView.setBackgroundColor(Brand.getColor(brand.backgroundColor, this))
                navigationView.itemIconTintList = Brand.getColorStateList(brand.textColor, this)
                setStatusBarStyle(
                        Brand.getColor(brand.brandColor, this),
                        brand.lightSystemBars
                )
                setNavigationBarStyle(
                        Brand.getColor(brand.backgroundColor, this),
                        brand.lightSystemBars
                )
            }
            if (brand != null) {
                updateBrandTabBackground(brand)
            }
        }
    }

    private fun updateBrandTabBackground(brand: Brand) {
        // Works on the navigation view's first child as the item container; if that is not a
        // ViewGroup, nothing is styled.
        val container = binding?.navigationView?.getChildAt(0)?.let { it as? ViewGroup } ?: return
        tabStyler.applyTo(container, brand)
    }

    /**
     * Same container lookup as updateBrandTabBackground; the badge goes on the item at tabIndex.
     */
    private fun applyTabBadge(tabIndex: Int, value: Int, brand: Brand) {
        val container = binding?.navigationView?.getChildAt(0)?.let { it as? ViewGroup } ?: return
        tabStyler.applyBadge(container, tabIndex, value, brand)
    }

    /**
     * Tapping the selected tab again pops its stack to the root.
     */
    private fun onNavItemReselected(it: MenuItem) {
        clearTabStack()
    }

    /**
     * Maps the item to its tab index, closes the keyboard and switches tabs through
     * runWhenStarted. It then hides the navigation and the tab container from accessibility
     * services for 1500 ms, and returns true so the item is shown as selected.
     */
    private fun onNavItemSelected(we: MenuItem): Boolean {
        val currentlySelectedTabIndex = when (we.itemId) {
            R.id.tab_basket -> 3
            R.id.tab_shop -> 1
            R.id.tab_my_account -> 4
            R.id.tab_wishlist -> 2
            else -> 0
        }
        closeKeyboard()
        runWhenStarted { navigationController?.switchTab(currentlySelectedTabIndex) }

        binding?.navigationView?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding?.tabContainer?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        // Each selection schedules its own restore. With selections at 0 and 1000 ms, the first
        // task restores at 1500 ms, only 500 ms after the second selection, and the second task at
        // 2500 ms changes nothing.
        accessibilityTimer.schedule(
                HideAccessibilityTimerTask(this@MainActivity),
                1500L
        )
        return true
    }

    /**
     * Runs on the timer's thread, so it posts the view change to the UI thread.
     */
    private class HideAccessibilityTimerTask(private val activity: MainActivity) : TimerTask() {
        override fun run() {
            activity.runOnUiThread(RestoreAccessibilityRunnable(activity))
        }
    }

    /**
     * Sets both views back to AUTO; does nothing once the binding has been cleared.
     */
    private class RestoreAccessibilityRunnable(private val activity: MainActivity) : Runnable {
        override fun run() {
            activity.binding?.navigationView?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            activity.binding?.tabContainer?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }
}
