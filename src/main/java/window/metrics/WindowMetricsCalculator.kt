package window.metrics

import android.app.Activity

/**
 * Responsible for computing the current [WindowMetrics2] of a given Android window.
 */
fun interface WindowMetricsCalculator {

    /**
     * Computes the [WindowMetrics2] for the current [activity].
     *
     * @param activity The [Activity] to compute [WindowMetrics2] for.
     * @return The current metrics of the [activity]'s window.
     */
    fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics2

    companion object {

        /**
         * One instance shared by every getOrCreate caller.
         */
        private val calculatorImpl: WindowMetricsCalculator = WindowMetricsCalculatorImpl()

        /**
         * Wraps the default calculator; returns it unchanged.
         */
        private var factory: (calculator: WindowMetricsCalculator) -> WindowMetricsCalculator =
            { it }

        /**
         * Passes the shared default through factory; with the identity factory this returns
         * calculatorImpl itself, not a new object.
         */
        internal fun getOrCreate(): WindowMetricsCalculator {
            return factory(calculatorImpl)
        }
    }
}
