/*
 * Turns the basket's view models into the rows of one recycler list. Three holders serve the four
 * view types: recommendations get a horizontal list, the summary gets the total and coupon entry,
 * and every other row goes to RowViewHolder, which hands its BasketRow to the model's bind. Each
 * Row subclass fills the same header, text and three buttons, starting with show, which clears the
 * texts, click and buttons the row held for its last model. Quantity, removal and coupon buttons
 * call the basket repository directly and load in the background; the rows are not redrawn here.
 */
package app.cart.adapter

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonTextsBinding
import app.ui.binding.ButtonTextsBindingImpl
import app.ui.binding.RecyclerSectionBinding
import app.ui.binding.StoreDetailBinding
import app.ui.binding.StoreDetailBindingImpl
import app.delivery2.getDeliveryMessage
import app.locator2.RepositoryLocator
import checkout.summary.BasketSummaryViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.HBButton
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessage
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.repository.config.Translation
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalTextField
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.PriceFormatter

/**
 * The basket's rows (basket tab and order summary). Every row but the recommendations shows in
 * view_basket_row: a header, a text and up to three buttons; product rows (type 2) take one grid
 * column, all others the full width.
 */
class BasketAdapter : RecyclerViewAdapter() {

    /**
     * Every type other than recommendations and summary, TYPE_ROW and TYPE_PRODUCT among them,
     * inflates view_basket_row; each binding is built over the inflated view with a null
     * component.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_RECOMMENDATIONS) {
            RecommendationsViewHolder(RecyclerSectionBinding(null, inflater.inflate(R.layout.view_basket_recommendations, parent, false)))
        } else if (viewType == TYPE_SUMMARY) {
            SummaryViewHolder(StoreDetailBindingImpl(null, inflater.inflate(R.layout.view_basket_summary, parent, false)))
        } else {
            RowViewHolder(ButtonTextsBindingImpl(null, inflater.inflate(R.layout.view_basket_row, parent, false)))
        }
    }

    /** A row drawn into view_basket_row. */
    abstract class Row(id: String, viewType: Int = TYPE_ROW) : RecyclerViewViewModel(id, viewType) {
        /**
         * Called by RowViewHolder on every bind; the implementations start with BasketRow.show so
         * earlier content is cleared first.
         */
        abstract fun bind(row: BasketRow)
    }

    /** The views of one view_basket_row; a null text or label hides its view. */
    class BasketRow(val binding: ButtonTextsBinding) {
        /**
         * The layout must hold second_button and third_button; a missing id throws as soon as the
         * holder is created.
         */
        private val secondButton = binding.root.findViewById<Button>(R.id.second_button)!!
        private val thirdButton = binding.root.findViewById<Button>(R.id.third_button)!!
        val context get() = binding.root.context

        /**
         * Resets the whole row: shows it, sets or hides both texts and clears all three buttons,
         * so callers afterwards set only the buttons they need. Spannable text gets
         * LinkMovementMethod so its link spans react to taps, plain text gets none, and a null
         * onClick removes the row's listener.
         */
        fun show(header: CharSequence?, text: CharSequence?, onClick: (() -> Unit)? = null) {
            binding.root.visibility = View.VISIBLE
            binding.headerText.setText(header)
            binding.headerText.visibility = if (header == null) View.GONE else View.VISIBLE
            binding.headerText.movementMethod = if (header is Spannable) LinkMovementMethod.getInstance() else null
            binding.descriptionText.setText(text)
            binding.descriptionText.visibility = if (text == null) View.GONE else View.VISIBLE
            binding.descriptionText.movementMethod = if (text is Spannable) LinkMovementMethod.getInstance() else null
            binding.root.setOnClickListener(onClick?.let { View.OnClickListener { _ -> it() } })
            button(binding.actionButton, null, null)
            button(secondButton, null, null)
            button(thirdButton, null, null)
        }

        /**
         * Index 0, 1 and 2 are the action, second and third buttons, and any other index throws. A
         * null label hides the button, though the enabled flag is still applied; a click hands on
         * the view cast to HBButton.
         */
        fun button(index: Int, label: Int?, enabled: Boolean = true, onClick: ((HBButton) -> Unit)?) {
            val view = listOf(binding.actionButton, secondButton, thirdButton)[index]
            button(view, label?.let { context.getString(it) }, onClick?.let { { onClick(view as HBButton) } })
            view.isEnabled = enabled
        }

        private fun button(view: Button, label: String?, onClick: (() -> Unit)?) {
            view.text = label
            view.visibility = if (label == null) View.GONE else View.VISIBLE
            view.setOnClickListener(onClick?.let { View.OnClickListener { _ -> it() } })
        }
    }

    /**
     * The id comes from the message type alone, so two flash messages of one type share an id.
     */
    class FlashMessageViewModel(val flashMessage: BasketFlashMessage) : Row("flash-" + flashMessage.type) {
        override fun bind(row: BasketRow) = row.show(null, flashMessage.message)
    }

    class CheckoutMessageViewModel(val checkoutMessage: OCAPIMessage.Checkout) : Row("checkout-message-" + checkoutMessage.message) {
        override fun bind(row: BasketRow) = row.show(null, checkoutMessage.message)
    }

    /** A bonus (free) product: name, quantity and unit price only. */
    open class BasketItemViewModel(
        val basket: Basket,
        val productItem: BasketProductItem,
        val information: Product?
    ) : Row("product-" + productItem.itemId, TYPE_PRODUCT) {
        /**
         * The header falls back to the product information's title when the item has no name; the
         * text is the quantity and the base price formatted in the basket's currency.
         */
        override fun bind(row: BasketRow) = row.show(productItem.productName ?: information?.title, row.context.getString(
            R.string.basket_quantity_price, productItem.quantity, PriceFormatter.formatPrice(productItem.basePrice, basket.currency)))
    }

    /**
     * A product line; tapping it opens the product, expanded it also names colour and size. Its buttons lower
     * (down to 1) and raise the quantity or remove the line; the changed basket comes back through the basket's observers.
     */
    class BasketProductViewModel(
        basket: Basket,
        productItem: BasketProductItem,
        information: Product?,
        val isExpanded: Boolean = false,
        val isLoggedIn: Boolean,
        val onItemClick: () -> Unit,
        val isPaypalAvailable: Boolean = false,
        val isVisible: Boolean = true,
        val onRetry: () -> Unit = {}
    ) : BasketItemViewModel(basket, productItem, information) {
        override fun bind(row: BasketRow) {
            super.bind(row)
            // Expanded rows add colour and size on a new line, skipping whichever is null, e.g.
            // "Blue M".
            if (isExpanded) {
                row.binding.descriptionText.append("\n" + listOfNotNull(productItem.colorName, productItem.sizeName).joinToString(" "))
            }
            // Replaces the row click that show cleared, so tapping anywhere on the row opens the
            // product.
            row.binding.root.setOnClickListener { onItemClick() }
            row.binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            val basketRepository = RepositoryLocator.basketRepository
            // Decrease is disabled at quantity 1: quantity 2 sends 1, while at 1 the line can only
            // go through the remove button.
            row.button(0, R.string.basket_quantity_decrease, productItem.quantity > 1) {
                basketRepository.updateBasketItemQuantity(productItem.sku, productItem.quantity - 1).loadInBackground()
            }
            row.button(1, R.string.basket_quantity_increase) { basketRepository.updateBasketItemQuantity(productItem.sku, productItem.quantity + 1).loadInBackground() }
            // Each button only starts its repository call in the background; the result is not
            // read here.
            row.button(2, R.string.basket_remove) { basketRepository.removeBasketItem(productItem.sku).loadInBackground() }
        }
    }

    /** An applied coupon with its status; its button takes the coupon off the basket. */
    class CouponViewModel(val code: String, val status: BasketCouponStatus, val showCoupons: Boolean) : Row("coupon-$code") {
        override fun bind(row: BasketRow) {
            // The header is the coupon code and the text its status; with showCoupons false the
            // row still binds but takes no space.
            row.show(code, status.status)
            row.binding.root.visibility = if (showCoupons) View.VISIBLE else View.GONE
            row.button(0, R.string.basket_remove) { RepositoryLocator.basketRepository.removeCouponCode(code).loadInBackground() }
        }
    }

    /**
     * A horizontal product list under a title; loaded is false while it shows placeholders.
     * runOnAttachCallback runs what the impression tracking set in onAttachCallback.
     */
    class RecommendationsViewModel(
        val adapter: RecyclerView.Adapter<*>,
        val title: String,
        val trackingId: String,
        val loaded: Boolean
    ) : RecyclerViewViewModel("recommendations-$trackingId", TYPE_RECOMMENDATIONS) {
        /**
         * Set from outside and replaced on each assignment; runOnAttachCallback does nothing until
         * it is set.
         */
        var onAttachCallback: (() -> Unit)? = null

        fun runOnAttachCallback() {
            onAttachCallback?.invoke()
        }
    }

    /**
     * Checkout, PayPal Express and Google Pay buttons; onCheckout gets a callback to run once the
     * checkout has started (it re-enables the button).
     */
    class CheckoutButtons(
        val checkoutEnabled: Boolean,
        val ecommerceDisabled: Boolean,
        val onCheckout: (() -> Unit) -> Unit,
        val paypalExpressEnabled: Boolean,
        val onPaypalExpress: () -> Unit,
        val googlePayEnabled: Boolean,
        val onGooglePay: () -> Unit,
        val googlePayLegalText: String?,
        val googlePayAvailable: Boolean,
        val formatText: (String?) -> Spannable?
    ) : Row("checkout-buttons") {
        override fun bind(row: BasketRow) {
            // Google Pay needs both the flag and the device's availability; only then do its
            // button and legal text appear.
            val googlePay = googlePayEnabled && googlePayAvailable
            row.show(null, if (googlePay) formatText(googlePayLegalText) else null)
            // The checkout button goes into its loading state on a tap and leaves it only when
            // onCheckout calls back; all three buttons are disabled while e-commerce is off.
            row.button(0, R.string.basket_checkout, checkoutEnabled && !ecommerceDisabled) { button ->
                button.loading = true
                onCheckout { button.loading = false }
            }
            // A null label hides PayPal Express or Google Pay entirely instead of disabling it.
            row.button(1, if (paypalExpressEnabled) R.string.paypal_payment else null, !ecommerceDisabled) { onPaypalExpress() }
            row.button(2, if (googlePay) R.string.basket_google_pay else null, !ecommerceDisabled) { onGooglePay() }
        }
    }

    /** Shows or hides the product details; expanded holds the current state. */
    class ExpandableHeader(val expanded: MutableLiveData<Boolean>, val onToggle: () -> Unit) : Row("header") {
        override fun bind(row: BasketRow) {
            row.show(row.context.getString(R.string.main_tab_basket), null)
            // The row does not observe expanded, so the label follows its value only when the row
            // is bound again.
            row.button(0, if (expanded.value == true) R.string.basket_hide_details else R.string.basket_show_details) { onToggle() }
        }
    }

    class EcommerceDisabledItem : Row("ecommerce-disabled") {
        override fun bind(row: BasketRow) = row.show(null, row.context.getString(R.string.basket_ecommerce_disabled))
    }

    /** The market the basket is for, with the configured service text (basket.footer.text). */
    class MandatorInfoItem(val mandator: Mandator, val serviceInfo: List<Translation>, val language: String) : Row("mandator") {
        /**
         * The text is the first translation with the basket footer key, or none when the list has
         * no such entry.
         */
        override fun bind(row: BasketRow) = row.show("${mandator.country} (${language})",
            serviceInfo.firstOrNull { it.key == Translation.KEY_BASKET_FOOTER_TEXT }?.value)
    }

    /** The customer service footer; onClick opens the help chat. */
    class FooterItem(val onClick: () -> Unit) : Row("footer") {
        override fun bind(row: BasketRow) {
            // Everything is cleared first, so only the contact button shows.
            row.show(null, null)
            row.button(0, R.string.basket_contact) { onClick() }
        }
    }

    /** The empty basket: continue shopping or open the wishlist. */
    class EmptyBasketItem(
        val humanizedImagePosition: MutableLiveData<Int>,
        val onShop: () -> Unit,
        val onWishlist: () -> Unit
    ) : Row("empty") {
        override fun bind(row: BasketRow) {
            row.show(row.context.getString(R.string.basket_empty_title), null)
            row.button(0, R.string.add_to_basket_keep_shopping) { onShop() }
            row.button(1, R.string.main_tab_wishlist) { onWishlist() }
        }
    }

    /**
     * The order summary's legal texts and the order button; the terms text's links run through
     * formatLegalText, the button hands itself to onCheckoutButtonClick (it shows loading).
     */
    class LegalTextViewModel(
        val checkBoxesVisible: Boolean,
        val confirmCheckboxVisible: Boolean,
        val privacyCheckboxVisible: Boolean,
        val termsText: AEMLegalTextField?,
        val privacyTextField: AEMLegalTextField?,
        val onCheckoutButtonClick: (HBButton) -> Unit,
        val onCheckoutConfirmed: () -> Unit,
        val formatLegalText: (String, () -> Unit) -> Spannable?
    ) : Row("legal-text") {
        override fun bind(row: BasketRow) {
            // The terms show only with the checkboxes visible, turned by formatLegalText into a
            // Spannable whose links call onCheckoutConfirmed; the privacy text also needs
            // privacyCheckboxVisible.
            val terms = if (checkBoxesVisible) termsText?.text?.let { formatLegalText(it, onCheckoutConfirmed) } else null
            val privacy = if (checkBoxesVisible && privacyCheckboxVisible) privacyTextField?.text else null
            row.show(terms, privacy)
            row.button(0, R.string.basket_checkout) { onCheckoutButtonClick(it) }
        }
    }

    /** An order summary row (address, C&C store, shipping or payment method); a null onEdit hides the edit button. */
    class SummaryRowViewModel(id: String, val header: String, val text: String?, val onEdit: (() -> Unit)?) : Row("summary-$id") {
        override fun bind(row: BasketRow) {
            row.show(header, text)
            // Without onEdit the label is null, which hides the edit button.
            row.button(0, if (onEdit != null) R.string.summary_edit else null) { onEdit?.invoke() }
        }
    }

    private class RowViewHolder(binding: ButtonTextsBinding) : RecyclerViewViewHolder<ButtonTextsBinding, RecyclerViewViewModel>(binding) {
        /**
         * One BasketRow per holder, reused on every bind, so the extra buttons are looked up once.
         */
        private val row = BasketRow(binding)

        override fun onBind(viewModel: RecyclerViewViewModel) {
            // A model that is not a Row is ignored, and the row keeps what it showed before.
            if (viewModel is Row) viewModel.bind(row)
        }
    }

    /**
     * The basket's summary (view_basket_summary): the order total, the estimated delivery, and in an editable basket the
     * coupon entry, whose code applyCoupon sends; its answer's message shows under the entry.
     */
    private class SummaryViewHolder(binding: StoreDetailBinding) : RecyclerViewViewHolder<StoreDetailBinding, BasketSummaryViewModel>(binding) {
        override fun onBind(viewModel: BasketSummaryViewModel) {
            val basket = viewModel.getBasket()
            viewBinding.headerText.setText(R.string.basket_order_total)
            viewBinding.valueText.text = PriceFormatter.formatPrice(basket.orderTotal, basket.currency)
            // Without a delivery prediction the detail line is set to null and shows nothing.
            viewBinding.detailText.text = viewModel.getEstimatedDeliveryDatePrediction()?.getDeliveryMessage(context)
            // The coupon entry and its apply button share one visibility and are hidden for a
            // basket that cannot be edited.
            val entry = if (viewModel.isEditable()) View.VISIBLE else View.GONE
            viewBinding.promocodeInput.visibility = entry
            viewBinding.secondaryButton.visibility = entry
            viewBinding.secondaryButton.setText(R.string.basket_coupon_apply)
            viewBinding.secondaryButton.setOnClickListener {
                // applyCoupon gets the typed code, a callback that switches the button's loading
                // state and one that writes the answer into the caption.
                viewModel.applyCoupon(context, viewBinding.promocodeInput.text.toString(), { viewBinding.secondaryButton.loading = it }) {
                    viewBinding.captionText.text = it
                }
            }
        }
    }

    private class RecommendationsViewHolder(binding: RecyclerSectionBinding) :
        RecyclerViewViewHolder<RecyclerSectionBinding, RecommendationsViewModel>(binding) {

        override fun onBind(viewModel: RecommendationsViewModel) {
            // The title is looked up by id and skipped when the layout has no header_text.
            viewBinding.root.findViewById<TextView>(R.id.header_text)?.text = viewModel.title
            // Each bind sets a new horizontal layout manager, and the model's adapter replaces the
            // one shown before.
            viewBinding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            viewBinding.list.adapter = viewModel.adapter
        }
    }

    /**
     * The view types drive the holder choice in onCreateViewHolder and are the types the row
     * models declare; TYPE_PRODUCT still uses the plain row holder.
     */
    companion object {
        const val TYPE_ROW = 1
        const val TYPE_PRODUCT = 2
        const val TYPE_SUMMARY = 3
        const val TYPE_RECOMMENDATIONS = 4
    }
}
