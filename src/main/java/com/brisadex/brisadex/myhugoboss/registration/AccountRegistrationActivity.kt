/*
 * Hosts account registration as a one-tab navigation activity whose root RegistrationFragment is
 * set up from the launching intent's data URI. The returnToPrevious query parameter is read twice:
 * once to build the root fragment, and again on each back press, where true finishes the activity
 * and anything else navigates up. The toolbar's home item feeds into that same back handling.
 */
package com.brisadex.brisadex.myhugoboss.registration

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.main.AppNavigationActivity
import app.ui.binding.CoordinatorToolbarBinding
import com.brisadex.brisadex.R
import de.renrifen.mad.core.fragment.BaseNavigationFragment

class AccountRegistrationActivity : AppNavigationActivity() {
    override val tabCount = 1

    override fun getRootFragment(index: Int): BaseNavigationFragment {
        // A missing data URI or parameter falls back to "APP2001".
        val regSourcId = intent.data?.getQueryParameter("regSourceId") ?: "APP2001"
        // toBooleanStrictOrNull accepts only an exact "true" or "false", so "TRUE" or "1" becomes
        // null and then false.
        val returnToPrevious = intent.data?.getQueryParameter("returnToPrevious")?.toBooleanStrictOrNull() ?: false
        return RegistrationFragment.newInstance(returnToPrevious, regSourcId)
    }

    private var binding: CoordinatorToolbarBinding? = null

    override val navIconResId: Int? = R.drawable.ic_close

    override fun onCreateView()
    {
        binding = DataBindingUtil.setContentView<CoordinatorToolbarBinding>(this, R.layout.activity_account_registration)
        setSupportActionBar(binding?.toolbar)
        tabContainerId = binding?.coordinator?.id ?: throw IllegalStateException("Missing tabContainer ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                val returnToPrevious = intent.data?.getQueryParameter("returnToPrevious")?.toBooleanStrictOrNull() == true

                if (returnToPrevious) {
                    finish()
                } else {
                    onNavigateUp()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == android.R.id.home)
        {
            // This goes through the back dispatcher, so the close icon follows the same
            // returnToPrevious rule as system back.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun clearToolbar()
    {
        super.clearToolbar()
        binding = null
    }

    companion object
}
