/*
 * Drives a two-tab navigation activity through pushes, pops, tab switches, a back press, a stack
 * clear, a replace and a recreation. After each step it checks the top fragment, and at the end it
 * checks the activity's log of tab and fragment transactions. The activity records each callback
 * as a string, so the final list also shows which calls log nothing.
 */
package de.renrifen.mad.core.navigation

import android.os.Bundle
import android.widget.FrameLayout
import de.renrifen.mad.core.activity.BaseNavigationActivity
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The back stack of each tab, as a navigation activity and its fragments drive it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentNavigationControllerTest {

    class Root : BaseNavigationFragment()
    class First : BaseNavigationFragment()
    class Second : BaseNavigationFragment()
    class Third : BaseNavigationFragment()

    /**
     * Each tab gets a fresh Root. Every transaction callback appends to transactions, which
     * belongs to this instance only, so the recreated activity starts with an empty log.
     */
    class NavActivity : BaseNavigationActivity() {
        override val tabCount = 2
        val transactions = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate so that it is in place when the
            // base class builds the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onCreateView() {
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            tabContainerId = CONTAINER
        }

        override fun getRootFragment(index: Int): BaseNavigationFragment = Root()

        override fun onTabTransaction(fragment: BaseNavigationFragment, position: Int) {
            transactions += "tab $position"
        }

        override fun onFragmentTransaction(fragment: BaseNavigationFragment, transactionType: FragmentNavigationController.TransactionType) {
            transactions += "${transactionType.name} ${fragment.javaClass.simpleName}"
        }

        val top get() = navigationController?.currentFragment
        val current get() = top?.javaClass?.simpleName
        val isRoot get() = navigationController!!.isRootFragment
    }

    @Test
    fun backStackPerTab() {
        val controller = Robolectric.buildActivity(NavActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("Root", activity.current)
        assertTrue(activity.isRoot)

        activity.pushFragment(First())
        activity.pushFragment(Second())
        activity.pushFragment(First())
        assertTrue(activity.popFragmentsUntilInstance(Second::class.java))
        assertEquals("Second", activity.current)

        // A fragment pushed by a fragment goes through the activity.
        activity.top!!.pushFragment(Third())
        // The stack is Root, First, Second, Third; popping back to First logs POP with the
        // fragment left on top.
        assertTrue(activity.popFragments(First::class.java))
        assertEquals("First", activity.current)
        // Third is no longer on the stack, so this call returns false and logs nothing.
        assertFalse(activity.popFragments(Third::class.java))

        activity.switchTab(1)
        assertEquals("Root", activity.current)
        activity.switchTab(0)
        assertEquals("First", activity.current)

        activity.onBackPressed()
        assertEquals("Root", activity.current)
        assertTrue(activity.isRoot)
        // Popping at the root changes nothing and adds no log entry.
        activity.popFragment()
        assertEquals("Root", activity.current)

        activity.pushFragment(Second())
        activity.pushFragment(Third())
        activity.clearStack()
        assertEquals("Root", activity.current)
        // Replace swaps out the root itself: after recreation, tab 0 shows Third and isRoot holds.
        activity.replaceFragment(Third())
        assertEquals("Third", activity.current)
        assertEquals(
            listOf("tab 0", "PUSH First", "PUSH Second", "PUSH First", "POP Second", "PUSH Third", "POP First",
                "tab 1", "tab 0", "POP Root", "PUSH Second", "PUSH Third", "POP Root", "REPLACE Third"),
            activity.transactions
        )

        // The stacks come back after the activity is recreated.
        activity.switchTab(1)
        activity.pushFragment(Second())
        // Tab 1 stays selected across the recreation, with Second on top.
        val recreated = controller.recreate().get()
        assertEquals("Second", recreated.current)
        recreated.switchTab(0)
        assertEquals("Third", recreated.current)
        assertTrue(recreated.isRoot)
    }

    private companion object {
        /**
         * A fixed id makes the container created again after recreation match the one the restored
         * fragments were added to.
         */
        const val CONTAINER = 0x7f0fff01
    }
}
