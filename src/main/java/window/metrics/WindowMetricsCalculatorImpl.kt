/*
 * Implements WindowMetricsCalculator by handing each call to the shared CompatMetricsCalculator
 * instance. The call passes along a density helper that defaults to DensityHelper's shared
 * instance.
 */
package window.metrics

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import window.util.CompatMetricsCalculator
import window.util.DensityHelper

/**
 * The helper is a constructor parameter, so a different DensityHelper can be supplied in place of
 * the default.
 */
class WindowMetricsCalculatorImpl(
    private val densityCompatHelper: DensityHelper = DensityHelper.getInstance()
) : WindowMetricsCalculator {

    private val insetTypes = arrayListOf(
        WindowInsetsCompat.Type.h(),
        WindowInsetsCompat.Type.g(),
        WindowInsetsCompat.Type.b(),
        WindowInsetsCompat.Type.d(),
        WindowInsetsCompat.Type.j(),
        WindowInsetsCompat.Type.f(),
        WindowInsetsCompat.Type.k(),
        WindowInsetsCompat.Type.c()
    )

    override fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics2 =
        CompatMetricsCalculator.getInstance().computeCurrentWindowMetrics(activity, densityCompatHelper)
}
