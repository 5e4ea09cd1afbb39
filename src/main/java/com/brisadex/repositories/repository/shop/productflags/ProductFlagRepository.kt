package com.brisadex.repositories.repository.shop.productflags

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.resources.DataResource

/**
 * The product flag configurations (rest/productflagconfiguration, stored in the ProductFlag table)
 * that ProductFlags reads through RepositoryLocator.productFlagRepository().
 */
interface ProductFlagRepository {
    /** The configurations of the flags with these names. */
    fun getProductFlags(names: List<String>): LiveData<DataResource<List<ProductFlagConfiguration>>>
}
