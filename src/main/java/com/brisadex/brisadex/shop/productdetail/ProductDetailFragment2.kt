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
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.model.Gender
import app.product.ProductViewModel
import app.product.sizes.ProductImageAdapter
import app.ui.binding.ProductDetailRedesignBinding
import com.brisadex.brisadex.shop.productdetail.dialogs.ProductAvailabilityDialog
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import product.display.PriceFormatter
import java.util.Locale

/**
 * The product detail page ProductDetailActivity hosts: loads the product by id and shows its
 * images (a tap zooms one), title and price. selectVariant shows another product of the same page. "Find in store"
 * opens the size sheet (ProductAvailabilityDialog); the size picked there opens the map of the
 * stores that stock it (ProductStoresMapFragment).
 */
class ProductDetailFragment2 : BaseToolbarFragment() {

    companion object {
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
                itemListIndex?.let { index -> it.putInt("itemListIndex", index) }
            }
        }
    }

    private var binding: ProductDetailRedesignBinding? = null
    private var viewModel: ProductViewModel? = null
    private val imageAdapter = ProductImageAdapter()
    private var productId: String? = null
    private var itemListId: String? = null
    private var itemListIndex: Int? = null
    private var product: Product? = null
    private var categoryId: String? = null
    private var brand: ProductBrand = ProductBrand.NONE

    override fun getScreenModel(): PageType = PageType.PDP
    override fun getScreenName(): String =
        "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT) + "/ProductDetail"
    override fun getScreenId(): String = "ProductDetail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        productId = arguments?.getString("productId")
        itemListId = arguments?.getString("itemListId")
        itemListIndex = arguments?.takeIf { it.containsKey("itemListIndex") }?.getInt("itemListIndex")
        categoryId = arguments?.getString("categoryId")
        brand = ProductBrand.entries.firstOrNull { it.name == arguments?.getString("productBrand") } ?: ProductBrand.NONE
        childFragmentManager.setFragmentResultListener("availabilityResultListener", this) { _, result ->
            // The sheet dismisses itself right after its result, so the map is pushed once it has.
            result.getString("availabilityResultId")?.let { variantId ->
                view?.post {
                    pushFragment(ProductStoresMapFragment.newInstance(variantId, result.getString("availabilityResultCategoryId"), brand,
                        result.getString("availabilityResultParentProductId")))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_detail_redesign, container, false)
        binding?.imageList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.imageList?.adapter = imageAdapter
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productId?.let { loadProduct(it) }
        view.findViewById<View>(R.id.btnFindInStore)?.setOnClickListener { openAvailability() }
    }

    private fun openAvailability() {
        val product = product ?: return
        val variant = product.variants.firstOrNull() ?: return
        ProductAvailabilityDialog.newInstance(hashMapOf<String, Any>(), variant, product.productId, categoryId, product.title,
            binding?.tvPrice?.text ?: "", null, null).show(childFragmentManager, "availability")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the product with the given id in place of the current one.
     */
    fun selectVariant(productId: String, itemListId: String?, itemListIndex: Int?) {
        this.productId = productId
        this.itemListId = itemListId
        this.itemListIndex = itemListIndex
        if (view != null) loadProduct(productId)
    }

    private fun loadProduct(productId: String) {
        viewModel?.loadProduct(productId)?.viewObserve { onProductResource(it) }
    }

    private fun onProductResource(resource: DataResource<Product>?) {
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                setLoading(false)
                resource.data?.let { showProduct(it) }
            }
            DataResource.Status.ERROR -> {
                setLoading(false)
                ErrorDialogs.buildOkDialog(requireContext()).show()
            }
            else -> setLoading(true)
        }
    }

    private fun showProduct(product: Product) {
        this.product = product
        setTitle(product.title)
        binding?.tvTitle?.text = product.title
        binding?.tvPrice?.text = PriceFormatter.formatPrice(product.price, product.currency)
        val images = product.variants.firstOrNull()?.images.orEmpty()
        imageAdapter.viewModels = images.mapIndexed { index, image ->
            val counter = "${index + 1}/${images.size}"
            ProductImageAdapter.ProductImageViewModel(image, counter, product.gender ?: Gender.UNKNOWN) {
                // A tapped image opens full screen (ProductImageZoomFragment)
                safeLet(image.url, product.productLine) { url, line ->
                    pushFragment(ProductImageZoomFragment.newInstance(Uri.parse(url), product.brand, line, product.gender ?: Gender.UNKNOWN, counter, null))
                }
            }
        }
    }
}
