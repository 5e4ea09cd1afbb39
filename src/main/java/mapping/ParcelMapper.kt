package mapping

import app.loyalty.parcel.Parcel2
import app.loyalty.parcel.ParcelProductItem2
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelProductItem

/**
 * The parcel status is copied unchanged. A null productItems list becomes empty.
 */
fun toParcel(parcel: Parcel): Parcel2 =
    Parcel2(
        id = parcel.id,
        status = parcel.status,
        productItems = parcel.productItems?.map { it.let { toParcelProductItem(it) } } ?: emptyList(),
    )

/**
 * Only the id, name and quantity of each item are carried over.
 */
private fun toParcelProductItem(item: ParcelProductItem): ParcelProductItem2 =
    ParcelProductItem2(
        productId = item.productId,
        productName = item.productName,
        quantity = item.quantity,
    )
