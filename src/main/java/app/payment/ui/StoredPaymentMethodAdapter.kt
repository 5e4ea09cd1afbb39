/*
 * Turns stored card payment methods into list rows that show a masked number, the expiry and a
 * brand icon. Each StoredPaymentMethodViewModel derives its display fields once, at construction.
 * These include a two-digit year and an expired flag computed against the current calendar month,
 * plus the click action supplied by its creator. The adapter inflates a single row type. Its
 * holder binds those fields and attaches the click action only to rows whose expired flag is true.
 */
package app.payment.ui

import com.brisadex.brisadex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.StoredPaymentMethodItemBinding
import checkout2.CardIconResolver
import checkout2.CardTypeIconMapper
import com.adyen.checkout.components.core.StoredPaymentMethod
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.Calendar

class StoredPaymentMethodAdapter(
    private val context: Context
) : RecyclerViewAdapter() {

    companion object {
        const val DEFAULT_SPAN_COUNT = 8
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)

        // Only view type 0 is supported; any other value throws, so every view model must carry
        // that type.
        return when (viewType) {
            0 -> {
                val viewBinding =
                    DataBindingUtil.inflate<StoredPaymentMethodItemBinding>(inflater, R.layout.view_order_credit_card_selection_item,
                        parent, false)
                StoredPaymentMethodViewHolder(viewBinding)
            }
            else -> {
                throw IllegalArgumentException("Unknown view type is not allowed")
            }
        }
    }

    private inner class StoredPaymentMethodViewHolder(viewBinding: StoredPaymentMethodItemBinding) :
        RecyclerViewViewHolder<StoredPaymentMethodItemBinding, StoredPaymentMethodViewModel>(viewBinding) {
        override fun onBind(model: StoredPaymentMethodViewModel) {
            bindViewModel(model)
        }

        fun bindViewModel(viewModel: StoredPaymentMethodViewModel) {
            super.onBind(viewModel)

            viewBinding.run {
                cardNumberText.text = context.getString(R.string.stored_card_information, viewModel.lastFour)
                this.cardTypeText.text = context.getString(R.string.credit_card)
                this.expiryText.text = context.getString(R.string.expiry_year_month_short_format, viewModel.expiryMonth, viewModel.shortExpiryYear)
                // With no brand icon the image view is left untouched, so a recycled row keeps its
                // previous icon.
                viewModel.iconRes?.let { iconRes ->
                    this.cardIcon.setImageResource(iconRes) }
                // Rows with expired true get the click action. The other branch sets the two text
                // colors and removes any click listener left from an earlier binding.
                if (viewModel.expired) {
                    container.setOnClickListener {
                        invokeOnClick(viewModel, it) }
                } else {
                    cardNumberText.setTextColor(ContextCompat.getColor(context, R.color.ps_black))
                    this.expiryText.setTextColor(ContextCompat.getColor(context, R.color.list_right_item))


                    container.setOnClickListener(null)
                }
            }
        }

        private fun invokeOnClick(viewModel: StoredPaymentMethodViewModel, view: View) {
            viewModel.onClick.invoke()
        }
    }

    /**
     * Built once per stored method, and the icon resolver can be replaced through the constructor.
     * A null payment-method id is replaced so the base class always gets a non-null id, and 0 is
     * the view type onCreateViewHolder accepts.
     */
    class StoredPaymentMethodViewModel(
        private val storedPaymentMethod: StoredPaymentMethod,
        val onClick: () -> Unit,
        getCreditCardIconUseCase: CardIconResolver = CardTypeIconMapper()
    ) : RecyclerViewViewModel(
        id = storedPaymentMethod.id ?: "",
        0
    ) {
        val lastFour = storedPaymentMethod.lastFour
        val expiryMonth = storedPaymentMethod.expiryMonth
        private val expiryYear = storedPaymentMethod.expiryYear
        /**
         * A four-character year keeps its last two characters, so "1234" gives "34". Any other
         * non-blank length passes through unchanged, and a null year becomes empty text.
         */
        val shortExpiryYear = if (expiryYear.isNullOrBlank() || expiryYear.length != 4) { expiryYear ?: "" } else { expiryYear.substring(2,4) }
        val expired = checkExpired(expiryMonth, expiryYear)
        /**
         * A null brand skips the resolver and leaves iconRes null.
         */
        val iconRes = storedPaymentMethod.brand?.let { getCreditCardIconUseCase.resolveIconRes(it) }

        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            // Equality of the wrapped StoredPaymentMethod decides sameness of content; the onClick
            // lambda is not compared.
            return other is StoredPaymentMethodViewModel && other.storedPaymentMethod == this.storedPaymentMethod
        }

        /**
         * Returns true when the expiry year is later than the current year, or equal to it with
         * the current month not past the expiry month. For example, in month 5 of the expiry year,
         * expiry month 5 gives true and expiry month 4 gives false.
         */
        private fun checkExpired(expiryMonthStr: String?, expiryYearStr: String?): Boolean {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH) + 1 // January = 0
            // A missing or non-numeric year becomes 0 and yields false. A non-numeric month
            // becomes 0, which yields false only within the expiry year.
            val expiryYear = expiryYearStr?.toIntOrNull() ?: 0
            val expiryMonth = expiryMonthStr?.toIntOrNull() ?: 0
            if (currentYear < expiryYear) {
                return true
            } else if (currentYear == expiryYear) {
                if (currentMonth <= expiryMonth) {
                    return true
                }
            }
            return false
        }
    }
}
