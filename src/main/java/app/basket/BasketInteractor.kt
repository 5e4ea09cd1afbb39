package app.basket

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.Basket
import de.renrifen.mad.core.resources.DataResource

/**
 * The basket as the basket screens use it (served by the dependency strategy): invoking it loads
 * the current basket (CartViewModel's getBasketUseCase).
 */
interface BasketInteractor {
    operator fun invoke(): LiveData<DataResource<Basket>>
}
