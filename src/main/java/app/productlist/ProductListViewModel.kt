package app.productlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.brand.view.BrandViewModel
import app.locator2.RepositoryLocator
import app.productlist2.SearchProductViewModel
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.ProductSearchRefinementDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.SizeSeparationCategory
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.toBrandRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.toQueryParameters
import com.brisadex.repositories.repository.shop.productsearch.toRefineParameters
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * The product list of one category (PLP), shared by ProductListFragment and its filter and sort
 * drawers: the category and its tabs, the refinements and sorting options the product search
 * offers, and the products for the applied refinements and sort order, page by page. The drawer
 * edits pendingRefinements (its selectedRefinementValues); applying copies them to
 * appliedRefinements, which reloads the list.
 */
open class ProductListViewModel(application: Application) : AndroidViewModel(application) {

    class ListingResult(val items: List<RecyclerViewViewModel>, val totalCount: Int)

    class ProductListData(val count: Int)

    class ProductFilterData(
        val productSearchRefinements: List<ProductSearchRefinement>?,
        val sizeSeparation: List<SizeSeparationCategory>?
    )

    fun interface OnOpenProductDetailListener {
        fun onOpen(productId: String, categoryId: String?, categoryName: String?, productBrand: String?, itemListId: String?, itemListIndex: Int?)
    }

    fun interface OnPushProductDetailListener {
        fun onPush(
            variant: ProductVariant?, hbClass: String?, name: String, productId: String, currency: String,
            primaryCategoryId: String?, categoryId: String?, price: Double?, productBrand: String?,
            productLine: ProductLine?, itemListId: String?, itemListIndex: Int?
        )
    }

    private val products: ProductRepository get() = RepositoryLocator.getProductRepository()

    /** The category the list was opened for, and the name its tab is matched by. */
    val currentCategoryId = MutableLiveData<String?>()
    val searchQuery = MutableLiveData<String?>()

    /**
     * The term of a product search (SearchResultFragment): the list then shows the search's hits
     * (product_search q), within the category if one is set.
     */
    val searchQuery2 = MutableLiveData<String?>()

    /** The category chosen among the tabs; the list shows its products. */
    val selectedCategory = MutableLiveData<Category?>()
    var selectedBrand: ProductBrand = ProductBrand.NONE
    private val brandScope = MutableLiveData(Brand.ALL_BRANDS)

    val pendingRefinements = MutableLiveData<Set<ProductSearchRefinementValue>>(emptySet())
    val appliedRefinements = MutableLiveData<Set<ProductSearchRefinementValue>>(emptySet())
    val selectedRefinementValues: MutableLiveData<Set<ProductSearchRefinementValue>> get() = pendingRefinements
    val selectedRefinements: MutableLiveData<Set<ProductSearchRefinementValue>> get() = appliedRefinements
    val selectedSortingOption = MutableLiveData<ProductSearchSortingOption>()

    /** The values the drawer resets to: none. */
    val availableRefinements: Set<ProductSearchRefinementValue> = emptySet()
    var hugoHitCount: Int? = null
    var bossHitCount: Int? = null
    val hugoCount: Int? get() = hugoHitCount
    val bossCount: Int? get() = bossHitCount
    var isLoading = false
    var isTabletLayout = false

    private var openTabTwo: (() -> Unit)? = null
    private var openTabThree: (() -> Unit)? = null
    private var openProductDetail: OnOpenProductDetailListener? = null
    private var productQuickShop: ((Product, String?, ProductVariant?, String?, Int?) -> Unit)? = null
    private var loginRequest: ((String?) -> Unit)? = null
    private var searchProductQuickShop: ((SearchProduct, Boolean, String?, Int?) -> Unit)? = null
    private var help: (() -> Unit)? = null
    private var pushProductDetail: OnPushProductDetailListener? = null
    private var openSearchProductDetail: ((SearchProduct?, String?, String?, Int?) -> Unit)? = null
    private var applyFilters: (() -> Unit)? = null
    val onOpenProductDetailListener: OnOpenProductDetailListener? get() = openProductDetail
    val onPushProductDetailListener: OnPushProductDetailListener? get() = pushProductDetail
    val onGoToBasket: (() -> Unit)? get() = openTabThree
    val onGoToWishlist: (() -> Unit)? get() = openTabTwo
    val retryListener: (() -> Unit)? get() = applyFilters

    fun setOnOpenTabTwoListener(listener: () -> Unit) { openTabTwo = listener }
    fun setOnOpenTabThreeListener(listener: () -> Unit) { openTabThree = listener }
    fun setOnOpenProductDetailListener(listener: OnOpenProductDetailListener) { openProductDetail = listener }
    fun setOnProductQuickShopListener(listener: (Product, String?, ProductVariant?, String?, Int?) -> Unit) { productQuickShop = listener }
    fun setOnLoginRequestListener(listener: (String?) -> Unit) { loginRequest = listener }
    fun setOnSearchProductQuickShopListener(listener: (SearchProduct, Boolean, String?, Int?) -> Unit) { searchProductQuickShop = listener }
    fun setOnHelpListener(listener: () -> Unit) { help = listener }
    fun setOnPushProductDetailListener(listener: OnPushProductDetailListener) { pushProductDetail = listener }
    fun setOnOpenSearchProductDetailListener(listener: (SearchProduct?, String?, String?, Int?) -> Unit) { openSearchProductDetail = listener }
    fun setOnApplyFiltersListener(listener: () -> Unit) { applyFilters = listener }

    /** Limits the list to one brand; ALL_BRANDS lifts the limit. */
    fun setBrandScope(brand: Brand) {
        if (brandScope.value != brand) brandScope.value = brand
    }

    /** The category of currentCategoryId. */
    val categoryNameSource: LiveData<DataResource<Category>> = currentCategoryId.switchMap { id ->
        if (id == null) DataResource.loading<Category>(null).asLiveData() else products.getCategory(id, null, null, false).typed()
    }
    val currentCategory: LiveData<Category?> = categoryNameSource.map { it.data }

    /** The tabs: the category itself and the categories directly below it. */
    val categoryTreeData: LiveData<DataResource<List<Category>>> = currentCategoryId.switchMap { id ->
        if (id == null) DataResource.loading<List<Category>>(null).asLiveData()
        else products.getCategoryTree(listOf(id)).typed<List<Category>>().map { resource ->
            resource.map { all -> all.filter { it.categoryId == id || it.parentCategoryId == id } }
        }
    }

    /** How many pages of products the list shows; a new scope starts again at one. */
    private val pages = MutableLiveData(1)

    private val scope = MediatorLiveData<Unit>().apply {
        listOf(selectedCategory, currentCategoryId, searchQuery2, brandScope, appliedRefinements, selectedSortingOption)
            .forEach { source -> addSource(source) { if (pages.value != 1) pages.value = 1; value = Unit } }
    }
    private val pendingScope = MediatorLiveData<Unit>().apply {
        listOf(selectedCategory, currentCategoryId, searchQuery2, brandScope, pendingRefinements).forEach { source -> addSource(source) { value = Unit } }
    }

    private fun categoryId(): String? = selectedCategory.value?.categoryId ?: currentCategoryId.value?.takeIf { it.isNotEmpty() }

    /**
     * The refine_N parameters of the product search: the category, the brand scope unless a brand
     * value is chosen, and the given values; plus q, the term of a product search. For category "21100" and BOSS this gives refine_1 =
     * "cgid=21100", refine_2 = "brand=BOSS".
     */
    fun refineParameters(values: Set<ProductSearchRefinementValue>?, withBrandScope: Boolean = true): Map<String, String> {
        val all = values.orEmpty().toMutableList()
        val brand = brandScope.value
        if (withBrandScope && brand != null && brand != Brand.ALL_BRANDS &&
            all.none { it.type == ProductSearchRefinementType.BRAND.type }
        ) {
            all.add(brand.toBrandRefinementValue())
        }
        val category = categoryId()?.let { listOf(ProductSearchRefinementType.CATEGORY.type + "=" + it) }.orEmpty()
        val query = searchQuery2.value?.takeIf { it.isNotBlank() }?.let { mapOf("q" to it) }.orEmpty()
        return (category + all.toQueryParameters()).toRefineParameters() + query
    }

    private fun refinements(parameters: Map<String, String>): LiveData<DataResource<Pair<String, List<ProductSearchRefinement>>>> =
        products.getFilteredCategories(parameters, emptySet<String>()).typed<ProductSearchRefinementDraleLorDTO>().map { resource ->
            resource.map { dto -> (dto.total ?: "0") to dto.refinements.orEmpty().map { it.toRefinement() } }
        }

    /** The refinements offered for the applied ones, with their hit counts. */
    open val refinementsData: LiveData<DataResource<List<ProductSearchRefinement>>> = scope.switchMap {
        refinements(refineParameters(appliedRefinements.value)).map { resource -> resource.map { it.second } }
    }

    /** The total and the refinements across brands, for the brand selector's counts. */
    val brandRefinements: LiveData<DataResource<Pair<Int, List<ProductSearchRefinement>>>> = scope.switchMap {
        refinements(refineParameters(appliedRefinements.value, withBrandScope = false)).map { resource ->
            resource.map { (total, list) -> (total.toIntOrNull() ?: 0) to list }
        }
    }

    /** The hit count and refinements of the drawer's pending selection, before it is applied. */
    open val refinementsLiveData: LiveData<DataResource<Pair<String, List<ProductSearchRefinement>>>> = pendingScope.switchMap {
        refinements(refineParameters(pendingRefinements.value))
    }

    /** The number of products the pending selection would give; reset() asks again. */
    open val recommendationModules: ResettableLiveData<DataResource<ProductListData>> = resettable {
        refinementsLiveData.map { resource -> resource.map { ProductListData(it.first.toIntOrNull() ?: 0) } }
    }

    /** The refinements with the size groups of the category, for the filter drawer. */
    val appConfig: LiveData<DataResource<ProductFilterData>> = refinementsData.switchMap { resource ->
        RepositoryLocator.configRepository.getSitePreferences(false).map { preferences ->
            resource.map { ProductFilterData(it, sizeSeparation(preferences.data)) }
        }
    }

    private fun sizeSeparation(preferences: SitePreferences?): List<SizeSeparationCategory>? =
        categoryId()?.let { preferences?.sizeSeparation?.get(it) }

    /** The sorting options of the product search for the category. */
    open val categoryRefinements: LiveData<DataResource<List<ProductSearchSortingOption>>> = currentCategoryId.switchMap {
        products.getSortingOptions(refineParameters(null)).typed()
    }

    /**
     * The products of the shown pages for the applied refinements and sort order, with the total. While products are
     * left, a last row (view_product_list_more) asks for the next page once it is shown; the rows shown stay meanwhile.
     */
    open val listBuilder: ResettableLiveData<DataResource<ListingResult>> = resettable {
        scope.switchMap {
            val parameters = refineParameters(appliedRefinements.value) +
                (selectedSortingOption.value?.id?.takeIf { it.isNotEmpty() }?.let { mapOf("sort" to it) } ?: emptyMap())
            refinements(refineParameters(appliedRefinements.value)).switchMap { total ->
                pages.switchMap { count ->
                    products.getSearchProducts(parameters, null, 0, PAGE_SIZE * count).typed<List<SearchProduct>>().map { page ->
                        page.map { list ->
                            val totalCount = total.data?.first?.toIntOrNull() ?: list.size
                            val tiles: List<RecyclerViewViewModel> = list.mapIndexed { index, product -> tile(product, index) }
                            ListingResult(if (list.size < totalCount) tiles + BrandViewModel(selectedBrand, true, true) {
                                isLoading = true
                                pages.postValue(count + 1)
                            } else tiles, totalCount)
                        }
                    }
                }
            }
        }
    }
    val listingData: LiveData<DataResource<ListingResult>> get() = listBuilder

    private fun tile(product: SearchProduct, index: Int): SearchProductViewModel {
        val canAddToCart = product.membersOnly != true || RepositoryLocator.customerRepository.isLoggedIn
        return SearchProductViewModel(
            product, canAddToCart, !isTabletLayout,
            { openSearchProductDetail?.invoke(product, categoryId(), categoryId(), index) },
            { locked -> searchProductQuickShop?.invoke(product, locked, categoryId(), index) }
        )
    }

    /**
     * Sorts the refinements as the drawer lists them: category first, then size, colour and the rest. The brand is no group of the
     * drawer: it is picked in the list's brand selector, and the drawer only takes its HUGO and BOSS counts.
     */
    fun mapCategoryList(refinements: List<ProductSearchRefinement>?): List<ProductSearchRefinement> {
        val order = listOf(ProductSearchRefinementType.CATEGORY, ProductSearchRefinementType.SIZE, ProductSearchRefinementType.COLOR).map { it.type }
        return refinements.orEmpty().filter { it.type != ProductSearchRefinementType.BRAND.type }.sortedBy { order.indexOf(it.type).let { index -> if (index < 0) order.size else index } }
    }

    /** The chosen values shown as chips: all but the category, which the tabs show. */
    fun transformRefinementSet(values: Set<ProductSearchRefinementValue>?): Set<ProductSearchRefinementValue>? =
        values?.filterTo(LinkedHashSet()) { it.type != ProductSearchRefinementType.CATEGORY.type }

    fun filterDisplayedRefinements(values: Set<ProductSearchRefinementValue>?): Set<ProductSearchRefinementValue>? = transformRefinementSet(values)

    fun addToBasket(productId: String, quantity: Int, source: String? = null, trackingInfo: TrackingInfo? = null): LiveData<DataResource<Basket>> =
        RepositoryLocator.basketRepository.addProductToBasket(productId, quantity, source, trackingInfo)

    private fun ProductSearchRefinementDraleLorDTO.Refinement.toRefinement(): ProductSearchRefinement {
        val type = attribute_id.orEmpty()
        return ProductSearchRefinement(type, "", label.orEmpty(), values.orEmpty().map {
            ProductSearchRefinementValue(type, "", it.value.orEmpty(), it.hit_count?.toIntOrNull() ?: 0, it.label.orEmpty(), it.presentation_id)
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<*>.typed(): LiveData<DataResource<T>> = this as LiveData<DataResource<T>>

    private fun <T, R> DataResource<T>.map(transform: (T) -> R): DataResource<R> = when (status) {
        DataResource.Status.SUCCESS -> DataResource.success(data?.let(transform))
        DataResource.Status.ERROR -> DataResource.error(error, data?.let(transform))
        DataResource.Status.LOADING -> DataResource.loading(data?.let(transform))
    }

    companion object {
        const val PAGE_SIZE = 24
    }
}
