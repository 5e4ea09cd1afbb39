/*
 * Loads one product through ProductDetailViewModel and lays the page out as two lists: a
 * horizontal image strip and a vertical list of rows. The rows are rebuilt from three slices: the
 * product rows, the recommendation module carousels and the similar-products carousel. Each slice
 * is replaced by its own observer and then joined by showRows, so the slices may arrive in any
 * order. The arguments set in newInstance are read once in onCreate, which also registers for the
 * results of the colour and availability sheets. Choosing another product pushes its id into the
 * same view model, and the page redraws from the new resource.
 */
package com.brisadex.brisadex.shop.productdetail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.basket.ProductListAdapter
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.model.Gender
import app.product.sizes.ProductDetailAdapter
import app.product.sizes.ProductImageAdapter
import app.ui.binding.ProductDetailRedesignBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.dialogs.ProductAvailabilityDialog
import com.brisadex.brisadex.shop.productdetail.dialogs.ProductColorDialog
import com.brisadex.brisadex.shop.productdetail.viewmodel.ProductDetailViewModel
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductImage
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.Locale

/**
 * The product detail page ProductDetailActivity hosts: ProductDetailViewModel loads the product by id, and
 * ProductDetailAdapter shows its rows: the product card (flags, prices, wishlist heart, colour swatch that opens
 * ProductColorDialog), the details accordion, "Find in store" and the recommendation carousels. The images of the
 * selected variant sit above them (a tap zooms one). selectVariant shows another product of the same page. "Find in
 * store" opens the size sheet (ProductAvailabilityDialog); the size picked there opens the map of the stores that
 * stock it (ProductStoresMapFragment).
 */
class ProductDetailFragment2 : BaseToolbarFragment() {

    companion object {
        /**
         * Each value goes into the arguments bundle under the key that onCreate reads it back
         * with, and the brand is stored by its enum name.
         */
        fun newInstance(
            productId: String,
            categoryId: String?,
            categoryName: String?,
            brand: ProductBrand,
            isRoot: Boolean,
            parentActivity: String,
            itemListId: String?,
            itemListIndex: Int?
        ) = ProductDetailFragment2().apply {
            arguments = Bundle().also {
                it.putString("productId", productId)
                it.putString("categoryId", categoryId)
                it.putString("categoryName", categoryName)
                it.putString("productBrand", brand.name)
                it.putBoolean("isRoot", isRoot)
                it.putString("parentActivity", parentActivity)
                it.putString("itemListId", itemListId)
                // Put only when non-null, because getInt gives 0 for a missing key; onCreate
                // checks containsKey so that an absent index reaches the view model as null, not
                // 0.
                itemListIndex?.let { index -> it.putInt("itemListIndex", index) }
            }
        }

        /**
         * The number of products asked for in the similar-products request of loadSimilar.
         */
        private const val RECOMMENDATION_COUNT = 10
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views while it
     * has none.
     */
    private var binding: ProductDetailRedesignBinding? = null
    private lateinit var viewModel: ProductDetailViewModel
    /**
     * Created once per fragment, these adapters outlive the view and keep their rows; onCreateView
     * attaches them to the new lists.
     */
    private val imageAdapter = ProductImageAdapter()
    private val detailAdapter = ProductDetailAdapter()
    private var categoryId: String? = null
    private var brand: ProductBrand = ProductBrand.NONE
    /**
     * The three slices that showRows joins, in this order. Each starts empty, so rows appear as
     * their data arrives.
     */
    private var productRows: List<RecyclerViewViewModel> = emptyList()
    private var carousels: List<RecyclerViewViewModel> = emptyList()
    private var similarCarousel: List<RecyclerViewViewModel> = emptyList()
    /**
     * The product id whose similar products were last requested. showProduct compares against it,
     * so a reload of the same product does not request them again.
     */
    private var recommendedFor: String? = null

    override fun getScreenModel(): PageType = PageType.PDP
    /**
     * A mandator country of "DE" gives "/de/ProductDetail"; Locale.ROOT makes the lowercasing the
     * same whatever the device language.
     */
    override fun getScreenName(): String =
        "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT) + "/ProductDetail"
    override fun getScreenId(): String = "ProductDetail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its loaded product survive a
        // configuration change.
        viewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java)
        categoryId = arguments?.getString("categoryId")
        // A missing or unknown brand name falls back to NONE.
        brand = ProductBrand.entries.firstOrNull { it.name == arguments?.getString("productBrand") } ?: ProductBrand.NONE
        // Without a productId nothing is pushed. The item list index is null when the bundle lacks
        // it.
        arguments?.getString("productId")?.let { productId ->
            viewModel.pushProduct(productId, arguments?.getString("itemListId"),
                arguments?.takeIf { it.containsKey("itemListIndex") }?.getInt("itemListIndex"))
        }
        // ProductAvailabilityDialog is shown on childFragmentManager, which is why the listener is
        // registered there.
        childFragmentManager.setFragmentResultListener("availabilityResultListener", this) { _, result ->
            // The sheet dismisses itself right after its result, so the map is pushed once it has.
            result.getString("availabilityResultId")?.let { variantId ->
                view?.post {
                    // The category and parent product ids may be missing from the result and are
                    // then passed on as null.
                    pushFragment(ProductStoresMapFragment.newInstance(variantId, result.getString("availabilityResultCategoryId"), brand,
                        result.getString("availabilityResultParentProductId")))
                }
            }
        }
        // the colour picked in ProductColorDialog becomes the selected variant
        childFragmentManager.setFragmentResultListener("colorResultListener", this) { _, result ->
            result.getString(ProductColorDialog.KEY_SELECTED_COLOR_ID)?.let { viewModel.selectedVariantId.value = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_detail_redesign, container, false)
        // The images scroll horizontally, and the detail rows use a vertical list.
        binding?.imageList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.imageList?.adapter = imageAdapter
        binding?.detailList?.layoutManager = LinearLayoutManager(context)
        binding?.detailList?.adapter = detailAdapter
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each resource change goes to onProductResource, which picks between loading, product and
        // error.
        viewModel.productResource.viewObserve { onProductResource(it) }
        // selects the opened variant once its product has loaded: the images, prices and wishlist heart follow it
        viewModel.variantSelection.viewObserve { }
        // Images are shown only once the product has loaded, because their rows need its gender
        // and product line. showProduct covers the case where the images came first.
        viewModel.productImages.viewObserve { images -> viewModel.productResource.value?.data?.let { showImages(it, images.orEmpty()) } }
        // Modules that are still loading are left out. Each finished module becomes a carousel of
        // its Recommendation items, and items of other types are dropped.
        viewModel.recommendationModules.viewObserve { modules ->
            carousels = modules.orEmpty().filter { !it.first.isLoading }.map { (meta, items) ->
                carousel(meta.selector, meta.title.orEmpty(), items.filterIsInstance<Recommendation>())
            }
            showRows()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the product with the given id in place of the current one.
     */
    fun selectVariant(productId: String, itemListId: String?, itemListIndex: Int?) {
        // The new resource passes through onProductResource again. For a new product id,
        // showProduct also requests the similar products.
        viewModel.pushProduct(productId, itemListId, itemListIndex)
    }

    private fun onProductResource(resource: DataResource<Product>?) {
        // A null resource, or any status other than success or error, counts as loading.
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                setLoading(false)
                // A success without data ends loading but leaves the current rows in place.
                resource.data?.let { showProduct(it) }
            }
            DataResource.Status.ERROR -> {
                setLoading(false)
                // Shown for each error the resource emits, while the rows of the last product
                // stay.
                ErrorDialogs.buildOkDialog(requireContext()).show()
            }
            else -> setLoading(true)
        }
    }

    private fun showProduct(product: Product) {
        setTitle(product.title)
        // Replaces only the product slice; the carousel slices are kept as they are.
        productRows = listOf(
            ProductDetailAdapter.ProductInfoViewModel(product.title, product, false, { openColors(product) }, viewModel,
                { _, _ -> }, product.productId, product.primaryCategoryId),
            ProductDetailAdapter.AccordionViewModel(product, "accDetails"),
            ProductDetailAdapter.StoreFinderViewModel(product, { _, _ -> openAvailability(product) }, null, RepositoryLocator.settingsRepository)
        )
        // Shows any images that loaded before the product did.
        viewModel.productImages.value?.let { showImages(product, it) }
        if (product.productId != recommendedFor) loadSimilar(product)
        showRows()
    }

    private fun loadSimilar(product: Product) {
        recommendedFor = product.productId
        // The answer's first value is the carousel title (null becomes empty) and its second the
        // items. Without data, the similar slice is empty.
        viewModel.loadRecommendedProducts(product.productId, RECOMMENDATION_COUNT, null).viewObserve { resource ->
            similarCarousel = resource?.data?.let { listOf(carousel("similar", it.first.orEmpty(), it.second)) }.orEmpty()
            showRows()
        }
    }

    private fun showRows() {
        // Assigning the whole list each time redraws every row, and the similar carousel always
        // comes last.
        detailAdapter.viewModels = productRows + carousels + similarCarousel
    }

    private fun carousel(type: String, title: String, recommendations: List<Recommendation>): RecyclerViewViewModel {
        // Each carousel gets its own adapter, so carousels never share rows.
        val adapter = ProductListAdapter()
        // The type string serves as the row's ids and as the item list id that selectVariant gets.
        // A tap in the similar carousel, for example, calls selectVariant(id, "similar", null),
        // and the variant id is used in preference to the product id.
        adapter.viewModels = recommendations.map { recommendation ->
            ProductListAdapter.RecommendedProductViewModel(type, recommendation, type, type, PageType.PDP,
                RepositoryLocator.customerRepository.isLoggedIn,
                { productId, variant, _ -> (variant?.variantId ?: productId)?.let { selectVariant(it, type, null) } },
                { variant -> variant?.variantId?.let { selectVariant(it, type, null) } })
        }
        return ProductDetailAdapter.RecommendedProductsViewModel(type, type, adapter, title)
    }

    private fun openColors(product: Product) {
        // The colour swatch does nothing until a variant is selected.
        val selected = viewModel.selectedVariantId.value ?: return
        ProductColorDialog.newInstance(product.variants, hashMapOf(), selected).show(childFragmentManager, "color")
    }

    private fun openAvailability(product: Product) {
        // Falls back to the first variant when none is selected. A product without variants opens
        // no sheet.
        val variant = viewModel.selectedVariant.value ?: product.variants.firstOrNull() ?: return
        // The category argument is used in preference to the product's primary category, and a
        // missing variant summary becomes an empty string.
        ProductAvailabilityDialog.newInstance(hashMapOf<String, Any>(), variant, product.productId, categoryId ?: product.primaryCategoryId,
            product.title, viewModel.variantSummary.value ?: "", null, null).show(childFragmentManager, "availability")
    }

    private fun showImages(product: Product, images: List<ProductImage>) {
        // Each image gets a counter for the image row and the zoom screen; the first of five
        // images, for example, reads "1/5".
        imageAdapter.viewModels = images.mapIndexed { index, image ->
            val counter = "${index + 1}/${images.size}"
            // A product without a gender is shown with Gender.UNKNOWN.
            ProductImageAdapter.ProductImageViewModel(image, counter, product.gender ?: Gender.UNKNOWN) {
                // A tapped image opens full screen (ProductImageZoomFragment)
                safeLet(image.url, product.productLine) { url, line ->
                    pushFragment(ProductImageZoomFragment.newInstance(Uri.parse(url), product.brand, line, product.gender ?: Gender.UNKNOWN, counter, null))
                }
            }
        }
    }
}
