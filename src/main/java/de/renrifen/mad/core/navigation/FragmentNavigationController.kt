package de.renrifen.mad.core.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import de.renrifen.mad.core.fragment.BaseNavigationDialogFragment
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import kotlin.reflect.KClass

// Logging tag.
private const val TAG = "FragmentNavigationController"

/**
 * Keeps one stack of [BaseNavigationFragment]s per tab in [fragmentContainerId]. Only the top
 * fragment of the selected stack is attached; the others stay in the [FragmentManager] detached.
 * The stacks are kept as fragment tags, so they survive the recreation of the activity through
 * [onSaveInstanceState].
 */
class FragmentNavigationController private constructor(builder: Builder) {

    interface RootFragmentListener {
        fun getRootFragment(index: Int): BaseNavigationFragment
    }

    interface TransactionListener {
        fun onTabTransaction(fragment: BaseNavigationFragment, position: Int)
        fun onFragmentTransaction(fragment: BaseNavigationFragment, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    class Builder(
        internal val savedInstanceState: Bundle?,
        internal val fragmentManager: FragmentManager,
        internal val fragmentContainerId: Int
    ) {
        internal var rootFragmentListener: RootFragmentListener? = null
        internal var tabCount = 1
        internal var transactionListener: TransactionListener? = null
        internal var selectedTabIndex = 0

        fun rootFragmentListener(listener: RootFragmentListener, tabCount: Int) = apply {
            this.rootFragmentListener = listener
            this.tabCount = tabCount
        }

        fun transactionListener(listener: TransactionListener) = apply { this.transactionListener = listener }

        fun selectedTabIndex(index: Int) = apply { this.selectedTabIndex = index }

        fun build() = FragmentNavigationController(this)
    }

    private val fragmentManager = builder.fragmentManager
    private val containerId = builder.fragmentContainerId
    private val rootFragmentListener = builder.rootFragmentListener
    private val transactionListener = builder.transactionListener
    private val stacks: List<ArrayList<String>> = List(builder.tabCount) { ArrayList() }
    private val dialogTags = ArrayList<String>()
    private var tagCount = 0

    /** True while a transaction of ours runs: the fragment manager takes no other until it ends. */
    private var executing = false
    private val deferred = ArrayList<() -> Unit>()

    /** The index of the stack that is shown. */
    var currentStackIndex: Int = builder.selectedTabIndex
        private set

    init {
        val state = builder.savedInstanceState
        if (state != null && state.containsKey(KEY_INDEX)) {
            currentStackIndex = state.getInt(KEY_INDEX)
            tagCount = state.getInt(KEY_TAG_COUNT)
            stacks.forEachIndexed { index, stack -> state.getStringArrayList(KEY_STACK + index)?.let { stack.addAll(it) } }
            state.getStringArrayList(KEY_DIALOGS)?.let { dialogTags.addAll(it) }
        } else {
            switchTab(currentStackIndex)
        }
    }

    private val currentStack get() = stacks[currentStackIndex]

    /** The fragment on top of the current stack. */
    val currentFragment: BaseNavigationFragment?
        get() = currentStack.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) as? BaseNavigationFragment }

    /** True while the current stack holds no more than its root fragment. */
    val isRootFragment: Boolean
        get() = currentStack.size <= 1

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_INDEX, currentStackIndex)
        outState.putInt(KEY_TAG_COUNT, tagCount)
        stacks.forEachIndexed { index, stack -> outState.putStringArrayList(KEY_STACK + index, ArrayList(stack)) }
        outState.putStringArrayList(KEY_DIALOGS, ArrayList(dialogTags))
    }

    fun switchTab(index: Int, transactionOptions: TransactionOptions? = null) {
        if (index !in stacks.indices) throw IndexOutOfBoundsException("Can't switch to tab $index of ${stacks.size}")
        val transaction = beginTransaction(transactionOptions, false)
        currentFragment?.let { transaction.detach(it) }
        currentStackIndex = index
        val fragment = currentFragment
        if (fragment != null) {
            transaction.attach(fragment)
            commitNow(transaction)
        } else {
            // A stack is filled with its root fragment the first time it is shown.
            val root = rootFragmentListener?.getRootFragment(index) ?: throw IllegalStateException("No root fragment for tab $index")
            currentStack.clear()
            add(transaction, root)
            commitNow(transaction)
        }
        currentFragment?.let { transactionListener?.onTabTransaction(it, index) }
    }

    fun pushFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions? = null) {
        val transaction = beginTransaction(transactionOptions, false)
        currentFragment?.let { transaction.detach(it) }
        add(transaction, fragment)
        commitNow(transaction)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    /** Pops the top fragment; the root fragment of a stack is never popped. */
    fun popFragment(transactionOptions: TransactionOptions? = null) {
        popFragments(1, transactionOptions)
    }

    /**
     * Pops fragments until the topmost one of class [until] is on top.
     * @return false (and pops nothing) if no fragment above the root is of that class.
     */
    fun popFragments(until: Class<*>, transactionOptions: TransactionOptions? = null): Boolean {
        val position = indexOfLast(until)
        if (position < 1) return false
        popFragments(currentStack.size - 1 - position, transactionOptions)
        return true
    }

    /**
     * Pops fragments until the topmost one of class [untilInstance] is on top.
     * @return false (and pops nothing) if the stack holds no fragment of that class.
     */
    fun popFragmentsUntilInstance(untilInstance: Class<*>, transactionOptions: TransactionOptions? = null): Boolean {
        val position = indexOfLast(untilInstance)
        if (position < 0) return false
        popFragments(currentStack.size - 1 - position, transactionOptions)
        return true
    }

    /** Pops every fragment of the current stack but its root. */
    fun clearStack(transactionOptions: TransactionOptions? = null) {
        popFragments(currentStack.size - 1, transactionOptions)
    }

    /** Puts [fragment] in the place of the top fragment of the current stack. */
    fun replaceFragment(fragment: BaseNavigationFragment, transactionOptions: TransactionOptions? = null) {
        val transaction = beginTransaction(transactionOptions, false)
        currentFragment?.let { transaction.remove(it) }
        currentStack.removeLastOrNull()
        add(transaction, fragment)
        commitNow(transaction)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.REPLACE)
    }

    fun showDialogFragment(dialogFragment: BaseNavigationDialogFragment) {
        val tag = nextTag(dialogFragment)
        dialogFragment.showNow(fragmentManager, tag)
        dialogTags.add(tag)
    }

    /** The topmost dialog shown, if it is of class [clazz] (any class when null). */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseNavigationDialogFragment> getDialogFragment(clazz: KClass<T>? = null): T? {
        // Dialogs the user closed are no longer in the fragment manager and are skipped.
        dialogTags.retainAll { fragmentManager.findFragmentByTag(it) != null }
        val dialog = dialogTags.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) } ?: return null
        return if (clazz == null || clazz.isInstance(dialog)) dialog as T else null
    }

    fun <T : BaseNavigationDialogFragment> popDialogFragment(clazz: KClass<T>? = null) {
        getDialogFragment(clazz)?.let {
            it.dismissNow()
            dialogTags.remove(it.tag)
        }
    }

    fun clearDialogFragments() {
        while (getDialogFragment<BaseNavigationDialogFragment>() != null) {
            popDialogFragment<BaseNavigationDialogFragment>()
        }
    }

    private fun popFragments(count: Int, transactionOptions: TransactionOptions?) {
        // asked for by a screen that one of ours brings back (a result it delivers as it starts): after that one
        if (executing) {
            deferred.add { popFragments(count, transactionOptions) }
            return
        }
        val popCount = minOf(count, currentStack.size - 1)
        if (popCount <= 0) return
        val transaction = beginTransaction(transactionOptions, true)
        repeat(popCount) {
            fragmentManager.findFragmentByTag(currentStack.removeAt(currentStack.size - 1))?.let { transaction.remove(it) }
        }
        val top = fragmentManager.findFragmentByTag(currentStack.last())
        top?.let { transaction.attach(it) }
        commitNow(transaction)
        (top as? BaseNavigationFragment)?.let { transactionListener?.onFragmentTransaction(it, TransactionType.POP) }
    }

    private fun commitNow(transaction: FragmentTransaction) {
        executing = true
        try {
            transaction.commitNow()
        } finally {
            executing = false
        }
        while (deferred.isNotEmpty()) deferred.removeAt(0)()
    }

    private fun indexOfLast(clazz: Class<*>) =
        currentStack.indexOfLast { tag -> fragmentManager.findFragmentByTag(tag)?.let { it.javaClass == clazz } == true }

    private fun add(transaction: FragmentTransaction, fragment: BaseNavigationFragment) {
        val tag = nextTag(fragment)
        transaction.add(containerId, fragment, tag)
        currentStack.add(tag)
    }

    private fun nextTag(fragment: Any) = fragment.javaClass.name + ++tagCount

    private fun beginTransaction(options: TransactionOptions?, pop: Boolean): FragmentTransaction {
        val transaction = fragmentManager.beginTransaction()
        options?.let {
            if (pop) transaction.setCustomAnimations(it.popEnterAnimation, it.popExitAnimation)
            else transaction.setCustomAnimations(it.enterAnimation, it.exitAnimation, it.popEnterAnimation, it.popExitAnimation)
        }
        return transaction
    }

    private companion object {
        const val KEY_INDEX = "$TAG.index"
        const val KEY_TAG_COUNT = "$TAG.tagCount"
        const val KEY_STACK = "$TAG.stack"
        const val KEY_DIALOGS = "$TAG.dialogs"
    }
}
