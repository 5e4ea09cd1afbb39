/*
 * Hosts the login screen as a one-tab navigation activity whose root fragment is configured from
 * the launching intent's data URI and extras. Back and up presses both close the keyboard first
 * and let the current fragment consume the event. Back pops non-root fragments, and at the root
 * both paths end in finishWithParentRedirect. onCreateView must run before navigation because it
 * sets tabContainerId from the inflated layout.
 */
package com.brisadex.brisadex.myhugoboss.login

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NavUtils
import androidx.databinding.DataBindingUtil
import app.main.AppNavigationActivity
import app.ui.binding.CoordinatorToolbarBinding2
import de.renrifen.mad.core.fragment.BaseNavigationFragment

class LoginActivity : AppNavigationActivity() {
    private var binding: CoordinatorToolbarBinding2? = null
    override val tabCount = 1
    private val navIconId = 2131231204

    /**
     * The "parentActivity" query parameter picks how the activity exits: any of the four listed
     * values finishes it and applies a pending transition, while any other value or a missing data
     * URI navigates up to the declared parent activity.
     */
    private fun finishWithParentRedirect() {
        val parentActivity = intent?.data?.getQueryParameter("parentActivity")
        val shouldAnimate = parentActivity in listOf(
            "app.product",
            "app.category",
            "checkout",
            "app.wishlist"
        )

        if (shouldAnimate) {
            finish()
            overridePendingTransition(2130771980, 2130772014)
        } else {
            NavUtils.navigateUpFromSameTask(this)
        }
    }

    override val navIconResId: Int? = navIconId

    override fun clearToolbar() {
        super.clearToolbar()
        binding = null
    }

    override fun handleUpNavigation(): Boolean {
        closeKeyboard()

        // A fragment returning true from onUpPressed has handled the press, so the activity stays
        // open.
        if (navigationController?.currentFragment?.onUpPressed() == true) {
            return true
        }

        finishWithParentRedirect()
        return true
    }

    override fun getRootFragment(index: Int): BaseNavigationFragment {
        // A missing parameter, or any value other than exactly "true" or "false", gives null from
        // toBooleanStrictOrNull and falls back to false.
        val returnToLogin = intent.data
            ?.getQueryParameter("returnToPrevious")
            ?.toBooleanStrictOrNull()
            ?: false

        // Registration is shown unless the caller explicitly passes false.
        val showRegistration = intent.getBooleanExtra("KEY_SHOW_REGISTRATION", true)

        return LoginFragment2.newInstance(
            false,
            false,
            null,
            true,
            returnToLogin,
            showRegistration
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@LoginActivity.closeKeyboard()

                if (this@LoginActivity.navigationController?.currentFragment?.onBackPressed() == true) {
                    return
                }

                // With no navigation controller the comparison with false fails, so the activity
                // exits instead of popping.
                if (this@LoginActivity.navigationController?.isRootFragment == false) {
                    this@LoginActivity.popFragment()
                } else {
                    finishWithParentRedirect()
                }
            }
        })
    }

    override fun onCreateView() {
        binding = DataBindingUtil.setContentView(
            this,
            2131558447
        )

        setSupportActionBar(binding?.toolbar)

        // Throws when the binding or fallbackLayout is missing, so a layout without it fails at
        // creation.
        tabContainerId = binding?.fallbackLayout?.id ?: throw IllegalStateException("Missing tabContainer ID")
    }
}
