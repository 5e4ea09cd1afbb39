package app.product.dao

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration

/**
 * Defines a fixed order of load and filter steps. Subclasses supply each step.
 */
abstract class ProductFilterBase {
    /**
     * Options are loaded before the reset, so the reset runs against fresh options.
     */
    fun refreshFilters() {
        loadFilterOptions()
        resetFilters()
    }

    fun loadFilterOptions() {
        loadCategories()
        loadColors()
        loadSizes()
    }

    abstract fun loadCategories()
    abstract fun loadColors()
    abstract fun loadSizes()
    abstract fun resetFilters()

    // live data getter
    abstract fun getFilteredProducts(): LiveData<List<Product>>
    abstract fun getProductLiveData(productId: String): LiveData<Product>
    abstract fun getNewArrivalProducts(productIds: List<String>): LiveData<List<Product>>
    abstract fun getProductsForYouProducts(productIds: List<String>): LiveData<List<Product>>

    // filters
    fun filterProductsByFlags(productFlags: List<ProductFlagConfiguration>) {
        // Both steps get the same copy, so the second sees whatever the first removed. The
        // caller's list is never changed.
        val progressiveList = ArrayList(productFlags)
        filterProductMetadata(progressiveList)
        filterByProductMetadata(progressiveList)
    }

    fun filterProducts(productList: List<Product>) {
        val progressiveProducts = ArrayList(productList)
        filterProductFields(progressiveProducts)
        filterByProductFields(progressiveProducts)

        // Variants are walked from the original list, not the filtered copy, so products removed
        // above still get their variants filtered.
        productList.forEach { product ->
            filterProductVariants(product.variants)
        }
    }

    fun filterProductVariants(productVariants: List<ProductVariant>) {
        val progressiveVariants = ArrayList(productVariants)
        filterVariantFields(progressiveVariants)
        filterByVariantFields(progressiveVariants)

        // Sizes are taken from every original variant, including ones the steps above dropped from
        // the copy.
        productVariants.forEach { variant ->
            filterVariantSizes(variant.sizes)
        }
    }

    fun filterVariantSizes(sizes: List<ProductVariantSize>) {
        // Sizes are not copied; both steps receive the caller's list itself.
        filterSizeFields(sizes)
        filterBySizeFields(sizes)
    }

    protected abstract fun filterProductMetadata(progressiveList: ArrayList<ProductFlagConfiguration>)
    protected abstract fun filterByProductMetadata(progressiveList: ArrayList<ProductFlagConfiguration>)
    protected abstract fun filterProductFields(progressiveProducts: ArrayList<Product>)
    protected abstract fun filterByProductFields(progressiveProducts: ArrayList<Product>)
    protected abstract fun filterVariantFields(progressiveVariants: ArrayList<ProductVariant>)
    protected abstract fun filterByVariantFields(progressiveVariants: ArrayList<ProductVariant>)
    protected abstract fun filterSizeFields(sizes: List<ProductVariantSize>)
    protected abstract fun filterBySizeFields(sizes: List<ProductVariantSize>)
}
