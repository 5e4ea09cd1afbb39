/*
 * Holds the implicit search settings of a category behind explicit getters and setters. Gson
 * writes the private fields directly by name, so these accessors serve only Kotlin or Java
 * callers.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class NetworkNavigationImplicitSearchConfig {
    fun getRefinements(): List<NetworkNavigationImplicitSearchConfigRefinement>? {
        return refinements
    }

    fun getNew(): Boolean? {
        return new
    }

    fun getSale(): Boolean? {
        return sale
    }

    fun getCategoryID(): String? {
        return categoryID
    }

    fun getOverwrite(): Boolean? {
        return overwrite
    }

    /**
     * Setters only assign the field and do no checks, so null clears a value.
     */
    fun setRefinements(refinements: List<NetworkNavigationImplicitSearchConfigRefinement>?) {
        this.refinements = refinements
    }

    fun setNew(new: Boolean?) {
        this.new = new
    }

    fun setSale(sale: Boolean?) {
        this.sale = sale
    }

    fun setCategoryID(categoryID: String?) {
        this.categoryID = categoryID
    }

    fun setOverwrite(overwrite: Boolean?) {
        this.overwrite = overwrite
    }

    /**
     * Gson reads the field names as JSON keys, so renaming a field breaks parsing: refinements,
     * new, sale, categoryID, overwrite.
     */
    private var refinements: List<NetworkNavigationImplicitSearchConfigRefinement>? = null
    private var new: Boolean? = null
    private var sale: Boolean? = null
    private var categoryID: String? = null
    private var overwrite: Boolean? = null
}
