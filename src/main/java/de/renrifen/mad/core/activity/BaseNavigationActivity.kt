/*
 * Base for activities that keep a fragment stack per tab and route every navigation request to one
 * FragmentNavigationController. onCreate only runs the onPreCreate gate. The controller is built
 * in onPostCreate, after the subclass's onCreateView has set tabContainerId. Until then it is
 * null, and every call through ?. does nothing. Stack operations first hide the keyboard and, when
 * no options are given, fall back to the current fragment's default stack options.
 */
package de.renrifen.mad.core.activity

import android.os.Bundle
import android.view.View
import de.renrifen.mad.core.fragment.BaseNavigationDialogFragment
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import de.renrifen.mad.core.navigation.FragmentNavigationController
import de.renrifen.mad.core.navigation.NavigationProvider
import de.renrifen.mad.core.navigation.TransactionOptions
import kotlin.reflect.KClass

abstract class BaseNavigationActivity : BaseActivity(),
    NavigationProvider,
    FragmentNavigationController.RootFragmentListener,
    FragmentNavigationController.TransactionListener {

    /**
     * A [FragmentNavigationController] which handles the navigation stack for this activity.
     */
    protected var navigationController: FragmentNavigationController? = null

    /**
     * This is the id of the container inside the content view ([onCreateView()]).
     * This **must** be always set!
     */
    protected var tabContainerId = View.NO_ID

    /**
     * The tab which is selected when the navigation controller is created.
     */
    open val defaultTab: Int = 0

    /**
     * Passed with this activity as root fragment listener, so the controller knows how many tab
     * roots to ask for.
     */
    abstract val tabCount: Int

    /**
     * Sets up the view of this activity; it must set [tabContainerId].
     */
    abstract fun onCreateView()

    /**
     * Returning false makes onCreate finish the activity and return before anything else; the
     * default lets creation go on.
     */
    open fun onPreCreate(savedInstanceState: Bundle?): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!onPreCreate(savedInstanceState)) {
            finish()
            return
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The subclass sets up its layout here and must assign tabContainerId before the check
        // below.
        onCreateView()

        // Fails loudly instead of building a controller with no container to place fragments in.
        if (tabContainerId == View.NO_ID) {
            throw IllegalStateException("Missing tabContainerId! Did you set the tabContainerId?")
        }

        // Passing savedInstanceState lets the controller rebuild its stacks after recreation, and
        // defaultTab picks the tab shown first.
        this.navigationController = FragmentNavigationController.Builder(
            savedInstanceState = savedInstanceState,
            fragmentManager = supportFragmentManager,
            fragmentContainerId = tabContainerId
        )
            .rootFragmentListener(this, tabCount)
            .transactionListener(this)
            .selectedTabIndex(defaultTab)
            .build()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the controller's stack state; nothing is written if onPostCreate never built it.
        this.navigationController?.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        closeKeyboard()
        // The current fragment gets the first chance at back. A null controller or fragment makes
        // the comparison false, so handling continues below.
        if (this.navigationController?.currentFragment?.onBackPressed() == true) {
            // The event is already consumed.
            return
        }

        // Only an explicit false pops. A null controller compares as not equal to false, so back
        // then falls through to the default activity behavior.
        if (this.navigationController?.isRootFragment == false) {
            // Back will step back in navigation stack and not close this activity.
            this.popFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Explicit options win. Otherwise the current fragment's default stack options are used, and
     * null is passed when there is no fragment.
     */
    override fun pushFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions?) {
        closeKeyboard()
        navigationController?.pushFragment(
            fragment = fragment,
            transactionOptions = transactionOptions ?: this.navigationController?.currentFragment?.defaultStackTransactionOptions?.build()
        )
    }

    override fun popFragment(transactionOptions: TransactionOptions?) {
        closeKeyboard()
        navigationController?.popFragment(
            transactionOptions = transactionOptions ?: this.navigationController?.currentFragment?.defaultStackTransactionOptions?.build()
        )
    }

    /**
     * Reports false when the controller does not exist yet, and otherwise returns the controller's
     * answer.
     */
    override fun popFragments(until: Class<*>, transactionOptions: TransactionOptions?): Boolean {
        closeKeyboard()
        return navigationController?.popFragments(
            until = until,
            transactionOptions = transactionOptions ?: this.navigationController?.currentFragment?.defaultStackTransactionOptions?.build()
        ) ?: false
    }

    override fun popFragmentsUntilInstance(untilInstance: Class<*>, transactionOptions: TransactionOptions?): Boolean {
        closeKeyboard()
        return navigationController?.popFragmentsUntilInstance(
            untilInstance = untilInstance,
            transactionOptions = transactionOptions ?: this.navigationController?.currentFragment?.defaultStackTransactionOptions?.build()
        ) ?: false
    }

    override fun clearStack(transactionOptions: TransactionOptions?) {
        closeKeyboard()
        navigationController?.clearStack(
            transactionOptions = transactionOptions ?: this.navigationController?.currentFragment?.defaultStackTransactionOptions?.build()
        )
    }

    override fun replaceFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions?) {
        closeKeyboard()
        navigationController?.replaceFragment(
            fragment = fragment,
            transactionOptions = transactionOptions ?: this.navigationController?.currentFragment?.defaultStackTransactionOptions?.build()
        )
    }

    /**
     * Unlike the stack calls, a tab switch without options uses the NONE template rather than the
     * current fragment's defaults.
     */
    override fun switchTab(index: Int, transactionOptions: TransactionOptions?) {
        closeKeyboard()
        navigationController?.switchTab(
            index = index,
            transactionOptions = transactionOptions ?: TransactionOptions.Templates.NONE.build()
        )
    }

    /**
     * The dialog calls below leave the keyboard as it is and just forward to the controller.
     */
    override fun showDialogFragment(dialogFragment: BaseNavigationDialogFragment) {
        navigationController?.showDialogFragment(dialogFragment)
    }

    override fun <T : BaseNavigationDialogFragment> popDialogFragment(clazz: KClass<T>?) {
        navigationController?.popDialogFragment(clazz)
    }

    override fun <T : BaseNavigationDialogFragment> getDialogFragment(clazz: KClass<T>?): T? =
        navigationController?.getDialogFragment(clazz)

    override fun clearDialogFragments() {
        navigationController?.clearDialogFragments()
    }
}
