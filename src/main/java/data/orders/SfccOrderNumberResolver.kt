package data.orders

import de.renrifen.mad.core.resources.DataResource

/**
 * For markets whose orders are kept by the shop itself: the order number is already the shop's.
 */
class SfccOrderNumberResolver : GetSfccOrderNumberUseCase() {

    override suspend fun loadOrder(orderNumber: String, loadFromServer: Boolean): DataResource<String> =
        DataResource.success(orderNumber)
}
