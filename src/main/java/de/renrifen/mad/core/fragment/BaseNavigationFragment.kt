/*
 * Base for navigable screens. It forwards every NavigationProvider call to a provider resolved in
 * onAttach and adds back and up hooks. Because the class is itself a NavigationProvider, a child
 * fragment can use it as its provider, but only when the host context is not a NavigationProvider,
 * since the context is tried first.
 */
package de.renrifen.mad.core.fragment

import android.content.Context
import de.renrifen.mad.core.navigation.NavigationProvider
import de.renrifen.mad.core.navigation.TransactionOptions
import kotlin.reflect.KClass

open class BaseNavigationFragment : BaseFragment(), NavigationProvider {

    lateinit var navigationProvider: NavigationProvider
        private set

    /**
     * Holds a Builder rather than built options. It starts from the NONE template and subclasses
     * may override it.
     */
    open var defaultStackTransactionOptions: TransactionOptions.Builder = TransactionOptions.Templates.NONE

    override fun clearDialogFragments() = navigationProvider.clearDialogFragments()

    override fun clearStack(transactionOptions: TransactionOptions?) {
        navigationProvider.clearStack(transactionOptions)
    }

    override fun <T : BaseNavigationDialogFragment> getDialogFragment(clazz: KClass<T>?): T? =
        navigationProvider.getDialogFragment(clazz)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the context nor the parent fragment implements NavigationProvider, attach
        // fails with IllegalStateException.
        navigationProvider = context as? NavigationProvider?
            ?: parentFragment as? NavigationProvider ?: throw IllegalStateException("Did not attach to NavigationProvider")
    }

    open fun onBackPressed(): Boolean {
        // Back goes to this fragment's own child stack first. With one or more entries, one is
        // popped and true means consumed. With zero entries, false lets the caller handle back.
        // popBackStack is asynchronous, so the stack shrinks only once the manager executes it.
        if (childFragmentManager.backStackEntryCount != 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    /** @return **Boolean**: *true*, if the event was consumed. */
    open fun onUpPressed(): Boolean = false

    override fun <T : BaseNavigationDialogFragment> popDialogFragment(clazz: KClass<T>?) =
        navigationProvider.popDialogFragment(clazz)

    override fun popFragment(transactionOptions: TransactionOptions?) =
        navigationProvider.popFragment(transactionOptions)

    override fun popFragments(until: Class<*>, transactionOptions: TransactionOptions?): Boolean =
        navigationProvider.popFragments(until, transactionOptions)

    override fun popFragmentsUntilInstance(
        untilInstance: Class<*>, transactionOptions: TransactionOptions?
    ): Boolean = navigationProvider.popFragmentsUntilInstance(untilInstance, transactionOptions)

    override fun pushFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions?) =
        navigationProvider.pushFragment(fragment, transactionOptions)

    override fun replaceFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions?) =
        navigationProvider.replaceFragment(fragment, transactionOptions)

    override fun showDialogFragment(dialogFragment: BaseNavigationDialogFragment) =
        navigationProvider.showDialogFragment(dialogFragment)

    override fun switchTab(index: Int, transactionOptions: TransactionOptions?) =
        navigationProvider.switchTab(index, transactionOptions)

}
