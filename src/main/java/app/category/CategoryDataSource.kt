/*
 * Declares the operations over stored categories: reads return LiveData so callers observe
 * results, while writes and deletes are plain calls. The only concrete method is saveCategories,
 * which hands the same list first to cacheCategories and then to insertCategories, so a subclass
 * supplies both steps.
 */
package app.category

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.categories.Category

/**
 * The category tree (Category table); CategoryDaoImpl is Room's implementation.
 */
abstract class CategoryDataSource {
    /** Drops the upper navigation levels (below level 3) so they are fetched again. */
    abstract fun reload()
    abstract fun getRootCategories(): LiveData<List<Category>>
    abstract fun getSearchResults(): LiveData<List<Category>>
    abstract fun loadCategoryPage(brandId: String, navigationLevel: Int, hidden: Boolean): LiveData<List<Category>>
    abstract fun getCategoriesByIds(categoryIds: List<String>, brandId: String, hidden: Boolean): LiveData<List<Category>>
    abstract fun fetchCategories(categoryIds: List<String>, hidden: Boolean): LiveData<List<Category>>
    abstract fun getCategory(categoryId: String, hidden: Boolean): LiveData<Category>
    abstract fun loadSubCategories(parentCategoryId: String, brandId: String, hidden: Boolean): LiveData<Category>
    abstract fun loadCategoryHierarchy(
        parentCategoryIds: List<String>,
        includeHidden: Boolean,
        includeSpecificCategories: Boolean
    ): LiveData<List<Category>>
    abstract fun loadProductsByFilter(categoryId: String, brandId: String, name: String, hidden: Boolean): LiveData<Category>
    abstract fun deleteByParentCategoryId(parentCategoryId: String)
    abstract fun clearCategories()

    /**
     * Both inserts skip categories already stored (insert or ignore).
     */
    fun saveCategories(categories: List<Category>) {
        // The cache step runs before the insert. A subclass that changes either step changes what
        // saveCategories does.
        cacheCategories(categories)
        insertCategories(categories)
    }

    /**
     * This is protected, so it is reached only through saveCategories or from a subclass.
     * insertCategories stays public and can be called alone, which skips this step.
     */
    protected abstract fun cacheCategories(categories: List<Category>)
    abstract fun insertCategories(categories: List<Category>)
}
