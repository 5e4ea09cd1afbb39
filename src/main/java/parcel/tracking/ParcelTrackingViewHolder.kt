/*
 * Binds one row of a parcel return list. It derives a ReturnStatus from the parcel and the order's
 * confirmation status, colours and wires the tracking-link text, and then fills the short status,
 * icon and detail texts. Clicking the link text passes the link to the view model's
 * onTrackingClick when one exists, and logs an analytics event in either case.
 */
package parcel.tracking

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.parcel.ReturnStatus
import app.tracking.AnalyticsTracker
import app.ui.binding.ProductInfoBinding
import com.brisadex.repositories.repository.basket.order.ParcelStatusDTO
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import product.display.ParcelStatusFormatter

class ParcelTrackingViewHolder(viewBinding: ProductInfoBinding) : RecyclerViewViewHolder<ProductInfoBinding, ParcelTrackingViewModel>(viewBinding) {
    /**
     * Resolves the colour for each relative compound drawable and skips empty slots.
     */
    private fun tintCompoundDrawables(textView: TextView, @ColorRes colorRes: Int) {
        for (drawable in textView.compoundDrawablesRelative) {
            // SRC_IN keeps each drawable's shape but replaces its colour with the given one.
            drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(textView.context, colorRes), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The analytics event is sent even when trackingLink is null, so clicks on rows without a link
     * are still counted.
     */
    private fun onTrackingLinkClick(
        trackingLink: String?,
        viewModel: ParcelTrackingViewModel,
        view: View,
    ) {
        if (trackingLink != null) {
            viewModel.onTrackingClick.invoke(trackingLink)
        }
        AnalyticsTracker.QuickShopEvents.ParcelTrackingEvents.trackParcelClick("returnDetail")
    }

    public override fun onBind(viewModel: ParcelTrackingViewModel) {
        val fromParcel: ReturnStatus = ReturnStatus.Companion.fromParcel(viewModel.parcel, viewModel.orderEntity.confirmationStatus)
        val parcelStatus: ParcelStatusDTO? = viewModel.parcel.parcelStatus
        // If any level of the safe-call chain is null, trackingLink is null and the row takes the
        // no-link colour.
        val trackingLink = parcelStatus?.additionalStatusInformation?.delivery?.trackingLink
        // Colour resource ids: one when a tracking link exists, another otherwise
        val colorInt = if (trackingLink != null) 2131100899 else 2131099957
        val motdTextView = viewBinding.trackingLinkText
        motdTextView.setTextColor(ContextCompat.getColor(motdTextView.context, colorInt))
        // A new listener replaces the old one on every bind, so a reused holder always acts on the
        // link of the row it currently shows.
        motdTextView.setOnClickListener { view: View -> onTrackingLinkClick(trackingLink, viewModel, view) }
        tintCompoundDrawables(motdTextView, colorInt)

        viewBinding.statusText.text = ParcelStatusFormatter.getShortStatusText(
            context,
            viewModel.parcel,
            viewModel.orderEntity.confirmationStatus,
            true
        )
        // Statuses share icons in pairs, each taking one of four icon resources from its own enum
        // entry. For any other status no image is set here.
        when (fromParcel) {
            ReturnStatus.DROPOFF -> viewBinding.statusIcon.setImageResource(fromParcel.icon1ResId)
            ReturnStatus.ONTHEWAY, ReturnStatus.RETURNDELAYED -> viewBinding.statusIcon.setImageResource(fromParcel.icon2ResId)
            ReturnStatus.RETURNRECEIVED, ReturnStatus.WAREHOUSEPROCESSING -> viewBinding.statusIcon.setImageResource(fromParcel.icon3ResId)
            ReturnStatus.REFUNDED, ReturnStatus.PAYMENTPROCESSED -> viewBinding.statusIcon.setImageResource(fromParcel.icon4ResId)
            else -> {
            }
        }
        // Unlike the short text, the detail text receives the whole orderEntity and not just its
        // confirmation status.
        viewBinding.statusDetailText.text = ParcelStatusFormatter.getStatusText(
            context, viewModel.parcel,
            viewModel.orderEntity, true, true
        )
    }
}
