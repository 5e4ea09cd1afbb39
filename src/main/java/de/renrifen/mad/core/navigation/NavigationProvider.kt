package de.renrifen.mad.core.navigation

import de.renrifen.mad.core.fragment.BaseNavigationDialogFragment
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import kotlin.reflect.KClass

/**
 * This interface provides navigation methods for navigating between fragments and showing dialog fragments.
 *
 * Do not mix your use of the [FragmentManager] with this class.
 *
 * The methods imitate the [FragmentManager]. The provided [TransactionOptions] can be passed
 * to customize a navigation transaction.
 */
interface NavigationProvider {

    /**
     * Retrieves the existing [BaseNavigationDialogFragment] with the specified class
     * from the [FragmentManager].
     *
     * @param clazz Take the existing instance from the [FragmentManager], if the [clazz] matches.
     *
     * @return The existing [BaseNavigationDialogFragment], or null if not found, it does not match.
     */
    fun <T : BaseNavigationDialogFragment> getDialogFragment(clazz: KClass<T>? = null): T?

    /**
     * Pops the top [BaseNavigationDialogFragment].
     *
     * @param clazz Pop the dialog only, if the fragment is of type [clazz] .
     */
    fun <T : BaseNavigationDialogFragment> popDialogFragment(clazz: KClass<T>? = null)

    /**
     * Clears all [BaseNavigationDialogFragment]s from the [FragmentManager].
     */
    fun clearDialogFragments()

    /**
     * Pushes a [BaseNavigationFragment] onto the [FragmentManager] back stack.
     *
     * @param fragment The fragment to push.
     * @param transactionOptions Options for navigation transaction
     */
    fun pushFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions? = null)

    /**
     * Pops the top [BaseNavigationFragment] off the [FragmentManager] back stack.
     *
     * @param transactionOptions Options for navigation transaction
     */
    fun popFragment(transactionOptions: TransactionOptions? = null)

    /**
     * Pops [BaseNavigationFragment]s off the back stack up to and including the specified [until] fragment class.
     *
     * @param until The [BaseNavigationFragment] to pop off the stack up to and including.
     * @param transactionOptions Options for navigation transaction
     *
     * @return true if [until] is in backstack and could be removed
     */
    fun popFragments(until: Class<*>, transactionOptions: TransactionOptions? = null): Boolean

    /**
     * Pops [BaseNavigationFragment]s off the back stack up to the first instance specified [untilInstance].
     *
     * @param untilInstance Pop all fragments until the first occurrence of this class.
     * @param transactionOptions Options for navigation transaction
     *
     * @return true if [untilInstance] is in backstack and could be removed
     */
    fun popFragmentsUntilInstance(untilInstance: Class<*>, transactionOptions: TransactionOptions? = null): Boolean

    /**
     * Clears all [BaseNavigationFragment]s from the [FragmentManager] back stack.
     *
     * @param transactionOptions Options for navigation transaction
     */
    fun clearStack(transactionOptions: TransactionOptions? = null)

    /**
     * Replaces one fragment against another and transitions.
     *
     * @param fragment The fragment to add.
     * @param transactionOptions Options for navigation transaction
     */
    fun replaceFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions? = null)

    /**
     * Shows a [BaseNavigationDialogFragment] as a dialog.
     *
     * @param dialogFragment The fragment to show.
     */
    fun showDialogFragment(dialogFragment: BaseNavigationDialogFragment)

    /**
     * Switches to the navigation stack at [index].
     *
     * @param index The index of the stack.
     * @param transactionOptions Options for navigation transaction
     */
    fun switchTab(index: Int, transactionOptions: TransactionOptions? = null)
}
