package obbera

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.obbera.models.ObbeRaConfig
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.resources.DataResource

/**
 * Size advice, as RepositoryLocator hands it out; ObbeRaRepositoryImpl implements it.
 */
interface ObbeRaRepository {

    /**
     * Asks the size service for the product; true when it knows the product.
     */
    fun fetchToken(productId: String): LiveData<DataResource<Boolean>>

    /**
     * The recommended sizes of the product among its manufactured sizes.
     */
    fun fetchSizeRecommendations(productId: String, sizes: List<ProductVariantSize>): LiveData<DataResource<List<SizeRecommendation>>>

    /**
     * Stores the size service's configuration (its session id).
     */
    fun refreshConfig(config: ObbeRaConfig)
}
