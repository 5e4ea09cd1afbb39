/*
 * Converts a stored parcel and its product items into the app order model, with toParcel as the
 * public entry point and a private converter for each item.
 */
package mapping

import app.order.OrderParcel
import app.order.OrderParcelProductItem
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelProductItem

/**
 * A null product item list becomes an empty list, so the result always carries a list.
 */
fun toParcel(parcel: Parcel): OrderParcel =
    OrderParcel(
        id = parcel.id,
        status = parcel.status,
        productItems = parcel.productItems?.map { it.let { toParcelProductItem(it) } } ?: emptyList(),
    )

private fun toParcelProductItem(item: ParcelProductItem): OrderParcelProductItem =
    OrderParcelProductItem(
        productId = item.productId,
        productName = item.productName,
        quantity = item.quantity,
    )
