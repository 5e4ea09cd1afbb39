/*
 * Declares an abstract template for the product catalogue. The public methods fix the order of
 * calls, and subclasses supply each step. refreshFilters runs the three load steps and then
 * resetFilters. filterProducts runs a prepare step and then an apply step on products, and then
 * walks down the tree the same way into each product's variants and each variant's sizes. Flags
 * are handled at a single level. Reads are exposed as abstract LiveData queries.
 */
package app.product.dao

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductTable
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import com.brisadex.repositories.repository.shop.product.ProductVariantTable
import com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration

/**
 * The product catalogue (Product, ProductVariant, ProductSizeVariant, ProductFlag tables);
 * AemTooltipMapperKt is Room's implementation. The prepare* writes update stored rows, the apply*
 * writes insert new ones.
 */
abstract class ProductFilterBase {
    /**
     * Empties the catalogue tables.
     */
    fun refreshFilters() {
        // The order is fixed: categories, colors and sizes in that order, then resetFilters last.
        loadFilterOptions()
        resetFilters()
    }

    fun loadFilterOptions() {
        loadCategories()
        loadColors()
        loadSizes()
    }

    /** Deletes the products. */
    abstract fun loadCategories()
    /** Deletes the variants. */
    abstract fun loadColors()
    /** Deletes the sizes. */
    abstract fun loadSizes()
    /** Deletes the product flags. */
    abstract fun resetFilters()

    /** The product flags. */
    abstract fun getFilteredProductsLiveData(): LiveData<List<ProductFlagConfiguration>>
    abstract fun getProductLiveData(productId: String): LiveData<Product>
    /**
     * Returns flag configurations, not products, for the given flag list.
     */
    abstract fun getProductsFilteredByFlags(flags: List<String>): LiveData<List<ProductFlagConfiguration>>
    abstract fun getProductsFilteredByIds(productIds: List<String>): LiveData<List<Product>>

    // filters
    fun filterProductsByFlags(productFlags: List<ProductFlagConfiguration>) {
        // Both steps receive the same mutable copy, so whatever the prepare step does to the list
        // is what the apply step sees, and the caller's list is never handed to them.
        val progressiveList = ArrayList(productFlags)
        prepareFlagList(progressiveList)
        applyFlagList(progressiveList)
    }

    fun filterProducts(productList: List<Product>) {
        // The copy is typed as ProductTable so it fits the table-typed steps; this compiles only
        // because Product is a ProductTable.
        val progressiveProducts = ArrayList<ProductTable>(productList)
        prepareProductList(progressiveProducts)
        applyProductList(progressiveProducts)

        // Children run after their parent's steps, once per parent. For example, 2 products with 3
        // variants each run the product steps once, the variant steps twice and the size steps six
        // times.
        productList.forEach { product ->
            filterProductVariants(product.variants)
        }
    }

    fun filterProductVariants(productVariants: List<ProductVariant>) {
        val progressiveVariants = ArrayList<ProductVariantTable>(productVariants)
        prepareVariantList(progressiveVariants)
        applyVariantList(progressiveVariants)

        productVariants.forEach { variant ->
            filterVariantSizes(variant.sizes)
        }
    }

    /**
     * Sizes are passed straight through without a copy, unlike the other levels.
     */
    fun filterVariantSizes(sizes: List<ProductVariantSize>) {
        prepareSizeList(sizes)
        applySizeList(sizes)
    }

    protected abstract fun prepareFlagList(flagList: ArrayList<ProductFlagConfiguration>)
    protected abstract fun applyFlagList(flagList: ArrayList<ProductFlagConfiguration>)
    protected abstract fun prepareProductList(productList: ArrayList<ProductTable>)
    protected abstract fun applyProductList(productList: ArrayList<ProductTable>)
    protected abstract fun prepareVariantList(variantList: ArrayList<ProductVariantTable>)
    protected abstract fun applyVariantList(variantList: ArrayList<ProductVariantTable>)
    protected abstract fun prepareSizeList(sizeList: List<ProductVariantSize>)
    protected abstract fun applySizeList(sizeList: List<ProductVariantSize>)
}
