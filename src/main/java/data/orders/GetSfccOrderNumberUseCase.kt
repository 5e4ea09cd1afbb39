package data.orders

import de.renrifen.mad.core.resources.DataResource

/**
 * The shop's (SFCC) number of an order: [loadOrder] decides where it comes from.
 */
abstract class GetSfccOrderNumberUseCase {

    abstract suspend fun loadOrder(orderNumber: String, loadFromServer: Boolean): DataResource<String>

    /**
     * Without an order number the result is an error.
     */
    suspend operator fun invoke(orderNumber: String?, loadFromServer: Boolean): DataResource<String?> =
        if (orderNumber == null) DataResource.error() else loadOrder(orderNumber, loadFromServer)
}
