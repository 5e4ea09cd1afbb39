/*
 * Shows one home page slot as a single-column RecyclerView of teasers. onCreate reads the slot id
 * and brand from the arguments, passes them into HomeViewModel and sends each emitted teaser list
 * to a TeaserAdapter. Teaser taps come back through the LinkHandler set on the view model; it
 * records analytics and then opens a category, product, campaign or URL. The resume and pause
 * callbacks manage the shared video player pool, restore a brand that category navigation
 * switched, and reset recommendations on every resume after the first.
 */
package home

import app.analytics4.PageType
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.BaseToolbarFragment
import app.basket.BasketResultController
import carousel.RecommendationActions
import campaign.CampaignHandler
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem
import com.brisadex.repositories.repository.shop.product.ProductBrand
import app.ui.binding.RecyclerSingleBinding
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import deeplink.DeepLink
import app.home.HomeViewModel
import di.koin.FactoryStrategyHolder
import app.util5.filterLatest
import app.util5.observeUntilFinished
import app.locator2.RepositoryLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import recommendations.RecommendationRepository
import app.recycler.firstCompletelyVisiblePosition
import app.recycler.lastCompletelyVisiblePosition
import region.country.Country
import app.teaser.TeaserAdapter
import app.teaser.VideoPlayerPool
import app.tracking.AnalyticsTracker
import navigation.LinkHandler
import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.categories.Category
import java.util.Locale

class HomeSlotFragment : BaseToolbarFragment(), KoinComponent {

    companion object {
        private const val JAVA_CLASS_KEY = "javaClass"

        /**
         * Both arguments are required, because onCreate throws IllegalArgumentException when
         * either is missing, so create this fragment only through this method.
         */
        fun newInstance(slotId: String, brandID: String): HomeSlotFragment {
            val fragment = HomeSlotFragment()
            val args = Bundle()

            args.putString("slotId", slotId)
            args.putSerializable("brand", brandID)
            fragment.arguments = args
            return fragment
        }
    }

    private val campaignHandler by inject<CampaignHandler>()
    /**
     * Built lazily by the factory below on first access in onCreate, so requireActivity inside the
     * factory already has an attached activity.
     */
    private val viewModel by viewModels<HomeViewModel> { createViewModelFactory() }
    private var binding: RecyclerSingleBinding? = null
    private var adapter: TeaserAdapter? = null
    /**
     * Name of the last loaded page, sent with homepage selection tracking; it stays empty until a
     * page with a name arrives.
     */
    private var pageName = ""

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = requireActivity().application
                return HomeViewModel(
                    application,
                    FactoryStrategyHolder.getService<SitePreferencesSource>(),
                    FactoryStrategyHolder.getService<CustomerRepository>(),
                    FactoryStrategyHolder.getService<AemPageRepository>(),
                    FactoryStrategyHolder.getService<SettingsRepository>(),
                    FactoryStrategyHolder.getService<RecommendationRepository>(),
                ) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.let { vm ->
            vm.listener = BasketResultController(this).let { RecommendationActions(it.openProduct, it.selectSize, it.addToBasketCallback, it.snackbarCallback) }
            vm.pageIdTrigger.value =
                arguments?.getString("slotId") ?: throw IllegalArgumentException("Missing categoryId")
            vm.selectedCategory.value =
                arguments?.getString("brand") ?: throw IllegalArgumentException("Missing brandID")
            // The country is captured once here, so campaign links use the country from when the
            // fragment was created.
            val country = vm.country

            // Every tap sends both analytics events before routing, whatever the link type;
            // unknown link types fall back to opening the URI.
            vm.linkHandler = LinkHandler { uri, type, categories, linkType, teaserId, itemCode, campainId ->
                AnalyticsTracker.SearchEvents
                    .trackSelectHomepage(getScreenModel(), pageName, teaserId)
                AnalyticsTracker.ECommerceEvents
                    .trackViewPromotion(PageType.HOME, itemCode)
                when (linkType) {
                    AEMLinkItem.LinkType.CATEGORY -> openCategory(categories, type, vm)
                    AEMLinkItem.LinkType.PRODUCT -> openProductDetail(uri)
                    AEMLinkItem.LinkType.LIVE_SHOPPING -> openCampaign(campainId, uri, country)
                    else -> openUrl(uri)
                }
            }
            // The adapter is created in onCreate rather than per view, so it survives view
            // recreation, and onDestroyView must detach it.
            adapter = TeaserAdapter()
            // A null resource or a page without a name resets pageName to "".
            observe(vm.pageResource) { resource ->
                val page = resource?.data
                pageName = page?.name ?: ""
            }
            observe(vm.viewModelsData.filterLatest { a, b ->
                a != b
            }) {
                // A null list is replaced with an empty one, which clears the teasers.
                adapter?.viewModels = it ?: emptyList()
            }
        }
    }

    private fun openUrl(uri: String) {
        // Routes through MainActivity.handleIntent, so the cast fails if this fragment is hosted
        // by any other activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        (requireActivity() as MainActivity).handleIntent(intent, true)
    }

    private fun openCampaign(campainId: String?, uri: String, country: Country) {
        // Without a campaign id the tap does nothing beyond the analytics already sent.
        campainId?.let {
            campaignHandler.handleCampaign(requireActivity(), country, uri, campainId)
        }
    }

    private fun openProductDetail(uri: String) {
        val host = DeepLink.Host.PRODUCTDETAIL
        // The link is not opened from a product list, so the brand is NONE, the list id is empty
        // and the list index is -1.
        val deepLink = DeepLink(host)
            .addQueryParameter("productId", uri)
            .addQueryParameter("productBrand", ProductBrand.NONE.title)
            .addQueryParameter("itemListId", "")
            .addQueryParameter("itemListIndex", "-1")
        deepLink.open(requireContext())
    }

    private fun openCategory(
        categories: List<String>?,
        type: String,
        vm: HomeViewModel,
    ) {
        val query = buildQueryString(categories)

        (RepositoryLocator.productRepository.getCategories(listOf(type), null, true, 1) as LiveData<DataResource<List<Category>>>)
            .observeUntilFinished(this) { cats ->
                if (cats.status == DataResource.Status.SUCCESS) {
                    // Prefer the category of the current brand, then the all-brands one, then any
                    var category = cats.data?.firstOrNull { category ->
                        category.brandId == RepositoryLocator.settingsRepository.getBrand().id
                    }
                    if (category?.name.isNullOrEmpty()) {
                        category = cats.data?.firstOrNull { it.brandId == Brand.ALL_BRANDS.id }
                    }
                    if (category?.name.isNullOrEmpty()) {
                        category = cats.data?.firstOrNull()
                    }
                    // Navigation happens only when the chosen category has both a name and a brand
                    // id; an empty result list leaves the user on this page.
                    if (!category?.name.isNullOrEmpty() && !category?.brandId.isNullOrEmpty()) {
                        // Saves the current brand before switching to the category's brand so
                        // onResume can restore it when the user comes back.
                        vm.brandMode = RepositoryLocator.settingsRepository.getBrand()
                        RepositoryLocator.settingsRepository.setBrand(Brand.byId(category!!.brandId))
                        pushFragment(
                            ProductListFragment.newInstance(
                                type,
                                category.name,
                                Brand.byId(category.brandId),
                                vm.brand,
                                query,
                            ),
                        )
                    }
                }
            }
    }

    // Turns "key/value" entries into prefn/prefv query parameters
    private fun buildQueryString(categories: List<String>?): String {
        // Example: ["color/red", "size/M"] gives "?prefn1=color&prefv1=red&prefn2=size&prefv2=M".
        // An entry without "/" is skipped but still uses its index, and a part after a second "/"
        // is dropped. Null or empty input gives "".
        val builder = Uri.Builder()
        categories?.forEachIndexed { index, it ->
            val keyValue = it.split("/")
            safeLet(keyValue.getOrNull(0), keyValue.getOrNull(1)) { key, value ->
                builder.appendQueryParameter("prefn${index + 1}", key)
                    .appendQueryParameter("prefv${index + 1}", value)
            }
        }
        return builder.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates fragment_aem_page; binding stays null outside the view lifecycle, hence the
        // safe calls elsewhere.
        binding = DataBindingUtil.inflate<RecyclerSingleBinding>(inflater, R.layout.fragment_aem_page, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Removes the add-to-basket snackbar result listener so it does not outlive this fragment.
        clearFragmentResultListener("snackbarAddToBasketResultListener")
        // Clears the first-load flag when the fragment is destroyed.
        viewModel.initialLoad = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it here keeps the adapter from holding on to
        // the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing releases every pooled video player; onResume initialises the pool again before
        // teasers can resume playback.
        VideoPlayerPool.getOrCreate().releaseAll()
    }

    override fun onResume() {
        // The pool is initialised before super.onResume so players are ready when visible video
        // teasers resume.
        VideoPlayerPool.getOrCreate().init(requireActivity().application)
        super.onResume()

        // The first resume after loading only consumes the flag; every later resume resets the
        // recommendations holder, if there is one.
        if (viewModel.initialLoad) {
            viewModel.initialLoad = false
        } else {
            viewModel.recommendationsHolder?.reset()
        }

        // Restores the brand replaced by openCategory once the user returns, and clears it so the
        // restore happens only once.
        viewModel.brandMode?.let {
            RepositoryLocator.settingsRepository.setBrand(it)
            viewModel.brandMode = null
        }
        // Login state is refreshed on every resume because it may change while another screen is
        // in front.
        viewModel.loggedInState.value = RepositoryLocator.customerRepository.isLoggedIn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val layoutManager = GridLayoutManager(this@HomeSlotFragment.context, 1)
            // With one span every item spans the full width, and caching span indices avoids
            // recomputing them.
            layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            // Registered after the layout manager and adapter so scroll callbacks always find both
            // in place.
            recyclerView.addOnScrollListener(scrollListener)
        }
    }

    // Resumes visible video teasers and forwards the scroll state to nested rows
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // Dragging is ignored, so videos resume and nested rows update only once scrolling
                // slows or stops.
                RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING -> {
                    recyclerView.layoutManager?.let { layoutManager ->
                        val first = layoutManager.firstCompletelyVisiblePosition
                        val last = layoutManager.lastCompletelyVisiblePosition
                        val visibleViewHolders =
                            (first..last).map { position -> recyclerView.findViewHolderForAdapterPosition(position) }
                        visibleViewHolders.filterIsInstance<TeaserAdapter.VideoTeaserViewHolder>()
                            .forEach { it.resumePlayback() }
                        visibleViewHolders.filterIsInstance<TeaserAdapter.HomeHubSliderViewHolder>()
                            .forEach { onScrollStateChanged(it.recyclerView, newState) }
                        visibleViewHolders.filterIsInstance<TeaserAdapter.StoriesTeaserRowViewHolder>()
                            .forEach { onScrollStateChanged(it.storyRow, newState) }
                    }
                }
            }
        }
    }

    override fun getScreenModel(): PageType
        = PageType.HOME
    override
    /**
     * Example: a mandator named "Shop" gives "/shop/home"; Locale.ROOT keeps lowercasing
     * independent of the device locale.
     */
    fun getScreenName(): String
        = "/" + RepositoryLocator.settingsRepository.getMandator().name.lowercase(Locale.ROOT) + "/home"
    override
    fun getScreenId(): String
        = "home"
}
