/*
 * Holds a captured PayPal order: its id, intent, payer, purchase units, links and status, plus the
 * related order entity.
 */
package app.paypal.model

import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.order.paypal.PayPalPayer
import com.brisadex.repositories.repository.order.paypal.PayPalStatus
import com.brisadex.repositories.repository.order.paypal.PayPalURL
import com.brisadex.repositories.repository.order.paypal.PaypalPurchaseUnit
import com.brisadex.repositories.repository.order.paypal.PaypalIntent

data class CapturePaypalOrderResponse constructor(
    val id: String?,
    var intent: PaypalIntent?,
    var accessToken: String?,
    var payer: PayPalPayer?,
    val purchase_units: List<PaypalPurchaseUnit?>,


    val links: List<PayPalURL?>,
    val status: PayPalStatus?,
    val orderEntity: OrderEntity?
)
