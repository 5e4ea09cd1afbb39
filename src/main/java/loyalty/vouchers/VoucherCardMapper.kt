/*
 * Turns a voucher's state into an optional AnnotatedString label, imported here as Label.
 * LOCKED_DEFAULT vouchers get text built from the formatted expiry date and lockedAvailability,
 * LOCKED_STORE_CHECKINS_WAITING vouchers get a validity label from store check-ins, and every
 * other state or a null voucher gets null.
 */
package loyalty.vouchers

import androidx.compose.ui.text.AnnotatedString as Label
import app.content.Brand
import app.content.PropertyToken
import app.content.RewardState
import app.content.StoreCheckIns
import app.content.TokenCollection
import app.rewards.ValidityLabelBuilder
import app.util2.safeLet2
import loyalty.redemption.LabelFormatter
import java.util.Date
import app.format.DateFormatter

class VoucherCardMapper {

    fun buildVoucherCard(voucher: TokenCollection?, propertyToken: PropertyToken?, storeCheckIns: StoreCheckIns?): Label? =
        when {
            null == voucher -> null

            voucher.tokenState == RewardState.LOCKED_DEFAULT ->
                safeLet2(voucher.expiryDate, propertyToken?.lockedAvailability) {
                    date, lockedAvailability -> createVoucherCard(voucher, date, lockedAvailability) }

            voucher.tokenState == RewardState.LOCKED_STORE_CHECKINS_WAITING -> {
                // When storeCheckIns is null, both arguments are null and are passed on as they
                // are.
                ValidityLabelBuilder().buildLabel(storeCheckIns?.availability, storeCheckIns?.timeFrame)
            }

            else -> null
        }

    private fun createVoucherCard(voucher: TokenCollection, date: Date, lockedAvailability: String): Label {
        val expiryDate = DateFormatter().format(date)
        // A voucher without a brand is formatted as Brand.BOSS.
        return LabelFormatter().formatLockedAvailability(expiryDate, lockedAvailability, voucher.brand ?: Brand.BOSS)
    }
}
