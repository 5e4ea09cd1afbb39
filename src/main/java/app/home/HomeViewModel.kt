/*
 * Builds the home screen's list of RecyclerView view models from a content page, mixing in one
 * product recommendation row. Data flows pageIdTrigger → buildCategoryData (switched on
 * selectedCategory) → pageResource → viewModelsData → buildPageData (switched on loggedInState,
 * then humanizedImages) → buildRecommendationData (mapped over recommendationsHolder). Each
 * switchMap stage drops its previous inner source when its input changes, so a new page id,
 * category, login state, image list or recommendation result rebuilds the whole list. No list
 * appears until pageIdTrigger, selectedCategory and loggedInState all hold values. Teaser taps go
 * out through linkHandler and recommendation taps through listener; both are set from outside and
 * may be null.
 */
package app.home

import app.analytics4.PageType
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.aem.modules.AEMFullBleedGridTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHomeHubSlider
import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMModule
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage
import com.brisadex.repositories.repository.shop.aem.modules.AEMStoriesTeaserRow
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.isLandscape
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.recommendations2.RecommendationModuleViewModel
import navigation.LinkHandler
import carousel.RecommendationActions
import app.basket.ProductListAdapter
import data.reco.RecoPlacements
import recommendations.RecommendationRepository
import region.country.Country
import region.country.fromIsoCode
import app.teaser.DarkColorResolver
import app.teaser.DefaultColorResolver
import app.teaser.LightColorResolver
import app.teaser.NoneColorResolver
import app.teaser.TeaserAdapter
import app.util5.filterLatest
import app.ui.util.BaseViewModel
import com.brisadex.brisadex.R

/**
 * appConfigurationRepository is not kept as a field. It is read only once, to derive
 * humanizedImages.
 */
class HomeViewModel(
    application: Application,
    appConfigurationRepository: SitePreferencesSource,
    private val customerRepository: CustomerRepository,
    private val aemRepository: AemPageRepository,
    private val settingsRepository: SettingsRepository,
    private val recommendationRepository: RecommendationRepository,
) : BaseViewModel(application) {

    companion object

    /**
     * Fetched once, when the view model is constructed.
     */
    private val customerData = customerRepository.fetchCustomer()

    /**
     * Every recommendation callback calls this with ?., so while it is null, taps on recommended
     * products do nothing.
     */
    var listener: RecommendationActions? = null

    /**
     * Every open*Link helper calls this with ?., so teaser links do nothing until a handler is
     * assigned.
     */
    var linkHandler: LinkHandler? = null

    var brandMode: Brand? = null

    private val refreshTrigger = MutableLiveData<Any?>()
    /**
     * Entry point of the chain: posting a page id starts loading. pageResource then also waits on
     * selectedCategory.
     */
    val pageIdTrigger = MutableLiveData<String>()

    /**
     * Decides customer-group visibility and is passed to the teasers as idSuffix or previewMode.
     * Any change rebuilds the list through buildPageData.
     */
    val loggedInState = MutableLiveData<Boolean>()

    var initialLoad: Boolean = true

    /**
     * Follows the cached app configuration. mapHumanizedImages turns each resource into the men
     * images followed by the woman images.
     */
    private val humanizedImages = appConfigurationRepository.cachedAppConfiguration.map(this::mapHumanizedImages)

    /**
     * Always USA, whatever the market's country is.
     */
    val defaultCategory
        get() = Country.USA

    /** The market's country: a live-shopping teaser's player takes its server (EU or US) from it. */
    val country: Country
        get() = Country.fromIsoCode(settingsRepository.getMandator().country)

    /**
     * Second input to page loading. buildCategoryData's inner predicate compares consecutive
     * categories before switching to a new page request.
     */
    var selectedCategory = MutableLiveData<String>()
        private set

    /**
     * The predicate handed to filterLatest holds only when the page id differs from the previous
     * one. switchMap then builds a fresh category-driven source for each accepted id.
     */
    val pageResource = pageIdTrigger
        .filterLatest { old, new -> old != new }
        .switchMap(this::buildCategoryData)

    /**
     * The predicate is false for LOADING resources and for a resource equal to the previous one.
     * The loading placeholders from buildCategoryData therefore do not reach buildPageData through
     * this predicate.
     */
    val viewModelsData = pageResource
        .filterLatest { old, new -> new?.status != DataResource.Status.LOADING && old != new }
        .switchMap(this::buildPageData)

    /**
     * Lazily created on first use. The single recommendationKey is read when the lambda runs, so
     * the brand at that moment picks the placement.
     */
    val recommendationsHolder by lazy {
        resettable {
            createCategorySource(listOf(recommendationKey))
        }
    }

    /**
     * When either the category or the page id is null, a loading resource is emitted instead of
     * requesting a page.
     */
    private fun buildCategoryData(pageId: String?) = selectedCategory
        .filterLatest { old, new -> old != new }
        .switchMap { category ->
            if (category != null && pageId != null) {
                // The page request is keyed by both the page id and the category, so changing
                // either one issues a new request.
                aemRepository.getAEMPage(pageId, category, false) as LiveData<DataResource<AEMPage>>
            } else {
                DataResource.Factory.loading<AEMPage>().asLiveData()
            }
        }

    /**
     * Nested switchMaps: a new login state discards the images subscription, and a new image list
     * discards the recommendation mapping. Each change rebuilds the list from the same page
     * resource.
     */
    private fun buildPageData(aemResource: DataResource<*>) = loggedInState.switchMap { loggedIn ->
        humanizedImages.switchMap { images ->
            buildRecommendationData(aemResource, loggedIn, images)
        }
    }

    /**
     * Runs for every recommendations map emission. Example: modules [head teaser, slider, grid
     * with 3 visible teasers] plus a usable recommendation gives [head, slider, reco, grid0,
     * grid1, grid2]. Without the slider it gives [head, grid0, grid1, grid2, reco].
     */
    private fun buildRecommendationData(
        aemResource: DataResource<*>,
        loggedIn: Boolean?, images: List<HumanizedImageItem>?
    ) = recommendationsHolder.map { recoResource ->
        val viewModels = mutableListOf<RecyclerViewViewModel>()
        // counts the recommendation rows already placed after a home hub slider
        var position = 0
        // When the resource has no data, no module rows are built, but the trailing recommendation
        // step below still runs.
        val page = aemResource.data as AEMPage?
        page?.modules?.forEach { module ->
            val customerGroup = module.customerGroup


            // A module with no customer group is always shown. Otherwise its group decides, given
            // the current login state, which may be null.
            if (customerGroup == null || customerGroup.moduleIsVisible(isLoggedIn = loggedIn)) {
                when (module) {
                    is AEMHeadTeaser -> {
                        // Later checks override earlier ones. Example: a small image on a
                        // landscape tablet becomes 768:351, then 1024:468, then 768:264, and
                        // finally 1024:351. On a phone with no size flag, the module's own ratio
                        // is kept, or H,375:600 if it is null.
                        var ratio = module.image?.aspectRatio
                        if (getApplication<Application>().isTablet) {
                            ratio = "H,768:351"
                        }
                        if (getApplication<Application>().isTablet && getApplication<Application>().isLandscape) {
                            ratio = "H,1024:468"
                        }
                        if (module.smallImage == true) {
                            ratio = if (getApplication<Application>().isTablet) {
                                "H,768:264"
                            } else {
                                "H,375:425"
                            }
                            if (getApplication<Application>().isTablet && getApplication<Application>().isLandscape) {
                                ratio = "H,1024:351"
                            }
                        }
                        // The extra-small check runs after the small one, so it wins when both
                        // flags are true.
                        if (module.extraSmallImage == true) {
                            ratio = if (getApplication<Application>().isTablet) {
                                "H,768:100"
                            } else {
                                "H,375:250"
                            }
                            if (getApplication<Application>().isTablet && getApplication<Application>().isLandscape) {
                                ratio = "H,1024:133"
                            }
                        }

                        // A video decides the view model type. Both types get centered = false
                        // only for extra-small head teasers.
                        if (module.video != null) {
                            viewModels.add(TeaserAdapter.VideoTeaserViewModel(module,
                                settingsRepository.getBrand(),
                                { href, title, touchPoints, type -> openTeaserLink(module, href, title, touchPoints, type) },
                                large = getApplication<Application>().isTablet || getApplication<Application>().isLandscape,
                                videoAspectRatio = ratio ?: "H,375:600",
                                idSuffix = loggedIn,
                                centered = module.extraSmallImage != true,
                                colorHandler = DefaultColorResolver(getApplication())))
                        } else {
                            viewModels.add(TeaserAdapter.HeadTeaserViewModel(module,
                                settingsRepository.getBrand(),
                                getApplication<Application>().isTablet,
                                getApplication<Application>().isLandscape,
                                imageAspectRatio = ratio ?: "H,375:600",
                                idSuffix = loggedIn,
                                trackingData = { href, title, touchPoints, type -> openImageLink(module, href, title, touchPoints, type) },
                                centered = module.extraSmallImage != true,
                                colorHandler = DefaultColorResolver(getApplication())))
                        }

                    }
                    is AEMHomeHubSlider -> {
                        viewModels.add(TeaserAdapter.HomeHubSliderViewModel(
                            module,
                            settingsRepository.getBrand(),
                            getApplication<Application>().isTablet,
                            getApplication<Application>().isLandscape,
                            loggedIn,
                            colorHandler = NoneColorResolver(getApplication())
                        ) { href, title, touchPoints, type -> openSliderLink(module, href, title, touchPoints, type) }
                        )
                        // Only the first slider gets a recommendation row. position is bumped
                        // inside the safeLet block before the row is built, so a row that builds
                        // to null still uses up the single slot.
                        if (position < 1) {
                            safeLet(recoResource?.get(recommendationKey), recommendationKey) { resource, key ->
                                position++
                                buildRecommendationViewModel(resource, key, images)?.let { recoViewModel ->
                                    viewModels.add(recoViewModel)
                                }
                            }
                        }
                    }
                    is AEMFullBleedGridTeaser -> {
                        // index counts every teaser, hidden ones included. isFirstTeaser and
                        // isLastTeaser therefore refer to positions in the full teaser list, not
                        // among the visible ones.
                        module.teaser?.forEachIndexed { index, teaser ->
                            val teaserCustomerGroup = teaser.customerGroup
                            if (teaserCustomerGroup == null || teaserCustomerGroup.moduleIsVisible(
                                    isLoggedIn = loggedIn)) {
                                val gridSettings = TeaserAdapter.FullBleedGridSettings(
                                    showInFullbleed = module.showInFullbleed,
                                    showWithGaps = module.showWithGaps,
                                    isFirstTeaser = index == 0,
                                    isLastTeaser = module.teaser?.size == index + 1,
                                    backgroundColorTop = module.backgroundColorTop,
                                    backgroundColorBottom = module.backgroundColorBottom)
                                // Default is the phone ratio, replaced by the tablet ratio and
                                // then by the landscape-tablet ratio.
                                var ratio = "H,370:375"
                                if (getApplication<Application>().isTablet){
                                    ratio = "H,384:370"
                                }
                                if (getApplication<Application>().isTablet && getApplication<Application>().isLandscape) {
                                    ratio = "H,512:494"
                                }
                                // Video grid teasers route taps through openRowLink, while image
                                // grid teasers use openFullBleedLink.
                                if (teaser.video != null)   {
                                    viewModels.add(TeaserAdapter.VideoTeaserViewModel(teaser,
                                        settingsRepository.getBrand(),
                                        { href, title, touchPoints, type -> openRowLink(module, href, title, touchPoints, type) },
                                        large = getApplication<Application>().isTablet || getApplication<Application>().isLandscape,
                                        videoAspectRatio = ratio,
                                        idSuffix = loggedIn,
                                        fullBleedSettings = gridSettings,
                                        centered = true,
                                        colorHandler = LightColorResolver(getApplication())
                                    ))
                                } else {
                                    viewModels.add(TeaserAdapter.HeadTeaserViewModel(teaser,
                                        settingsRepository.getBrand(),
                                        getApplication<Application>().isTablet,
                                        getApplication<Application>().isLandscape,
                                        ratio, loggedIn,
                                        trackingData = { href, title, touchPoints, type -> openFullBleedLink(module, href, title, touchPoints, type) },
                                        fullBleedSettings = gridSettings,
                                        centered = true,
                                        colorHandler = LightColorResolver(getApplication())))
                                }
                            }

                        }
                    }
                    is AEMStoriesTeaserRow -> {
                        // Stories rows receive the login state as previewMode, and their taps go
                        // through openGridLink.
                        viewModels.add(TeaserAdapter.StoriesTeaserRowViewModel(
                            module,
                            settingsRepository.getBrand(),
                            previewMode = loggedIn,
                            colorHandler = DarkColorResolver(getApplication())
                        ) { href, title, touchPoints, type -> openGridLink(module, href, title, touchPoints, type) })
                    }
                }
            }
        }

        // If any slider row exists, the recommendation row has already been placed after the first
        // slider (or skipped), so the list is returned without a trailing row.
        viewModels.forEach {
            if (it is TeaserAdapter.HomeHubSliderViewModel) {
                return@map viewModels
            }
        }

        // Without a slider, the recommendation row, when it builds, is appended at the end of the
        // list.
        safeLet(recoResource?.get(recommendationKey), recommendationKey) { resource, key ->
            buildRecommendationViewModel(resource, key, images)?.let { recoViewModel ->
                viewModels.add(recoViewModel)
            }
        }

        viewModels
    }

    /**
     * All six open*Link helpers forward the same way. The tapped href, category id, touch points
     * and link type are passed with the module's name twice and its campaign id.
     */
    private fun openTeaserLink(
        module: AEMModule,
        href: String,
        categoryId: String,
        touchPoints: List<String>?,
        type: AEMLinkItem.LinkType?
    ) {
        // Nothing happens while linkHandler is null.
        linkHandler?.openLink(href, categoryId, touchPoints, type,
            module.moduleName,
            module.moduleName,
            module.campaignId)
    }

    private fun openImageLink(
        module: AEMModule,
        href: String,
        categoryId: String,
        touchPoints: List<String>?,
        type: AEMLinkItem.LinkType?
    ) {
        linkHandler?.openLink(href, categoryId, touchPoints, type,
            module.moduleName,
            module.moduleName,
            module.campaignId)
    }

    /**
     * Used only by home hub slider teasers.
     */
    private fun openSliderLink(
        module: AEMModule,
        href: String,
        categoryId: String,
        touchPoints: List<String>?,
        type: AEMLinkItem.LinkType?
    ) {
        linkHandler?.openLink(href, categoryId, touchPoints, type,
            module.moduleName,
            module.moduleName,
            module.campaignId)
    }

    /**
     * Used only by video teasers inside a full-bleed grid.
     */
    private fun openRowLink(
        module: AEMModule,
        href: String,
        categoryId: String,
        touchPoints: List<String>?,
        type: AEMLinkItem.LinkType?
    ) {
        linkHandler?.openLink(href, categoryId, touchPoints, type,
            module.moduleName,
            module.moduleName,
            module.campaignId)
    }

    /**
     * Used only by image teasers inside a full-bleed grid.
     */
    private fun openFullBleedLink(
        module: AEMModule,
        href: String,
        categoryId: String,
        touchPoints: List<String>?,
        type: AEMLinkItem.LinkType?
    ) {
        linkHandler?.openLink(href, categoryId, touchPoints, type,
            module.moduleName,
            module.moduleName,
            module.campaignId)
    }

    /**
     * Used only by stories teaser rows.
     */
    private fun openGridLink(
        module: AEMModule,
        href: String,
        categoryId: String,
        touchPoints: List<String>?,
        type: AEMLinkItem.LinkType?
    ) {
        linkHandler?.openLink(href, categoryId, touchPoints, type,
            module.moduleName,
            module.moduleName,
            module.campaignId)
    }

    /**
     * A new adapter is created on every call, so each rebuild of the list gets fresh
     * recommendation rows.
     */
    private fun buildRecommendationViewModel(
            recommendationsResource: DataResource<*>,
            key: String,
            images: List<HumanizedImageItem>?
    ): RecyclerViewViewModel? {
        val adapter = ProductListAdapter()
        return when (recommendationsResource.status) {
            // While loading, 0..3 yields four placeholder cells, with an empty title and the
            // indicator hidden.
            DataResource.Status.LOADING -> {
                adapter.viewModels = (0..3).map {
                    ProductListAdapter.PlaceholderViewModel()
                }
                TeaserAdapter.RecommendationViewModel(adapter, "", trackingItemListId = "dashboard-RECO",
                        showIndicator = false)
            }
            DataResource.Status.SUCCESS -> {
                // The success payload is read as a (title, recommendations) pair.
                val data = recommendationsResource.data as Pair<String?, List<Recommendation>>?
                if (data?.first != null && data.second.isNotEmpty()) {
                    fillRecommendations(key, data.second, adapter, images, "dashboard-RECO")
                    TeaserAdapter.RecommendationViewModel(adapter, data.first.toString(), trackingItemListId = "dashboard-RECO",
                            showIndicator = true)
                } else null
            }
            else -> null
        }
    }

    /**
     * Builds one product cell per recommendation. index is the item's position in the
     * recommendations list and is passed to the basket and product callbacks for tracking.
     */
    private fun fillRecommendations(key: String, recommendations: List<Recommendation>,
        adapter: ProductListAdapter,
        images: List<HumanizedImageItem>?, recommendationId: String) {
        val viewModels = recommendations.mapIndexed { index, recommendation ->
            val pageId = PageType.HOME
            // Login state is read from the repository for each item as it is built, not from
            // loggedInState, and it decides openNewPdp.
            val loggedIn = customerRepository.isLoggedIn
            ProductListAdapter.RecommendedProductViewModel(key, recommendation, recommendationId,
                trackingName = recommendationId,
                pageCategory = pageId,
                openNewPdp = loggedIn,
                onClick = { id, variant, touchPoints ->
                    (variant?.variantId)?.let { id -> listener?.selectSize?.invoke(recommendation.product, variant, { colorId ->
                        listener?.addToBasket?.invoke(recommendation.product, colorId, id, recommendationId, index)
                    }, { }, null, recommendationId, index, "dashboard-RECO", "dashboard") }
                },
                onClickImage = { variant ->
                    variant?.variantId?.let { variantId ->
                        listener?.openProduct?.invoke(variantId, null, recommendationId, index, "dashboard-RECO")
                    }
                },
                images = images,
                backgroundColorRes = R.color.white,
                onProductTapped = {
                    listener?.showSnackbar?.invoke()
                })
        }
        // After the cells are installed, they are read back through adapter.viewModels. Any
        // RecommendationModuleViewModel whose moduleType matches key (ignoring case) is refreshed
        // at its position with itself as payload.
        adapter.viewModels = viewModels
        val models = adapter.viewModels
        val videoModels = models.filterIsInstance<RecommendationModuleViewModel>()
        videoModels.firstOrNull { it.moduleType.equals(key, ignoreCase = true) }?.let { targetModel ->
            models.indexOf(targetModel).let { if (it >= 0) adapter.notifyItemChanged(it, targetModel) }
        }
    }

    /**
     * An empty key list yields a LiveData already holding an empty map, so the map step still
     * emits and builds rows without recommendations.
     */
    private fun createCategorySource(categories: List<String>): LiveData<Map<String, DataResource<*>>> {
        if (categories.isEmpty()) {
            return MutableLiveData(emptyMap())
        }
        return CategorySourceMediator(categories, this)
    }

    /**
     * Merges one recommendations source per key into a single map of the latest resource per key.
     * Nothing is emitted until at least one source delivers.
     */
    private class CategorySourceMediator(categories: List<String>, viewModel: HomeViewModel) : MediatorLiveData<Map<String, DataResource<*>>>() {

        private val resources = mutableMapOf<String, DataResource<*>>()

        init {
            categories.forEach { productId ->
                addSource(viewModel.recommendationRepository.getRecommendationsFor(productId, "HOMEPAGE", false)) { resource ->
                    onSourceChanged(productId, resource)
                }
            }
        }

        /**
         * The same mutable map instance is re-set as the value on every update, with the changed
         * entry replaced.
         */
        private fun onSourceChanged(category: String, resource: DataResource<*>) {
            resources[category] = resource
            value = resources
        }
    }

    /**
     * Missing men or woman lists count as empty. Example: 2 men and 3 woman images give a 5-item
     * list, men first.
     */
    private fun mapHumanizedImages(resource: DataResource<AppConfiguration>) =
            resource.withData({ configuration ->
                val imageItems = emptyList<HumanizedImageItem>() +
                        (configuration?.humanizedImages?.men ?: emptyList()) +
                        (configuration?.humanizedImages?.woman ?: emptyList())
                imageItems
            }, { _, _ -> null })

    /**
     * Computed on every read from the current brand, using a new RecoPlacements each time. Each of
     * the three brands maps to its own home placement.
     */
    private val recommendationKey: String
        get() {
            return  when (settingsRepository.getBrand()) {
                Brand.HUGO -> RecoPlacements().firstBrandHomeReco
                Brand.BOSS -> RecoPlacements().secondBrandHomeReco
                Brand.ALL_BRANDS -> RecoPlacements().allBrandsHomeReco
            }
        }

    /**
     * Starts as ProductBrand.NONE and can be changed only from inside this class.
     */
    var brand = ProductBrand.NONE
        private set
}
