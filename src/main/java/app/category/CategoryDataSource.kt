package app.category

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchResponse
import de.renrifen.mad.core.resources.DataResource

abstract class CategoryDataSource {

    // -----------------------------------------------------------------------
    // Generic data functions
    // -----------------------------------------------------------------------

    abstract fun reload()


    // -----------------------------------------------------------------------
    // Root categories handling functions
    // -----------------------------------------------------------------------

    abstract fun getRootCategories(): LiveData<DataResource<List<Category>>>

    /**
     * Only marks a category as selected. Any reloading depends on the implementation.
     */
    abstract fun selectCategory(categoryId: String)


    // -----------------------------------------------------------------------
    // Category handling functions
    // -----------------------------------------------------------------------

    abstract fun getCategories(
        categoryId: String,
        page: Int,
        reload: Boolean = false
    ): LiveData<DataResource<List<Category>>>

    abstract fun getCategoriesByIds(
        categoryIds: List<String>,
        parentId: String,
        persistState: Boolean
    ): LiveData<DataResource<List<Category>>>

    abstract fun fetchCategories(
        categoryIds: List<String>,
        reload: Boolean
    ): LiveData<DataResource<List<Category>>>

    abstract fun getCategory(categoryId: String, reload: Boolean): LiveData<DataResource<Category?>>

    abstract fun loadSubCategories(
        categoryId: String,
        sortRule: String,
        reload: Boolean
    ): LiveData<DataResource<List<Category>>>

    abstract fun loadCategoryHierarchy(
        categoryIds: List<String>,
        persistState: Boolean,
        loadEntireTree: Boolean
    ): LiveData<DataResource<List<Category>>>

    abstract fun loadProductsByFilter(
        categoryId: String,
        refinementType: String,
        refinementValue: String,
        reload: Boolean
    ): LiveData<DataResource<Any>>

    abstract fun getSearchResults(): LiveData<DataResource<ProductSearchResponse>>

    /**
     * Implementations decide whether this also clears what storeCategories persisted.
     */
    abstract fun clearCategories()


    /**
     * Caches the given [categories] and then stores them
     */
    fun saveCategories(categories: List<Category>) {
        // Always caches first and stores second. Implementations can rely on this order.
        cacheCategories(categories)
        storeCategories(categories)
    }

    /**
     * This is protected, so outside callers reach it only through saveCategories. storeCategories
     * is public and can be called without caching.
     */
    protected abstract fun cacheCategories(categories: List<Category>)

    abstract fun storeCategories(categories: List<Category>)

}
