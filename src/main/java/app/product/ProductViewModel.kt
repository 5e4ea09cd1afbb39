package app.product

import android.app.Application
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import de.renrifen.mad.core.resources.livedata.loadInBackground

class ProductViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each call starts a new background load; nothing is cached here.
     */
    fun loadProduct(productId: String) =
        RepositoryLocator.shopRepository.getBaseProduct(productId).loadInBackground()
}
