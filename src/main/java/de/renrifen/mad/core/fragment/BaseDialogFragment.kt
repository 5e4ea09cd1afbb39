/*
 * Base dialog fragment that adds a fade-out dismissal and typed access to the hosting activity.
 */
package de.renrifen.mad.core.fragment

import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.DialogFragment
import de.renrifen.mad.core.activity.BaseActivity
import de.renrifen.mad.core.extensions.doOnAnimationEnd

open class BaseDialogFragment : DialogFragment() {

    private var isDismissing = false

    open fun dismissAnimated(animationDuration: Long = 1000) {
        // The flag is never reset, so repeat calls start no second fade; without a view, nothing
        // is dismissed.
        if (!isDismissing) {
            isDismissing = true
            view?.animate()
                ?.alpha(0f)
                ?.setDuration(animationDuration)
                ?.setInterpolator(AccelerateInterpolator())
                ?.doOnAnimationEnd { dismissAllowingStateLoss() }
        }
    }

    /**
     * Returns null when the host is not a BaseActivity.
     */
    open fun getBaseActivity() = activity as? BaseActivity
}
