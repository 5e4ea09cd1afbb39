/*
 * Runs the home screen: a pager that shows the current brand's content page, a brand switch in the
 * footer and a toolbar menu with an AR entry. In onCreate it creates the pager adapter and the
 * view model, passes the view model's page resources through isPageChanged into onPageResource,
 * and sends the repository's selected brand into selectBrand. onPageResource replaces the
 * adapter's pages, attaches the adapter once it has pages, and calls updateLoadingState, which
 * switches between the content group and the fallback view. A return to the foreground refreshes
 * the brand, and each resume sends one tracking event once the page, basket and wishlist have
 * stopped loading.
 */
package home

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import analytics2.Analytics
import app.home.BrandViewModel
import app.ui.binding.BrandSwitchBinding
import app.ui.binding.PagerLayoutBinding
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.analytics4.PageType
import app.teaser.HomePagerAdapter
import app.tracking.AnalyticsTracker
import app.tracking.basketParams
import app.tracking.productListParams
import app.util5.filterLatest
import app.util5.observeUntilFinished
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.BaseSearchFragment
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.Brand.ALL_BRANDS
import com.brisadex.repositories.repository.settings.Brand.BOSS
import com.brisadex.repositories.repository.settings.Brand.HUGO
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage
import de.renrifen.mad.core.common.AppState
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.viewpager.ViewPagerTabOffsetChangeListener

/**
 * The app state listener is added in onCreate and removed in onDestroy, so it spans the whole
 * fragment lifetime rather than just the view.
 */
class HomeFragment : BaseToolbarFragment(), AppState.StateListener {
    /**
     * Set to null in onDestroyView, and every use goes through safe calls, so callbacks that
     * arrive without a view change nothing.
     */
    private var binding: PagerLayoutBinding? = null
    private var brandSwitchBinding: BrandSwitchBinding? = null
    /**
     * Created in onCreate, so it outlives view recreation and keeps the pages last set by
     * onPageResource.
     */
    private var pagerAdapter: HomePagerAdapter? = null
    private var viewModel: BrandViewModel? = null

    override fun getScreenId(): String = "home"

    /**
     * For a mandator whose country is "DE", this gives "/de/home".
     */
    override fun getScreenName(): String = "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase()}/home"

    override fun getScreenModel(): PageType = PageType.HOME

    override fun onBackPressed(): Boolean {
        return BaseSearchFragment.removeSearchFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pagerAdapter = HomePagerAdapter(childFragmentManager)

        setToolbarVisible(false)

        viewModel = ViewModelProvider(this).get(BrandViewModel::class.java)

        // isPageChanged compares the previous and the new resource, so loading states and reloads
        // with the same brand and module count do not rebuild the pager.
        viewModel?.brandLiveData
            ?.filterLatest(::isPageChanged)
            ?.observe(::onPageResource)

        // Null brands are ignored, and any other brand goes through selectBrand, which updates
        // both the stored brand and the button colors.
        RepositoryLocator.settingsRepository.getSelectedBrandState().observe {
            it?.let { brand -> selectBrand(brand) }
        }

        // listen to foreground state to refresh data
        AppState.addStateListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Starts loading the home page for the stored brand before the layout is inflated; the
        // unchecked cast treats the result as LiveData of AEMPage resources.
        @Suppress("UNCHECKED_CAST")
        (RepositoryLocator.shopRepository
            .getAEMPage(getScreenId(), RepositoryLocator.settingsRepository.getBrand().id, false) as LiveData<DataResource<AEMPage>>)
            .loadInBackground()

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)

        val layoutInflater = LayoutInflater.from(context)

        // Inflate the brand switch and add it to the footer layout
        brandSwitchBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_brand_selector, binding?.footerLayout, true)

        return binding?.root
    }

    override fun onDestroy() {
        AppState.removeStateListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * Waits for a non-loading page, then the basket, then the wishlist, nesting the observers so
     * the tracking call sees all three results; each observer is tied to the view lifecycle.
     */
    override fun onResume() {
        super.onResume()

        // filter loading intermediate results
        viewModel?.brandLiveData
            ?.filterLatest { _, new -> new?.status != DataResource.Status.LOADING }
            ?.observeUntilFinished(viewLifecycleOwner) { _ ->
                RepositoryLocator.basketRepository.getBasket().observeUntilFinished(viewLifecycleOwner) { basketResult ->
                    RepositoryLocator.wishlistRepository.wishlistLiveData.observeUntilFinished(viewLifecycleOwner) { wishResult ->
                        sendTrackingEvent(basketResult, wishResult)
                    }
                }
            }
    }

    /**
     * Nothing is sent while either input is still loading, which covers the nested observers
     * firing on intermediate values.
     */
    private fun sendTrackingEvent(basketResult: DataResource<Basket>, wishlistResult: DataResource<ProductList>) {
        if (basketResult.status == DataResource.Status.LOADING || wishlistResult.status == DataResource.Status.LOADING) {
            return
        }

        val basket = basketResult.data
        val cartTotalValue = basket?.orderTotal ?: .0
        // Null prices count as zero, so prices 10.0, null and 5.5 give 15.5; a missing wishlist
        // gives 0.0.
        val wishListValue = wishlistResult.data?.productItems?.sumByDouble { it.price ?: .0 } ?: .0

        // An empty or missing list becomes a single empty string, so a basket without coupons
        // gives couponIds of [""].
        val shippingMethods = basket?.shipments?.map { it.shippingMethod?.id ?: "" }.orEmpty().ifEmpty { listOf("") }
        val couponIds = basket?.coupons?.map { it.code }.orEmpty().ifEmpty { listOf("") }
        val wishlistSkus = wishlistResult.data?.productItems?.map { it.sku ?: "" }
            .orEmpty()
            .ifEmpty { listOf("") }

        Analytics.HomeTracking.trackHome(this,
            getScreenModel(),
            cartTotalValue,
            wishListValue,
            shippingMethods,
            couponIds,
            wishlistSkus,
            null,
            basket?.productItems?.basketParams().orEmpty(),
            wishlistResult.data?.productListParams().orEmpty())
    }

    /**
     * Only the FOREGROUND state triggers a refresh; every other state is ignored.
     */
    override fun onStateChanged(state: AppState.State) {
        when (state) {
            // refresh home after resuming
            AppState.State.FOREGROUND -> viewModel?.refreshBrand()
            else -> Unit
        }
    }

    /**
     * Removes an open search fragment if there is one; otherwise it returns true.
     */
    override fun onUpPressed(): Boolean {
        return when {
            // pass up fragment actions
            BaseSearchFragment.hasSearchFragment(this) -> BaseSearchFragment.removeSearchFragment(this)

            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter outlives the view, so a recreated view gets it back at once if pages were
        // already loaded.
        attachPagerAdapter()
        binding?.pager?.addOnPageChangeListener(ViewPagerTabOffsetChangeListener(::onPageSelected))
        binding?.fallbackView?.setOnReloadListener { resetData() }
        brandSwitchBinding?.hugoButton?.setOnClickListener { onHugoClick(it) }
        brandSwitchBinding?.bossButton?.setOnClickListener { onBossClick(it) }
        brandSwitchBinding?.allBrandsButton?.setText(ALL_BRANDS.title)

        brandSwitchBinding?.allBrandsButton?.setOnClickListener { onAllBrandsClick(it) }

        // The stored brand equals itself, so this only sets the button colors without toggle
        // tracking or forced loading; the following call then shows the state of the current data.
        selectBrand(RepositoryLocator.settingsRepository.getBrand())
        updateLoadingState(false)

        // The brand's trackingId is added to both names; for trackingId "x" the screen id becomes
        // "home/x".
        RepositoryLocator.settingsRepository.getBrand().trackingId.let { brand ->
            AnalyticsTracker.EventTracker.trackScreenView(brand, this, "${getScreenId()}/$brand", "${getScreenName()}/$brand")
        }

        // The provider is tied to the view lifecycle and is shown only while the fragment is at
        // least RESUMED.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.home_toolbar_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // The item is reported as handled even when the activity is not a MainActivity
                    // and no module opens.
                    R.id.ar_scanner -> {
                        AnalyticsTracker.ArEvents.trackArButton(getScreenModel(), "header_start")
                        val activity = requireActivity() as? MainActivity
                        activity?.openDynamicModule(MainActivity.DynamicModule.AR)
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun attachPagerAdapter() {
        // The adapter is set only once, and only when it holds at least one page; after that, page
        // changes reach the pager through the adapter's pages property.
        if (binding?.pager?.adapter == null && (pagerAdapter?.count ?: 0) >= 1) {
            binding?.pager?.adapter = pagerAdapter
        }
    }

    private fun selectBrand(selectedBrand: Brand) {
        val settings = RepositoryLocator.settingsRepository
        // Selecting the brand that is already stored skips toggle tracking and does not force the
        // loading state.
        if (settings.getBrand() != selectedBrand) {
            AnalyticsTracker.SearchEvents.trackBrandToggle(selectedBrand, getScreenModel())
            updateLoadingState(true)
        }

        // Stored on every call, even when the brand is unchanged.
        settings.setBrand(selectedBrand)

        // The selected brand's button gets its brand color with a white icon and text; the other
        // two buttons get the neutral background and secondary foreground.
        listOf(
            Pair(HUGO, brandSwitchBinding?.hugoButton),
            Pair(BOSS, brandSwitchBinding?.bossButton),
            Pair(ALL_BRANDS, brandSwitchBinding?.allBrandsButton),
        ).forEach { (brand, btn) ->
            val defaultColor = Brand.getColor(brand.brandColor, requireContext())

            if (brand == selectedBrand) {
                btn?.backgroundTintList = ColorStateList.valueOf(defaultColor)
                btn?.iconTint= ColorStateList.valueOf(getColor(requireContext(), R.color.white))
                btn?.setTextColor(getColor(requireContext(), R.color.white))
            } else {
                btn?.backgroundTintList = ColorStateList.valueOf(getColor(requireContext(), R.color.tertiaryBackground))
                btn?.iconTint= ColorStateList.valueOf(getColor(requireContext(), R.color.secondaryForeground))
                btn?.setTextColor(getColor(requireContext(), R.color.secondaryForeground))
            }
        }
    }

    /**
     * Error shows the reload state unless loading is forced; missing or empty modules, or forced
     * loading, show the loading state; any other state shows the content. With status ERROR and
     * forceLoading true, the second branch applies and shows LOADING.
     */
    private fun updateLoadingState(forceLoading: Boolean) {
        when {
            viewModel?.brandLiveData?.value?.status == DataResource.Status.ERROR && !forceLoading -> {
                binding?.group?.isVisible = false
                binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.RELOAD)
            }

            viewModel?.brandLiveData?.value?.data?.modules.isNullOrEmpty() || forceLoading -> {
                binding?.group?.isVisible = false
                binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.LOADING)
            }

            else -> {
                binding?.group?.isVisible = true
                binding?.fallbackView?.setState(LoadingFallbackView.LoadingState.NONE)
            }
        }
    }

    companion object HomeFragmentFactory {
        fun create() = HomeFragment()

        /**
         * Loading never passes and error always does. Other resources pass only when the brand id
         * or the module count differs: the same brand going from 3 to 4 modules passes, but the
         * same brand with 3 changed modules does not.
         */
        private fun isPageChanged(oldResource: DataResource<AEMPage>?, newResource: DataResource<AEMPage>?): Boolean {
            return when {
                newResource?.status == DataResource.Status.LOADING -> false
                newResource?.status == DataResource.Status.ERROR -> true
                newResource?.data?.brandID != oldResource?.data?.brandID || newResource?.data?.modules?.size != oldResource?.data?.modules?.size -> true
                else -> false
            }
        }
    }

    /**
     * On success the pager gets one page, or no pages if the data is null; every other status
     * clears the pages before the loading state is refreshed.
     */
    private fun onPageResource(dataResource: DataResource<AEMPage>?) {
        when (dataResource?.status) {
            DataResource.Status.SUCCESS -> {
                val page = dataResource?.data

                pagerAdapter?.pages = page?.let { listOf(it) } ?: emptyList()
            }
            else -> {
                // clear pages
                pagerAdapter?.pages = emptyList()
            }
        }

        attachPagerAdapter()
        updateLoadingState(false)
    }

    private fun onPageSelected(position: Int) {
        // Positions outside the current pages are ignored.
        val selectedPage = pagerAdapter?.pages?.getOrNull(position) ?: return

        // check if page was refresh and don't select page twice
        if (selectedPage != viewModel?.resultLiveData?.value) {
            // The page is written only when it differs, so a refreshed pager does not publish the
            // same page twice.
            viewModel?.resultLiveData?.value = selectedPage
        }
    }

    /**
     * Called from the fallback view's reload button.
     */
    private fun resetData() {
        viewModel?.brandLiveData?.reset()
    }

    /**
     * The clicked view is not used, and each of the three handlers only selects its brand.
     */
    private fun onHugoClick(view: View) {
        selectBrand(HUGO)
    }

    private fun onBossClick(view: View) {
        selectBrand(BOSS)
    }

    private fun onAllBrandsClick(view: View) {
        selectBrand(ALL_BRANDS)
    }
}
