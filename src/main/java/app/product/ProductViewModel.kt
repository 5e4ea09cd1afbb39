/*
 * Loads one product by id: it asks the shared product repository for the base product, casts the
 * result to LiveData of DataResource<Product>, and returns it with loadInBackground applied.
 */
package app.product

import android.app.Application
import androidx.lifecycle.LiveData
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground

class ProductViewModel(application: Application) : BaseViewModel(application) {
    @Suppress("UNCHECKED_CAST")
    fun loadProduct(productId: String) =
        (RepositoryLocator.productRepository.getBaseProduct(productId, false, false) as LiveData<DataResource<Product>>).loadInBackground()
}
