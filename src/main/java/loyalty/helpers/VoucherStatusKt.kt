/*
 * Maps each voucher status to a text color, an icon and a label for display. Each when lists all
 * four statuses as an expression, so adding a status fails to compile until every function gets a
 * branch for it.
 */
package loyalty.helpers

import com.brisadex.brisadex.R
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers

@ColorRes
fun LamVoucherLoyalty2.Status.getStatusTextColor(): Int = when (this) {
    LamVoucherLoyalty2.Status.ACTIVE -> R.color.status_active_color
    LamVoucherLoyalty2.Status.LOCKED -> R.color.status_locked_color
    LamVoucherLoyalty2.Status.REDEEMED -> R.color.status_redeemed_color
    LamVoucherLoyalty2.Status.EXPIRED -> R.color.status_expired_color
}

@DrawableRes
fun LamVoucherLoyalty2.Status.getStatusIconRes(): Int = when (this) {
    LamVoucherLoyalty2.Status.ACTIVE -> R.drawable.ic_graphic2_active_24
    LamVoucherLoyalty2.Status.LOCKED -> R.drawable.ic_graphic2_locked_24
    // REDEEMED shares the ACTIVE icon but keeps its own color.
    LamVoucherLoyalty2.Status.REDEEMED -> R.drawable.ic_graphic2_active_24
    LamVoucherLoyalty2.Status.EXPIRED -> R.drawable.ic_graphic2_expired_24
}

/**
 * Labels come from the supplied content; when the matching text is null, the constant's name, such
 * as LOCKED, is shown instead.
 */
fun LamVoucherLoyalty2.Status.getStatusLabel(content: LamVouchers) = when (this) {
    LamVoucherLoyalty2.Status.ACTIVE -> content.redeemBtnText ?: name
    LamVoucherLoyalty2.Status.LOCKED -> content.status?.locked ?: name
    LamVoucherLoyalty2.Status.REDEEMED -> content.status?.redeemed ?: name
    LamVoucherLoyalty2.Status.EXPIRED -> content.status?.expired ?: name
}
