/*
 * Renders OrderDetailAdapter's summary and payment rows for one fixed order and reads the bound
 * views back through data binding. The order totals 100 EUR, paid as 30 by gift card and 70 by
 * credit card. The summary must list the total paid, then a negative gift card row, and show 70 as
 * the total. Before each test, Fresco is initialized and only the settings repository is
 * registered with locate. The second test binds the same holder twice and checks the rows.
 */
package app.orders.detail

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseOrderSummaryBinding
import app.ui.binding.GuidelineTextBase
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse
import com.brisadex.repositories.repository.basket.order.OrderBasketSummary
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import product.display.PriceFormatter
import java.util.Date
import testing.locate

/**
 * K2: the order detail's summary and payment rows as OrderDetailAdapter renders them from the order: a gift card
 * part of the payment gets its own row under the total paid, the total shown is what the other method paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderDetailTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = PreferencesSettingsRepository(app, Date(), null).apply { setMandator(Mandator.DE) }

    @Before
    fun settingsOnly() {
        Fresco.initialize(app)
        locate("settingsRepository" to settings)
    }

    /**
     * The subtotal and the order total are both 100.0, with 4.95 shipping and 15.97 tax. The two
     * payment instruments add up to that total: 30.0 on the gift card and 70.0 on the credit card.
     */
    private val order = OrderEntity().apply {
        basketSummary = OrderBasketSummary().apply {
            currency = "EUR"; productSubtotal = 100.0; orderTotal = 100.0; shippingTotal = 4.95; taxTotal = 15.97
        }
        paymentInstruments = listOf(
            PaymentInstrumentDraleLorDTO(paymentMethodId = "GIFT_CARD", maskedGiftCardNumber = "****1234", amount = 30.0),
            PaymentInstrumentDraleLorDTO(paymentMethodId = "CREDIT_CARD", amount = 70.0),
        )
        shippingMethod = ShippingMethodResponse("standard", name = "Standard")
    }

    @Test
    fun giftCardRowsUnderTheTotalPaidAndThePaymentMethods() {
        val adapter = OrderDetailAdapter()
        adapter.viewModels = listOf(OrderDetailAdapter.SummaryViewModel(order), OrderDetailAdapter.PaymentInfoViewModel(order, "Deutschland", settings))
        // The parent is themed with AppTheme so that inflating the row layouts resolves the app's
        // theme attributes.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))

        // The holder is created for the view type at position 0, which is the summary, and then
        // bound at that same position.
        val summaryHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(summaryHolder, 0)
        val summary = DataBindingUtil.getBinding<BaseOrderSummaryBinding>(summaryHolder.itemView)!!
        // Each child of summaryRowsContainer carries an OrderSummaryBinding2. Its left and right
        // texts are joined with | so that each row compares as a single string.
        val rows = (0 until summary.summaryRowsContainer.childCount).map { i ->
            DataBindingUtil.getBinding<app.ui.binding.OrderSummaryBinding2>(summary.summaryRowsContainer.getChildAt(i))!!.let { "${it.tvLeft.text}|${it.tvRight.text}" }
        }
        // Expected rows: the total paid at 100, then the gift card row. That row shows the masked
        // number cut from ****1234 to *1234 and the amount as minus 30. The header total is 70,
        // the credit card's part.
        assertEquals(listOf(app.getString(R.string.order_detail_summary_total_paid) + "|" + PriceFormatter.formatPrice(100.0),
            app.getString(R.string.order_detail_summary_giftcard_number, "*1234") + "|-" + PriceFormatter.formatPrice(30.0)), rows)
        assertEquals(PriceFormatter.formatPrice(70.0), summary.tvTotal.text.toString())
        assertEquals("Standard", summary.tvShippingMethod.text.toString())

        val paymentHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(paymentHolder, 1)
        val payment = DataBindingUtil.getBinding<GuidelineTextBase>(paymentHolder.itemView)!!
        // The payment methods text lists the gift card title, a line break, then the credit card
        // label, following the order of paymentInstruments.
        assertEquals(app.getString(R.string.gift_card_title) + "\n" + app.getString(R.string.payment_creditcard), payment.tvPaymentMethods.text.toString())
        // The address text is trimmed before comparing, so surrounding whitespace does not count.
        assertEquals("Deutschland", (payment.tvShippingAddress as TextView).text.toString().trim())
    }

    // binding the summary again (the order refreshed) on the same holder leaves the total paid and the gift card row
    // once each, not a second copy of both
    @Test
    fun aSecondBindKeepsTheTwoSummaryRows() {
        val adapter = OrderDetailAdapter()
        adapter.viewModels = listOf(OrderDetailAdapter.SummaryViewModel(order))
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 0)
        val summary = DataBindingUtil.getBinding<BaseOrderSummaryBinding>(holder.itemView)!!
        val rows = (0 until summary.summaryRowsContainer.childCount).map { i ->
            DataBindingUtil.getBinding<app.ui.binding.OrderSummaryBinding2>(summary.summaryRowsContainer.getChildAt(i))!!.let { "${it.tvLeft.text}|${it.tvRight.text}" }
        }
        // The result must match a single bind exactly, two rows in the same order.
        assertEquals(listOf(app.getString(R.string.order_detail_summary_total_paid) + "|" + PriceFormatter.formatPrice(100.0),
            app.getString(R.string.order_detail_summary_giftcard_number, "*1234") + "|-" + PriceFormatter.formatPrice(30.0)), rows)
    }
}
