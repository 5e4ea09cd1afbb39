/*
 * Lets a dialog fragment act as a NavigationProvider by forwarding every navigation call to a
 * provider it resolves in onAttach. navigationProvider is lateinit, so a forwarded call made
 * before onAttach throws. Only this class can set it.
 */
package de.renrifen.mad.core.fragment

import android.content.Context
import de.renrifen.mad.core.navigation.NavigationProvider
import de.renrifen.mad.core.navigation.TransactionOptions
import kotlin.reflect.KClass

open class BaseNavigationDialogFragment : BaseDialogFragment(), NavigationProvider {

    lateinit var navigationProvider: NavigationProvider
        private set

    override fun clearDialogFragments() = navigationProvider.clearDialogFragments()

    override fun clearStack(transactionOptions: TransactionOptions?) = navigationProvider.clearStack(transactionOptions)

    override fun <T : BaseNavigationDialogFragment> getDialogFragment(clazz: KClass<T>?): T? =
        navigationProvider.getDialogFragment(clazz)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is tried first and the parent fragment second. For example, if the
        // activity is not a NavigationProvider but the fragment that shows the dialog is, that
        // fragment becomes the provider. If neither is a provider, attaching fails with
        // IllegalStateException.
        navigationProvider = context as? NavigationProvider?
            ?: parentFragment as? NavigationProvider?
                    ?: throw IllegalStateException("Did not attach to NavigationProvider")
    }

    override fun <T : BaseNavigationDialogFragment> popDialogFragment(clazz: KClass<T>?) =
        navigationProvider.popDialogFragment(clazz)

    override fun popFragment(transactionOptions: TransactionOptions?) = navigationProvider.popFragment(transactionOptions)

    /**
     * Returns the provider's Boolean unchanged, so the result depends on the provider's own stack.
     */
    override fun popFragments(until: Class<*>, transactionOptions: TransactionOptions?): Boolean =
        navigationProvider.popFragments(until, transactionOptions)

    override fun popFragmentsUntilInstance(
        untilInstance: Class<*>,
        transactionOptions: TransactionOptions?
    ): Boolean =
        navigationProvider.popFragmentsUntilInstance(untilInstance, transactionOptions)

    override fun pushFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions?) =
        navigationProvider.pushFragment(fragment, transactionOptions)

    override fun replaceFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions?) =
        navigationProvider.replaceFragment(fragment, transactionOptions)

    override fun showDialogFragment(dialogFragment: BaseNavigationDialogFragment) =
        navigationProvider.showDialogFragment(dialogFragment)

    override fun switchTab(index: Int, transactionOptions: TransactionOptions?) =
        navigationProvider.switchTab(index, transactionOptions)
}
