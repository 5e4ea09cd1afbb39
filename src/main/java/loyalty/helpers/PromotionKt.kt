/*
 * Derives display values for a loyalty promotion. Thresholds are ordered by level to pick the
 * current target, the target's value and remaining amount are formatted as prices, and a whole-day
 * countdown runs to the end date.
 */
package loyalty.helpers

import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import com.brisadex.repositories.repository.loyalty2.models.LamPromotionThreshold
import product.display.PriceFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

fun LamPromotion.formatCurrentThresholdValue() = PriceFormatter.formatPrice(getCurrentThresholdValue())

/**
 * With no thresholds, or a null threshold value, the result falls back to 1.0.
 */
fun LamPromotion.getCurrentThresholdValue(): Double = getCurrentThreshold()?.calculatedThresholdValue ?: 1.toDouble()

// First threshold not yet achieved, otherwise the highest one
fun LamPromotion.getCurrentThreshold() = getSortedThresholds().let { sortedThresholds ->
	sortedThresholds.firstOrNull {
		!it.isAchieved
	} ?: sortedThresholds.lastOrNull()
}

fun LamPromotion.getRemainingDays(): Long {
	val now = Date()

	val totalPromoTime = (endDate.time - startDate.time).coerceIn(0..Long.MAX_VALUE)
	// Remaining time is clamped between zero and the full promotion length, and a reversed date
	// range clamps to zero as well.
	val remainingPromoTime = (endDate.time - now.time).coerceIn(0..totalPromoTime)

	// Whole days are rounded down, then one is added: 36 hours left gives 1 + 1 = 2, and an ended
	// promotion gives 1.
	return TimeUnit.DAYS.convert(remainingPromoTime, TimeUnit.MILLISECONDS) + 1
}

fun LamPromotionThreshold.getRemainingAmount() : Double {
	val thresholds = calculatedThresholdValue ?: 0.toDouble()
	val netSales = calculatedNetSalesValidated ?: 0.toDouble()
	val netSalesToBeValidated = calculatedNetSalesToBeValidated ?: 0.toDouble()
	// Null fields count as zero; the result goes negative once validated plus pending sales pass
	// the threshold, for example 100 - 80 - 30 = -10.
	return thresholds - netSales - netSalesToBeValidated
}

fun LamPromotion.getRemainingAmountText(): String = getCurrentThreshold()?.formatRemainingAmount() ?: ""

fun LamPromotionThreshold.formatRemainingAmount(): String = PriceFormatter.formatPrice(getRemainingAmount())

fun LamPromotion.getSortedThresholds() = thresholds.sortedBy { it.level }
