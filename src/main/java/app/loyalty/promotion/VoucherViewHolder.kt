/*
 * Renders one voucher row whose look is driven by its status. A missing status counts as LOCKED.
 * The status sets the icon, tint, value colour and label text. Only an ACTIVE label is filled and
 * clickable, and tapping it passes the voucher code to onClickVoucher. The body shows either the
 * days until unlock (LOCKED) or the valid-until date (every other status).
 */
package app.loyalty.promotion

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.delivery2.formatDate
import app.ui.binding.GuidedBinding
import androidx.core.content.ContextCompat
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import loyalty.helpers.getStatusIconRes
import loyalty.helpers.getStatusLabel
import loyalty.helpers.getStatusTextColor
import product.display.PriceFormatter
import view.helpers.setHtmlText
import java.util.Date
import java.util.concurrent.TimeUnit

class VoucherViewHolder(viewBinding: GuidedBinding) : RecyclerViewViewHolder<GuidedBinding, RecyclerViewViewModel>(viewBinding) {
    override fun onBind(model: RecyclerViewViewModel) = bindVoucher(model as VoucherViewModel)

    private fun onCodeClick(viewModel: VoucherViewModel, view: View) {
        // A voucher with no code makes the tap do nothing.
        viewModel.voucher.code?.let { viewModel.onClickVoucher(it) }
    }

    @Suppress("CyclomaticComplexMethod")
    fun bindVoucher(viewModel: VoucherViewModel) {
        super.onBind(viewModel)

        val status = viewModel.voucher.status ?: LamVoucherLoyalty2.Status.LOCKED
        // This one colour tints the icon and the value text, and colours the label.
        val statusTintColor = ContextCompat.getColor(context, status.getStatusTextColor())

        // icon
        viewBinding.iconImage.apply {
            imageTintList = ColorStateList.valueOf(statusTintColor)
            setImageResource(status.getStatusIconRes())
        }
        // value
        viewBinding.footerText.apply {
            setTextColor(statusTintColor)
            text = PriceFormatter.formatPrice(viewModel.voucher.value, viewModel.voucher.currency)
        }
        // code/status label
        viewBinding.titleText.apply {
            text = status.getStatusLabel(viewModel.lamVouchersContent)
            if (status == LamVoucherLoyalty2.Status.ACTIVE) {
                background = ColorDrawable(statusTintColor)
                setTextColor(Color.WHITE)
                setOnClickListener { view: View -> onCodeClick(viewModel, view) }
            } else {
                // Recycled holders may have shown an ACTIVE voucher, so background, colour and
                // listener are reset explicitly.
                background = null
                setTextColor(statusTintColor)
                setOnClickListener(null)
            }
        }
        // body text
        viewBinding.bodyText.apply {
            // The when is an expression; its result, possibly null, becomes the body text.
            when (status) {
                LamVoucherLoyalty2.Status.LOCKED -> {
                    val currentDate = Date()
                    // If assignedAt is 36h ahead, diff is 129,600,000 ms, which truncates to 1
                    // day, giving 2. If it is 36h past, -1+1=0 and the body gets null. A null
                    // assignedAt gives about 0 ms, so it shows 1.
                    val assignedAt = viewModel.voucher.assignedAt ?: Date()
                    val millisecondsDiff = assignedAt.time - currentDate.time
                    val days = TimeUnit.DAYS.convert(millisecondsDiff, TimeUnit.MILLISECONDS) + 1
                    if (days > 0) {
                        viewModel.lamVouchersContent.isLockedText?.replace("\${custom.loyalty.voucherDaysUntilValidation}", days.toString())
                    } else null
                }
                else -> {
                    // A null validUntil template yields null. A missing validTo is shown as " - ".
                    viewModel.lamVouchersContent.validUntil?.replace(
                        "\${custom.loyalty.voucherValidUntil}",
                        viewModel.voucher.validTo?.let { date ->
                            date.formatDate("yyyy-MM-dd")
                        } ?: " - ")
                }
            }.let { this.setHtmlText(it) }
        }
    }
}
