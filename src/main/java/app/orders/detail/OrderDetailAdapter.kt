/*
 * Renders an order or return detail screen as a RecyclerView list in which each row kind pairs a
 * view model with a view holder. onCreateViewHolder picks the layout and holder from the numeric
 * view type that each view model passes to its base class. Product rows show item data, an image
 * or brand logo, and reorder or similar buttons whose clicks go to AnalyticsTracker and then to
 * callbacks stored in the view model. Expandable headers keep their open state in the adapter's
 * expandedStates map, keyed by view model id, so a rebound holder shows the state last chosen.
 * Summary, payment information, delivery parcel and return parcel rows format prices, addresses,
 * payment names and step icons from an OrderEntity and its Parcel objects.
 */
package app.orders.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics4.PageType
import app.android.util.removeBlankLines
import app.cart.adapter.BasketAdapter
import androidx.core.content.ContextCompat as ContextColors
import app.locator2.RepositoryLocator
import app.model.Gender
import app.parcel.ParcelStatus
import app.parcel.ReturnStatus
import app.tracking.AnalyticsTracker
import app.ui.binding.EmptyBinding
import app.ui.binding.BaseOrderSummaryBinding
import app.ui.binding.ButtonBindingBase
import app.ui.binding.OrderSummaryBinding2
import app.ui.binding.GuidedContentBaseBinding
import app.ui.binding.GuidelineTextBase
import app.ui.binding.OrderProductHeaderBindingBase
import app.ui.binding.ProductDetailBindingBase
import app.ui.binding.ReturnParcelBinding
import kotlin.Pair
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelProductItem
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.text.SpannableBuilder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.UUID
import product.display.CareLabelResources
import product.display.ParcelStatusFormatter
import product.display.PriceFormatter
import view.helpers.loadImage

/**
 * Adapter for rendering content in order detail summary
 */
class OrderDetailAdapter() : RecyclerViewAdapter()
{

    /**
     * Static entry points that the view holders call. Each one forwards either to a private
     * adapter method or to a view model callback, so the adapter instance is passed in where it is
     * needed.
     */
    companion object {
        const val spanCount = 8
        private val className = BasketAdapter::class.java.name

        /**
         * Forwards to updateShopButtons, which hides or wires the two shop buttons for this
         * product row.
         */
        fun bindShopButtons(adapter: OrderDetailAdapter, binding : ProductDetailBindingBase, viewModel: ProductViewModel) {
            adapter.updateShopButtons(binding, viewModel)
        }

        /**
         * Forwards to renderProductImage, which needs the context to resolve the brand label
         * color.
         */
        fun bindProductImage(
            adapter: OrderDetailAdapter,
            binding: ProductDetailBindingBase,
            viewModel: ProductViewModel,
            context: Context
        ) {
            adapter.renderProductImage(binding, viewModel, context)
        }

        /**
         * Exposes the adapter's private expandedStates map, which ExpandableHeaderViewHolder reads
         * and writes through this accessor.
         */
        fun getExpandedStates(adapter: OrderDetailAdapter): HashMap<String, Boolean> = adapter.expandedStates

         /**
          * Runs the view model's shop-similar callback first and then reports the click with the
          * product style number and channel. updateShopButtons attaches this listener only when
          * product is non-null, so the !! dereference has a value at that point.
          */
         fun onShopSimilarClick(viewModel: ProductViewModel, channel: String, v: View){
            viewModel.onClickShopSimilar(viewModel.basketProductItem, viewModel.product)
            AnalyticsTracker.QuickShopEvents.ParcelTrackingEvents.trackSimilarProductsClick(PageType.TRACK_AND_TRACE,
                viewModel.product!!.styleNumber,channel)
        }

        /**
         * Reports the reorder click before the callback runs. It then passes a completion lambda,
         * so onReorderConfirmed is tracked when the view model's reorder callback invokes that
         * lambda.
         */
        fun onReorderClick(viewModel: ProductViewModel, channel: String, v: View) {
            AnalyticsTracker.QuickShopEvents.ParcelTrackingEvents.trackReorderClick(PageType.TRACK_AND_TRACE,
                viewModel.product!!.styleNumber,channel)
            viewModel.onClickReorder(
                viewModel.basketProductItem,
                viewModel.product,
                viewModel.isReturnDetail){onReorderConfirmed(viewModel)}
        }

        /**
         * Reports that the reorder flow opened. It is reached through the lambda handed to
         * onClickReorder, and it also dereferences product with !!.
         */
        fun onReorderConfirmed(viewModel: ProductViewModel) {
            AnalyticsTracker.QuickShopEvents.trackReorderOpen(PageType.TRACK_AND_TRACE,
                viewModel.product!!.styleNumber)
        }

        /**
         * Name clicks and image clicks both end in onProductClick, so both trigger the same
         * product callback.
         */
        fun onProductNameClick(adapter: OrderDetailAdapter, viewModel: ProductViewModel, v: View) {
            adapter.onProductClick(viewModel)
        }

        fun onProductImageClick(adapter: OrderDetailAdapter, viewModel: ProductViewModel, v: View) {
            adapter.onProductClick(viewModel)
        }

    }

    /**
     * Remembers each expandable header's open state by view model id for as long as this adapter
     * lives. Entries are added on first bind and on every toggle, and this class never removes
     * them.
     */
    private val expandedStates = HashMap<String, Boolean>()

    /**
     * Shows both shop buttons only when a Product is present, because both click handlers
     * dereference product with !!.
     */
    private fun updateShopButtons(binding: ProductDetailBindingBase, viewModel: ProductViewModel) {

        if (viewModel.product == null) {
            binding.rlShopSimilar.setGone(true) // "Similar" button
            binding.rlReOrder.setGone(true) // "Reorder" button
            return
        }

        binding.rlShopSimilar.setGone(false) // "Similar" button
        binding.rlReOrder.setGone(false) // "Reorder" button

        // Channel string sent with both analytics events. It separates the return detail screen
        // from the order detail screen.
        val channel = if (viewModel.isReturnDetail) "returnDetail" else "orderDetail"

        // Listeners are reattached on every bind, so a recycled holder reports clicks for the view
        // model it now shows.
        binding.rlShopSimilar.setOnClickListener { v-> onShopSimilarClick(viewModel, channel, v)  }

        binding.rlReOrder.setOnClickListener { v -> onReorderClick(viewModel, channel, v)  }
    }

    /**
     * Fills the name, return flag, quantity, color, size and price text for a product row.
     * statusConfirmation and status drive the return flag. ProductViewHolder passes null for both,
     * so on that path the flag is hidden.
     */
    private fun bindProductDetails(
        binding: ProductDetailBindingBase,
        viewModel: ProductViewModel,
        context: Context,
        statusConfirmation:String?,
        status: ReturnStatus?
    ) {
        binding.tvProductName.text = viewModel.basketProductItem.productName

        binding.tvProductName.setOnClickListener { v -> onProductNameClick(this, viewModel, v) }
        // The flag is shown only for the received and warehouse processing return states. The
        // confirmation string then picks one of three labels, with received as the fallback.
        // Kotlin's String?.equals accepts a null receiver, so a null statusConfirmation falls
        // through to the received label.
        if(status == ReturnStatus.RETURNRECEIVED || status == ReturnStatus.WAREHOUSEPROCESSING){
            if(statusConfirmation.equals("WAREHOUSE_PROCESSING"))
                binding.tvReturnStateFlag.text = context.getString(R.string.order_detail_return_processing)
            else if(statusConfirmation.equals("REFUND_ISSUED")) {
                binding.tvReturnStateFlag.text = context.getString(R.string.order_detail_return_refunded)
            }
            else{
                binding.tvReturnStateFlag.text = context. getString(R.string.order_detail_return_received)
            }
        }else {
            // Taken for any other status, including null.
            binding.tvReturnStateFlag.setGone(true)
        }

        // Quantity comes from the parcel item when one is set and from the basket item otherwise.
        // For example, parcel quantity 2 with basket quantity 5 shows 2. The value serves both as
        // the plural selector and as the format argument.
        with(viewModel.parcelProductItem?.quantity ?: viewModel.basketProductItem.quantity) {
            binding.tvProductQuantity.text = context.resources.getQuantityString(R.plurals.order_detail_quantity, this, this)
        }

        // Human-readable names win over raw codes for both color and size when they are present.
        binding.tvProductColor.text = viewModel.basketProductItem.colorName ?: viewModel.basketProductItem.color
        binding.tvProductSize.text = context.getString(R.string.order_detail_size,  (viewModel.basketProductItem.sizeName ?: viewModel.basketProductItem.size))

        // The price formatter gets the order currency, which is null when there is no OrderEntity
        // or basket summary. It also gets a flag that is true only when the item carries at least
        // one price adjustment.
        binding.tvProductPrice.text =
            with(PriceFormatter) { viewModel.basketProductItem.formatOrderDiscountedPrice(
                context,
                viewModel.orderEntity?.basketSummary?.currency,
                !viewModel.basketProductItem.priceAdjustments.isNullOrEmpty()) }

    }


    /**
     * Hands the item, the optional product and the brand title to the screen's product callback.
     * The title is null when the item has no brand.
     */
    private fun onProductClick(viewModel: ProductViewModel)
    {
        viewModel.onClickProduct?.invoke(viewModel.basketProductItem, viewModel.product, viewModel.basketProductItem.brand?.title)
    }



    /**
     * Data for one product row. Its id is a fresh random UUID, so two instances built from
     * identical data never share an id. View type 2 selects ProductViewHolder.
     */
    class ProductViewModel(
        val basketProductItem: BasketProductItem,
        val parcelProductItem: ParcelProductItem?,
        val orderEntity: OrderEntity?,
        val product: Product?,
        val isReturnable: Boolean,
        val isReturnDetail: Boolean,
        val isGiftWrapping:Boolean,
        val onClickProduct: ((BasketProductItem, Product?, String?) -> Unit),
        val onClickReorder: (BasketProductItem, Product?, Boolean, () -> Unit) -> Unit,
        val onClickShopSimilar: (BasketProductItem, Product?) -> Unit): BaseViewModel(UUID.randomUUID().toString(), 2) {

        /**
         * Content equality compares only the basket item, order, product and isReturnable. A
         * change limited to isReturnDetail, isGiftWrapping, parcelProductItem or a callback is not
         * treated as a content change.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean =
            other is ProductViewModel &&
                    basketProductItem == other.basketProductItem &&
                    orderEntity == other.orderEntity &&
                    product == other.product &&
                    isReturnable == other.isReturnable

    }

    /**
     * Declared inner so it can call the adapter's private product binding helpers.
     */
    inner class ProductViewHolder(viewBinding: ProductDetailBindingBase): RecyclerViewViewHolder<ProductDetailBindingBase, RecyclerViewViewModel>(viewBinding)
    {
        override fun onBind(model: RecyclerViewViewModel)
        {
            val viewModel = model as ProductViewModel

            // Product rows never pass a return status, so the return flag is hidden here.
            bindProductDetails(viewBinding, viewModel, context, null, null)
            bindShopButtons(this@OrderDetailAdapter, viewBinding, viewModel)
            bindProductImage(this@OrderDetailAdapter, viewBinding, viewModel, context)
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so rows with
            // and without gift wrapping take the same room.
            viewBinding.giftWrappingIndicator.visibility = if (viewModel.isGiftWrapping){ View.VISIBLE} else {View.INVISIBLE}
        }
    }

    /**
     * Chooses between a remote product image and a local brand logo, and colors the brand label.
     * With a blank link the logo is shown and the label is hidden. Otherwise the image is loaded
     * and the label shows the brand title.
     */
    private fun renderProductImage(
        binding: ProductDetailBindingBase,
        viewModel: ProductViewModel,
        context: Context
    ) {
        // The click listener is set before the branch, so the logo placeholder is clickable too.
        binding.ivProductImage.setOnClickListener { v -> onProductImageClick(this, viewModel, v) }

        val link = viewModel.basketProductItem.image?.link
        if(link.isNullOrBlank()) {
            val resourceId: Int
            // Any brand other than HUGO, including null, falls back to the boss logo background.
            if(viewModel.basketProductItem.brand == ProductBrand.HUGO) {
                resourceId = R.drawable.hugo_logo_bg
            } else {
                resourceId = R.drawable.boss_logo_bg
            }
            binding.ivProductImage.setActualImageResource(resourceId);
            binding.tvProductBrand.setGone(true);
        } else {
            // Label color comes from the product line and defaults to ProductLine.Black when the
            // product or its line is missing.
            var textColor =viewModel.product?.gender.let {
                CareLabelResources.lineColor(
                    viewModel.product?.productLine ?: ProductLine.Black) }
            // Pair equality compares both parts, so the red override applies only to BOSS items
            // whose product gender is FEMALE. A null product never matches.
            if (Pair(
                    viewModel.basketProductItem.brand,
                    viewModel.product?.gender
                ) == Pair(ProductBrand.BOSS, Gender.FEMALE)
            ) {
                textColor = R.color.boss_red
            }

                // The URI is rebuilt with the current mandator's brand code. If
                // ImageURIBuilder.fromString returns null, loadImage receives null.
                binding.ivProductImage.loadImage(
                    ImageURIBuilder.fromString(link)
                        ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode()),
                    binding
                )


            // Hidden when the item has no brand, and the text is then empty.
            binding.tvProductBrand.setGone(viewModel.basketProductItem.brand == null)
            binding.tvProductBrand.text = viewModel.basketProductItem.brand?.title ?: ""
            binding.tvProductBrand.setTextColor(ContextColors.getColor(context, textColor))
        }
    }

    /**
     * Holder for a collapsible product group header whose open state is kept in the adapter rather
     * than in the view model.
     */
    inner class ExpandableHeaderViewHolder(viewBinding: OrderProductHeaderBindingBase
    ): RecyclerViewViewHolder<OrderProductHeaderBindingBase, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            val viewModel = model as ExpandableHeaderViewModel

            // Toggle events reported by the header go through onExpandedChanged, which records the
            // new state and forwards it.
            viewBinding.expandableHeader.onExpandedChanged = { onExpandedChanged(viewModel, it) }
            restoreExpandedState(viewModel)

            viewBinding.expandableHeader.title = viewModel.title
            // The hint is a plural of the header's product count. For example, quantity 1 selects
            // the singular form, and quantity 4 selects the plural form with 4 inserted.
            viewBinding.expandableHeader.hint =
                context.resources.getQuantityString(R.plurals.order_detail_product_count,
                    viewModel.quantity,
                    viewModel.quantity)
        }

        /**
         * Writes the state to the shared map first, so a later rebind restores it. It then tells
         * the screen through the view model callback.
         */
        private fun onExpandedChanged(viewModel: ExpandableHeaderViewModel, expanded: Boolean) {
            getExpandedStates(this@OrderDetailAdapter)[viewModel.id] =
                expanded

            viewModel.onExpandedChange(expanded)
        }

        /**
         * Applies the saved state if this header id was seen before; otherwise it seeds the map
         * with the view model's initial expanded value. Animation is switched off while the state
         * is set, so binding snaps the header open or shut, and switched back on afterwards for
         * user toggles.
         */
        private fun restoreExpandedState(viewModel: ExpandableHeaderViewModel) {
            val isExpanded =
                getExpandedStates(this@OrderDetailAdapter)[viewModel.id]
            viewBinding.expandableHeader.animateExpand = false

            if (isExpanded != null) {
                viewBinding.expandableHeader.expanded = isExpanded
            } else {
                getExpandedStates(this@OrderDetailAdapter)[viewModel.id] =
                    viewModel.expanded
                viewBinding.expandableHeader.expanded = viewModel.expanded
            }
            viewBinding.expandableHeader.animateExpand = true
        }
    }

    /**
     * Each instance gets a random UUID id. A rebuilt header with the same title is therefore a new
     * key in expandedStates and starts from its own expanded value.
     */
    class ExpandableHeaderViewModel(
        val quantity: Int,
        val title: String?,
        val expanded: Boolean,
        val onExpandedChange: (Boolean) -> Unit
    ): RecyclerViewViewModel(UUID.randomUUID().toString(), 12)

      /**
       * Fixed id "3" and view type 3. orderEntity may be null, in which case most summary fields
       * format null prices.
       */
      class SummaryViewModel(val orderEntity: OrderEntity?): RecyclerViewViewModel("3", 3)

    /**
     * Builds the price summary: total, gift card lines, gift wrapping, tax, subtotal, shipping
     * cost and shipping method.
     */
    private class SummaryViewHolder(viewBinding: BaseOrderSummaryBinding): RecyclerViewViewHolder<BaseOrderSummaryBinding, RecyclerViewViewModel>(viewBinding)
    {
        override fun onBind(model: RecyclerViewViewModel)
        {
            val viewModel = model as SummaryViewModel

            // Order total from the basket summary. It is used as the displayed total unless a
            // payment amount is found below.
            val totalPrice = PriceFormatter.buildPriceText(context,
                null,
                viewModel.orderEntity?.basketSummary?.orderTotal,
                textAppearance = R.style.Text_Headline2)

            // Collect all gift card paying info
            val giftCards = LinkedHashMap<String, String>()
            // Set from the non-gift-card instruments. When several exist, the last one in the list
            // wins.
            var paymentAmount: CharSequence? = null

            val paymentInstruments = viewModel.orderEntity?.paymentInstruments
            if(viewModel.orderEntity != null && paymentInstruments != null){
                // Each gift card instrument adds a label and amount entry. Every other instrument
                // sets paymentAmount, preferring the order total in geCalculatedOrderPrices over
                // the instrument's own amount.
                paymentInstruments.forEach { pi ->
                    if(PaymentMethodType.fromId(pi.paymentMethodId) == PaymentMethodType.GIFT_CARD){
                        val maskedNumber = pi.maskedGiftCardNumber ?: ""
                        // The masked number has its asterisks stripped and one asterisk prepended,
                        // so "****1234" becomes "*1234", and a null number gives "*". Cards with
                        // the same stripped number share one map key, so the later amount replaces
                        // the earlier one.
                        val giftCardNumber = context.getString(R.string.order_detail_summary_giftcard_number, "*" +maskedNumber.replace("*", "") )
                        // The amount is shown negated by prefixing a minus sign to the formatted
                        // text.
                        val giftCardPrice = "-" + PriceFormatter.buildPriceText(
                            context,
                            null,
                            pi.amount,
                            textAppearance = R.style.Text_Headline2)
                        giftCards[giftCardNumber] = giftCardPrice
                    } else {
                        paymentAmount =  PriceFormatter.buildPriceText(context,
                        null,
                        viewModel.orderEntity.geCalculatedOrderPrices?.orderTotal
                        ?: pi.amount,
                        textAppearance = R.style.Text_Headline2) }
                }
            }

            // When every instrument is a gift card and the subtotal equals the order total, the
            // amount shown is forced to 0.0. Kotlin's all returns true for an empty list, and two
            // null totals compare equal. An order with no instruments and no summary totals
            // therefore also reaches this branch.
            if(viewModel.orderEntity != null && paymentInstruments != null && paymentInstruments
                .all{ PaymentMethodType.fromId(it.paymentMethodId) == PaymentMethodType.GIFT_CARD}&&
                viewModel.orderEntity.basketSummary?.productSubtotal == viewModel.orderEntity.basketSummary?.orderTotal)
            {
                paymentAmount =  PriceFormatter.buildPriceText(context,
                    null,
                    0.0,
                    textAppearance = R.style.Text_Headline2)
            }

            // Local helper that inflates one two-column row into summaryRowsContainer without
            // attaching it during inflation, then adds it explicitly.
            fun addSummaryRow(leftPartText: CharSequence, rightPartText: CharSequence) =
                with(viewBinding.summaryRowsContainer) {
                    val itemViewBinding =
                        DataBindingUtil.inflate<OrderSummaryBinding2>(
                            LayoutInflater.from(this@SummaryViewHolder.context),
                            R.layout.view_store_detail_opening_hours_entry,
                            this,
                            false)
                    itemViewBinding.tvLeft.text = leftPartText
                    itemViewBinding.tvRight.text = rightPartText
                    addView(itemViewBinding.root)
                }

            // Check and display gift cards
            viewBinding.giftCardsLayout.visibility = if (giftCards.isEmpty()) View.GONE else View.VISIBLE
            // Old rows are removed first; without this step, a recycled holder would stack rows
            // from earlier binds.
            viewBinding.summaryRowsContainer.removeAllViews()
            // When gift cards exist, a total paid row with the full order total comes first. One
            // row per card follows, in the order the cards appeared.
            if(giftCards.isNotEmpty()) {
                val paidAmount = context.getString(R.string.order_detail_summary_total_paid)
                addSummaryRow(paidAmount, totalPrice)
                for(entry in giftCards){
                    addSummaryRow(entry.key, entry.value)
                }
            }

            //--------------- Gift wrapping:
            val productItem =
                viewModel.orderEntity?.basketSummary?.productItems?.firstOrNull { it.giftWrapping }
            // Only the first gift-wrapped item is used, and the group is hidden when there is
            // none.
            viewBinding.groupGiftwrapping.setGone(productItem == null)
            if (productItem != null) {
                // The price falls back from the after-order-discount price to the
                // after-item-discount price to the list price. If all three are null, the text is
                // null.
                viewBinding.tvGiftWrappingPrice.text = productItem.priceAfterOrderDiscount?.let { PriceFormatter.formatPrice(it) }
                    ?: productItem.priceAfterItemDiscount?.let { PriceFormatter.formatPrice(it) }
                            ?: run {
                        productItem.price?.let { PriceFormatter.formatPrice(it) }
                    }
            }

            //--------------- Tax:
            if (viewModel.orderEntity?.geCalculatedOrderPrices != null) {
                // The tax row is hidden when geCalculatedOrderPrices exists and shown with the
                // basket tax total otherwise.
                viewBinding.groupTaxes.setGone(true)
            } else {
                viewBinding.groupTaxes.setGone(false)
                viewBinding.tvTaxes.text = PriceFormatter.buildPriceText(context,
                    null,
                    viewModel.orderEntity?.basketSummary?.taxTotal)
            }
            viewBinding.tvTaxes.text = PriceFormatter.buildPriceText(context,
                null, viewModel.orderEntity?.basketSummary?.taxTotal)

            // Shows the payment amount found above, or the order total when no instrument set one.
            viewBinding.tvTotal.text = paymentAmount ?: totalPrice

            viewBinding.tvSubtotal.text = PriceFormatter.buildPriceText(context,
                null,
                viewModel.orderEntity?.basketSummary?.productSubtotal,
                textAppearance = R.style.Text_Headline2)

            // Only a shipping total of exactly 0.0 shows the highlighted free label in green. A
            // null total goes to the price formatter instead.
            viewBinding.tvShippingPrice.text = if(viewModel.orderEntity?.basketSummary?.shippingTotal == 0.0){
                SpannableBuilder()
                            .append(context.getString(R.string.order_detail_free),
                                TextAppearanceSpan(context, R.style.Text_Highlight16),
                                ForegroundColorSpan(ContextColors.getColor(context, R.color.green_main)))
                        .build()
            }else{
                    PriceFormatter.buildPriceText(context,
                                                   null,
                                                   viewModel.orderEntity?.basketSummary?.shippingTotal)
                }

            viewBinding.tvShippingMethod.text = viewModel.orderEntity?.shippingMethod?.name

        }
    }

    /**
     * Fixed id "9" and view type 9. The address strings are computed once in the constructor,
     * while payment names are resolved on each bind because they need a Context.
     */
    class PaymentInfoViewModel(private val orderEntity: OrderEntity?,
                               private val country: String,
                               private val settingsRepository: SettingsRepository
    )
        : RecyclerViewViewModel("9", 9)
    {
        private val billingAddress: BasketAddress? = orderEntity?.billingAddress
        private val shippingAddress: BasketAddress? = orderEntity?.shippingAddress

        /**
         * The prefix includes its trailing space or is empty. With state CA, zip 90001 and city
         * Springfield, the line reads "CA 90001 Springfield"; without a state, it reads "90001
         * Springfield".
         */
        private val statePrefix =
            if (billingAddress?.state.isNullOrEmpty()) ""
            else "${billingAddress?.state} "

        private val shippingStatePrefix =
            if (shippingAddress?.state.isNullOrEmpty()) ""
            else "${shippingAddress?.state} "

        /**
         * Four lines: name, street and number, state with zip and city, and country. Missing parts
         * become empty strings, and the combined text goes through removeBlankLines. country comes
         * from the constructor, not from the address, so both address texts end with the same
         * country.
         */
        val billingAddressText: String? = ("""
            ${billingAddress?.fullName ?: ""}
            ${billingAddress?.street ?: ""} ${billingAddress?.streetNumber ?: ""}
            ${statePrefix}${billingAddress?.zipCode ?: ""} ${billingAddress?.city ?: ""}
            ${country}""").removeBlankLines()


        /**
         * Same layout as billingAddressText, built from the shipping address with its own state
         * prefix.
         */
        val shippingAddressText: String? = ("""
            ${shippingAddress?.fullName ?: ""}
            ${shippingAddress?.street ?: ""} ${shippingAddress?.streetNumber ?: ""}
            ${shippingStatePrefix}${shippingAddress?.zipCode ?: ""} ${shippingAddress?.city ?: ""}
            ${country}""").removeBlankLines()

        val shippingMethodName: String? = orderEntity?.shippingMethod?.name

        /**
         * Maps each payment instrument to a display label, in instrument order. A null order or a
         * null instrument list gives an empty list.
         */
        fun getPaymentMethodNames(context: Context): List<CharSequence>
        {
            return orderEntity?.paymentInstruments?.map {
                val paymentMethodType = PaymentMethodType.fromId(it.paymentMethodId)
                return@map when (paymentMethodType)
                {
                    PaymentMethodType.CREDIT_CARD -> context.resources.getString(R.string.payment_creditcard)
                    PaymentMethodType.PAYPAL -> context.resources.getString(R.string.payment_paypal)
                    // Klarna and Afterpay labels use the localized text from SettingsRepository
                    // when it is non-empty and fall back to the bundled string resource otherwise.
                    PaymentMethodType.KLARNA_PAYLATER -> if (settingsRepository.getKlarnaLocalizedPayLater().isEmpty()) context.resources.getString(
                        R.string.payment_klarna_paylater
                    ) else settingsRepository.getKlarnaLocalizedPayLater()
                    PaymentMethodType.KLARNA_PAYNOW -> if (settingsRepository.getKlarnaLocalizedPayNow().isEmpty()) context.resources.getString(
                        R.string.payment_klarna_paynow
                    ) else settingsRepository.getKlarnaLocalizedPayNow()

                    // Both slice-it variants share one label.
                    PaymentMethodType.KLARNA_SLICEIT,
                    PaymentMethodType.KLARNA_SLICEIT_US -> if (settingsRepository.getKlarnaLocalizedSliceIt().isEmpty()) context.resources.getString(
                        R.string.payment_klarna_sliceit
                    ) else settingsRepository.getKlarnaLocalizedSliceIt()

                    PaymentMethodType.KLARNA -> context.resources.getString(R.string.payment_klarna)
                    PaymentMethodType.AFTERPAY -> if (settingsRepository.getAfterpayLocalized().isEmpty()) context.resources.getString(
                        R.string.payment_afterpay
                    ) else settingsRepository.getAfterpayLocalized()
                    PaymentMethodType.GIFT_CARD -> context.resources.getString(R.string.gift_card_title)

                    PaymentMethodType.GOOGLE_PAY -> context.resources.getString(R.string.google_pay_wallet_label)

                    PaymentMethodType.PAYPAL_EXPRESS -> context.resources.getString(R.string.payment_paypal_express)

                    // GLOBALE payments show gePaymentMethodName from the order. This case without
                    // a name, and any unmatched type, yield the literal "UNKNOWN".
                    PaymentMethodType.GLOBALE -> orderEntity?.gePaymentMethodName ?: "UNKNOWN"

                    else -> "UNKNOWN"
                }
            } ?: emptyList()

        }


    }

    private class PaymentInfoViewHolder(viewBinding: GuidelineTextBase)
        : RecyclerViewViewHolder<GuidelineTextBase, RecyclerViewViewModel>(viewBinding)
    {
        override fun onBind(model: RecyclerViewViewModel)
        {
            with(model as PaymentInfoViewModel)
            {
                with(viewBinding)
                {
                    // Each payment label goes on its own line.
                    tvPaymentMethods.text = getPaymentMethodNames(context).joinToString("\n")
                    tvBillingAddress.text = billingAddressText
                    tvShippingAddress.text = shippingAddressText
                    tvShippingMethod.text = shippingMethodName

                }
            }
        }
    }

    /**
     * Fixed id "10" and view type 10; the divider row carries no data.
     */
    class SpacerViewModel(): RecyclerViewViewModel("10", 10)

    private class SpacerViewHolder(viewBinding: EmptyBinding)
        : RecyclerViewViewHolder<EmptyBinding, RecyclerViewViewModel>(viewBinding)
    {
        override fun onBind(model: RecyclerViewViewModel)
        {
            val viewModel = model as SpacerViewModel

        }
    }

    /**
     * Every instance shares id "11". parcelNumber null means no numbering label is shown.
     * onTrackingClick receives either the tracking link or the reroute link.
     */
    class DeliveryParcelViewModel(val parcel: Parcel,
                                  val orderEntity: OrderEntity,
                                  val parcelNumber: Int?,
                                  val onTrackingClick: (String?) -> Unit)
        : RecyclerViewViewModel("11", 11)


    private class DeliveryParcelViewHolder(viewBinding: GuidedContentBaseBinding) : RecyclerViewViewHolder<GuidedContentBaseBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            val viewModel = model as DeliveryParcelViewModel

            // The explanation group is hidden first so that a recycled holder starts hidden.
            // bindDeliveryStatus shows it again only when there is explanation text.
            viewBinding.groupDeliveryStatus.setGone(true)
            // With parcelNumber 2, the text is the split-info label, a space, and 2.
            viewBinding.tvParcelNumber.text =
                if (viewModel.parcelNumber != null) context.getString(R.string.order_delivery_method_split_info) +
                    " " + viewModel.parcelNumber else ""
            bindTrackingLink(viewModel.parcel, viewModel.onTrackingClick)
            bindRerouteLink(viewModel.parcel, viewModel.onTrackingClick)
            bindDeliveryIcons(viewModel.parcel, viewModel.orderEntity)
            bindDeliveryStatus(viewModel.parcel, viewModel.orderEntity)
        }

        /**
         * The link text is the darker grey when a tracking link exists and the lighter grey
         * otherwise. The listener is attached in both cases: the click is always tracked, while
         * the callback runs only when there is a link.
         */
        private fun bindTrackingLink(parcel: Parcel, onTrackingClick: (String?) -> Unit) {
            val trackingLink = parcel.parcelStatus?.delivery?.trackingLink
            val textColor: Int = if (trackingLink != null) R.color.grey_level_40 else R.color.grey_level_70
            with (viewBinding.tvTracking) {
                setTextColor(ContextColors.getColor(context, textColor))
                setOnClickListener { v ->
                    if (trackingLink != null) {
                        onTrackingClick(trackingLink)
                    }
                    AnalyticsTracker.QuickShopEvents.ParcelTrackingEvents.trackParcelClick("orderDetail")
                }
                tintDrawables(this, textColor)
            }
        }

        /**
         * Same pattern as bindTrackingLink, but for the reroute link, which is reported as a
         * reschedule click and goes through the same onTrackingClick callback.
         */
        private fun bindRerouteLink(parcel: Parcel, onTrackingClick: (String?) -> Unit) {
            val rerouteLink = parcel.parcelStatus?.delivery?.rerouteLink
            val textColor: Int = if (rerouteLink != null) R.color.grey_level_40 else R.color.grey_level_70
            with (viewBinding.tvReroute) {
                setTextColor(ContextColors.getColor(context, textColor))

                setOnClickListener {
                    if (rerouteLink != null) {
                        onTrackingClick(rerouteLink)
                    }
                    AnalyticsTracker.QuickShopEvents.ParcelTrackingEvents.trackRescheduleClick("orderDetail")
                }
                tintDrawables(this, textColor)
            }
        }

        /**
         * Applies the chosen color to the tint of Drawables on this TextView
         */
        private fun tintDrawables(view: TextView, @ColorRes color: Int) {
            // Relative compound drawables are start, top, end and bottom, and null slots are
            // skipped. SRC_IN keeps each drawable's shape and paints it in the given color.
            for (drawable in view.compoundDrawablesRelative) {
                drawable?.colorFilter = PorterDuffColorFilter(ContextColors.getColor(view.context, color), PorterDuff.Mode.SRC_IN)
            }
        }

        /**
         * ParcelStatus.fromParcel combines the parcel and the order confirmation status into one
         * state that supplies all five step icons.
         */
        private fun bindDeliveryIcons(parcel: Parcel, orderEntity: OrderEntity) {
            val confirmationStatus = orderEntity.confirmationStatus
            val parcelStatus = ParcelStatus.fromParcel(parcel, confirmationStatus)
            viewBinding.ivDeliveryStep1.setImageResource(parcelStatus.icon1ResId)
            viewBinding.ivDeliveryStep2.setImageResource(parcelStatus.icon2ResId)
            viewBinding.ivDeliveryStep3.setImageResource(parcelStatus.icon3ResId)
            viewBinding.ivDeliveryStep4.setImageResource(parcelStatus.icon4ResId)
            viewBinding.ivDeliveryStep5.setImageResource(parcelStatus.icon5ResId)
        }

        /**
         * The Boolean is false in every formatter call here, where ReturnParcelViewHolder passes
         * true. The four results feed bindDeliveryStatusView.
         */
        private fun bindDeliveryStatus(parcel: Parcel, orderEntity: OrderEntity) {
            val confirmationStatus = orderEntity.confirmationStatus
            bindDeliveryStatusView(
                ParcelStatusFormatter.getShortStatusText(context, parcel, confirmationStatus,false),
                ParcelStatusFormatter.getStatusText(context, parcel, orderEntity, false,false),
                ParcelStatusFormatter.getIconRes(parcel, confirmationStatus, false),
                ParcelStatusFormatter.getTextColorRes(parcel, confirmationStatus, false))
        }

        /**
         * The short status text and its color are always set. The explanation box, its background
         * and the pointer triangle appear only when the explanation text is not blank.
         * statusExplanationTriangleIconResId is a view id, used here as a constraint target.
         */
        private fun bindDeliveryStatusView(shortStatusTextResId: CharSequence?,
                                           statusExplanationText: CharSequence?,
                                           statusExplanationTriangleIconResId: Int,
                                           @ColorRes statusTextColorResId: Int) {

            with (viewBinding.tvDeliveryStatus) {
                text = shortStatusTextResId
                setTextColor(ContextColors.getColor(context, statusTextColorResId))
            }

            if (statusExplanationText.isNullOrBlank()) {
                viewBinding.groupDeliveryStatus.visibility = View.GONE
            } else {
                viewBinding.groupDeliveryStatus.visibility = View.VISIBLE
                viewBinding.tvDeliveryStatusInfo.text = statusExplanationText
                viewBinding.tvDeliveryStatusInfo.setBackgroundColor(ContextColors.getColor(context, statusTextColorResId))

                viewBinding.boxTriangleDelivery.backgroundTintList = ColorStateList.valueOf(ContextColors.getColor(context, statusTextColorResId))
                constrainDeliveryTriangle(statusExplanationTriangleIconResId)
            }
        }
        /**
         * Clones the current constraints of the parent layout and pins the triangle's start and
         * end to the same edges of the step icon whose id is given, which centres it on that icon.
         * It then applies the result back. Cloning first carries over the existing constraints, so
         * only the triangle's horizontal anchors change.
         */
        private fun constrainDeliveryTriangle(statusExplanationTriangleIconResId: Int) {
            val cl = viewBinding.parent

            val cs = ConstraintSet()
            cs.clone(cl)
            cs.connect(R.id.delivery_info_triangle_imageview,
                ConstraintSet.START,
                statusExplanationTriangleIconResId,
                ConstraintSet.START,
                0)
            cs.connect(R.id.delivery_info_triangle_imageview,
                ConstraintSet.END,
                statusExplanationTriangleIconResId,
                ConstraintSet.END,
                0)
            cs.applyTo(cl)
        }
    }


    /**
     * Every instance shares id "13" and view type 13, which selects ReturnParcelViewHolder.
     */
    class ReturnParcelViewModel(val parcel: Parcel,
                                val orderEntity: OrderEntity,
                                private val parcelNumber: Int?,
                                val onTrackingClick: (String?) -> Unit)
        : RecyclerViewViewModel("13", 13)


    /**
     * Return counterpart of DeliveryParcelViewHolder: one tracking link, four step icons, and a
     * status box that is hidden for refunded returns.
     */
    private class ReturnParcelViewHolder(viewBinding: ReturnParcelBinding) : RecyclerViewViewHolder<ReturnParcelBinding, RecyclerViewViewModel>(viewBinding)
    {
        override fun onBind(model: RecyclerViewViewModel)
        {
            val viewModel = model as ReturnParcelViewModel
            // Reset for recycled holders; bindReturnStatus shows the group again only when it
            // applies.
            viewBinding.groupReturnStatus.setGone(true)
            bindTrackingLink(viewModel.parcel, viewModel.onTrackingClick)
            bindReturnIcons(viewModel.parcel, viewModel.orderEntity)
            bindReturnStatus(viewModel.parcel,viewModel.orderEntity)
        }

        private fun bindTrackingLink(parcel: Parcel, onTrackingClick: (String?) -> Unit)
        {
            // The return's tracking link is read from additionalStatusInformation, not from the
            // parcel's top-level delivery.
            val trackingLink = parcel.parcelStatus?.additionalStatusInformation?.delivery?.trackingLink
            val textColor: Int = if (trackingLink != null) R.color.grey_level_40 else R.color.grey_level_70
            with(viewBinding.tvReturnTracking)
            {
                setTextColor(ContextColors.getColor(context, textColor))

                setOnClickListener {
                    if (trackingLink != null) {
                        onTrackingClick(trackingLink)
                    }
                    AnalyticsTracker.QuickShopEvents.ParcelTrackingEvents.trackParcelClick("returnDetail")
                }
                tintDrawables(this, textColor)
            }
        }

        /**
         * Applies the chosen color to the tint of Drawables on this TextView
         */
        private fun tintDrawables(view: TextView, @ColorRes color: Int)
        {
            for (drawable in view.compoundDrawablesRelative)
            {
                drawable?.colorFilter = PorterDuffColorFilter(ContextColors.getColor(view.context, color), PorterDuff.Mode.SRC_IN)
            }
        }

        /**
         * ReturnStatus supplies four step icons, one fewer than a delivery row.
         */
        private fun bindReturnIcons(parcel: Parcel, orderEntity: OrderEntity) {
            val confirmationStatus = orderEntity.confirmationStatus
            val returnStatus = ReturnStatus.fromParcel(parcel, confirmationStatus)
            viewBinding.ivReturnStep1.setImageResource(returnStatus.icon1ResId)
            viewBinding.ivReturnStep2.setImageResource(returnStatus.icon2ResId)
            viewBinding.ivReturnStep3.setImageResource(returnStatus.icon3ResId)
            viewBinding.ivReturnStep4.setImageResource(returnStatus.icon4ResId)
        }

        /**
         * The formatter calls pass true here, where delivery rows pass false.
         */
        private fun bindReturnStatus(parcel: Parcel, orderEntity: OrderEntity) {
            val confirmationStatus = orderEntity.confirmationStatus
            bindReturnStatusView(
                parcel,
                orderEntity,
                ParcelStatusFormatter.getShortStatusText(context, parcel, confirmationStatus,true),
                ParcelStatusFormatter.getStatusText(context, parcel, orderEntity, true,false),
                ParcelStatusFormatter.getIconRes(parcel, confirmationStatus, true),
                ParcelStatusFormatter.getTextColorRes(parcel, confirmationStatus, true))
        }

        private fun bindReturnStatusView(parcel: Parcel,
                                         orderEntity: OrderEntity,
                                         shortStatusTextResId: CharSequence?,
                                         statusExplanationText: CharSequence?,
                                         statusExplanationTriangleIconResId: Int,
                                         @ColorRes statusTextColorResId: Int)
        {
            with(viewBinding.tvReturnStatus)
            {
                text = shortStatusTextResId
                setTextColor(ContextColors.getColor(context, statusTextColorResId))
            }

            // The return status is recomputed here because a refunded return hides the explanation
            // box even when explanation text exists.
            val returnStatus = ReturnStatus.fromParcel(parcel, orderEntity.confirmationStatus)

            // A blank explanation or a REFUNDED status hides both the triangle box and the status
            // group.
            if (statusExplanationText.isNullOrBlank() || returnStatus==ReturnStatus.REFUNDED){
                viewBinding.boxTriangleReturn.visibility = View.GONE
                viewBinding.groupReturnStatus.visibility = View.GONE
            } else {
                viewBinding.groupReturnStatus.visibility = View.VISIBLE
                viewBinding.tvReturnStatusInfo.text = statusExplanationText
                viewBinding.tvReturnStatusInfo.setBackgroundColor(ContextColors.getColor(context, statusTextColorResId))

                viewBinding.boxTriangleReturn.backgroundTintList = ColorStateList.valueOf(ContextColors.getColor(context, statusTextColorResId))
                constrainReturnTriangle(statusExplanationTriangleIconResId)
            }
        }
        /**
         * Same constraint change as constrainDeliveryTriangle, applied to the return triangle
         * view.
         */
        private fun constrainReturnTriangle(statusExplanationTriangleIconResId: Int) {
            val cl = viewBinding.parent

            val cs = ConstraintSet()
            cs.clone(cl)
            cs.connect(R.id.return_info_triangle_imageview,
                ConstraintSet.START,
                statusExplanationTriangleIconResId,
                ConstraintSet.START,
                0)
            cs.connect(R.id.return_info_triangle_imageview,
                ConstraintSet.END,
                statusExplanationTriangleIconResId,
                ConstraintSet.END,
                0)
            cs.applyTo(cl)
        }
    }


    /**
     * Abstract pass-through to RecyclerViewViewModel with the same id and viewType.
     * ProductViewModel is the one subclass in this file.
     */
    abstract class BaseViewModel(id: String, viewType: Int)
        : RecyclerViewViewModel(id, viewType)

    /**
     * Fixed id "15" and view type 15. The button runs whatever onClick the screen supplies.
     */
    class ButtonViewModel(
        val onClick: () -> Unit): RecyclerViewViewModel("15", 15)

    private class ButtonViewHolder(viewBinding: ButtonBindingBase): RecyclerViewViewHolder<ButtonBindingBase, RecyclerViewViewModel>(viewBinding)
    {
        override fun onBind(model: RecyclerViewViewModel)
        {
            val viewModel = model as ButtonViewModel

            // Reattached on each bind so that the click reaches the current view model.
            viewBinding.button.setOnClickListener { v -> onButtonClick(viewModel, v) }
        }

        private fun onButtonClick(
            viewModel: ButtonViewModel,
            v: View
        ) {
            viewModel.onClick()
        }
    }

    /**
     * Selects the layout and holder by view type: 15 button, 2 product, 12 expandable header, 3
     * summary, 9 payment information, 10 divider, 11 delivery parcel, 13 return parcel. Any other
     * type throws IllegalArgumentException. Layouts are inflated with attachToParent false,
     * leaving the attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *>
    {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding: ViewDataBinding

        return when (viewType)
        {
            15 ->
            {
                // Each cast must match the binding class generated for its layout; a mismatch
                // throws ClassCastException.
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_return_label, parent, false)
                ButtonViewHolder(viewBinding as ButtonBindingBase)
            }

            2 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_product, parent, false)
                ProductViewHolder(viewBinding as ProductDetailBindingBase)
            }

            12 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_products_expandable, parent, false)
                ExpandableHeaderViewHolder(viewBinding as OrderProductHeaderBindingBase)
                            }

            3 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_summary, parent, false)
                SummaryViewHolder(viewBinding as BaseOrderSummaryBinding)
            }

            9 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_base_information, parent, false)
                PaymentInfoViewHolder(viewBinding as GuidelineTextBase)
            }

            10 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_divider, parent, false)
                SpacerViewHolder(viewBinding as EmptyBinding)
            }

            11 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_parcel_information, parent, false)
                DeliveryParcelViewHolder(viewBinding as GuidedContentBaseBinding)
            }

            13 ->
            {
                viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_detail_parcel_information_returned, parent, false)
                ReturnParcelViewHolder(viewBinding as ReturnParcelBinding)
                            }

            else -> throw IllegalArgumentException("Unknown viewtype")
        }
    }


}
