package com.brisadex.brisadex.shop.productdetail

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
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.resources.DataResource
import product.display.PriceFormatter
import java.util.Locale

/**
 * The product detail page ProductDetailActivity hosts: loads the product by id and shows its
 * images, title and price. selectVariant shows another product of the same page.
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
        setTitle(product.title)
        binding?.tvTitle?.text = product.title
        binding?.tvPrice?.text = PriceFormatter.formatPrice(product.price, product.currency)
        val images = product.variants.firstOrNull()?.images.orEmpty()
        imageAdapter.viewModels = images.mapIndexed { index, image ->
            ProductImageAdapter.ProductImageViewModel(image, "${index + 1}/${images.size}", product.gender ?: Gender.UNKNOWN) {}
        }
    }
}
