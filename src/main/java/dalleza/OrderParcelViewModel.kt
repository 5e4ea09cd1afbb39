/*
 * Describes one parcel row in a RecyclerView list: its id, basket items, fetched products, parcel
 * number and status, and the callbacks handed on to each product entry. hideStatusTitle defaults
 * to true exactly when parcelStatus is null, so a missing status also hides its title unless the
 * caller passes a value.
 */
package dalleza

import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class OrderParcelViewModel(
    val orderParcelId: String,
    val productItems: List<BasketProductItem>,
    val networkProducts: List<Product>,
    val parcelNumber: String?,
    val parcelStatus: CharSequence?,
    val expanded: Boolean = false,
    val hideStatusTitle: Boolean = parcelStatus == null,
    val carrier: ((BasketProductItem, Product?, String?) -> Unit)? = null,
    val tracking: ((BasketProductItem, Product?, Boolean, (() -> Unit)?) -> Unit)? = null
) : RecyclerViewViewModel(orderParcelId, 4) {

    companion object {}

    /**
     * carrier and tracking are not compared. A change in only those
     * fields counts as the same content.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        // A row of any other type never counts as having the same contents.
        if (other !is OrderParcelViewModel) return false

        return other.orderParcelId == orderParcelId &&
            other.productItems == productItems &&
            other.networkProducts == networkProducts &&
            other.parcelNumber == parcelNumber &&
            other.parcelStatus == parcelStatus &&
            other.expanded == expanded &&
            other.hideStatusTitle == hideStatusTitle
    }
}
