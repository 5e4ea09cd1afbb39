/*
 * Narrows the inherited activity lookup to AppNavigationActivity and throws IllegalStateException
 * when the host activity is any other type.
 */
package app.main

import de.renrifen.mad.core.fragment.BaseNavigationDialogFragment

abstract class AppDialogFragment : BaseNavigationDialogFragment() {

    override fun getBaseActivity(): AppNavigationActivity {
        return (requireActivity() as? AppNavigationActivity) ?: throw IllegalStateException("Fragment is not attached to a BaseActivity.")
    }
}
