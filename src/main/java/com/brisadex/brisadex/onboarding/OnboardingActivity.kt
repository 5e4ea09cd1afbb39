/*
 * Hosts onboarding as a single tab whose root is CountrySelectFragment, inside the coordinator
 * layout of activity_onboarding. It owns the MandatorViewModel that the onboarding fragments
 * share, and after a brand is chosen it restarts through its own view model with the selected
 * mandator and a "showCMP" extra.
 */
package com.brisadex.brisadex.onboarding

import android.os.Bundle
import android.os.Handler
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.locator2.AppComponent
import app.main.AppNavigationActivity
import app.main.BaseToolbarFragment
import app.ui.binding.CoordinatorBindingBase
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import ui.mandator.MandatorViewModel

class OnboardingActivity : AppNavigationActivity() {
    private var mandatorViewModel: MandatorViewModel? = null
    override val tabCount = 1

    private var binding: CoordinatorBindingBase? = null


    override fun getRootFragment(index: Int): BaseToolbarFragment {
        return CountrySelectFragment.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        // A null binding ends in an IllegalStateException from error().
        tabContainerId = (binding?.coordinatorLayout ?: error("Missing tabContainer ID")).id

        mandatorViewModel = ViewModelProvider(this).get(MandatorViewModel::class.java)


    }

    override fun onCreateView() {

    }

    fun showCmpAfterDelay() {
        // The delay is the platform's medium animation duration plus 200 ms.
        Handler().postDelayed({ showCmp(this) }, resources.getInteger(android.R.integer.config_mediumAnimTime) + 200L)
    }

    companion object {
        /**
         * Does nothing when mandatorViewModel is null; the current mandator state may itself be
         * null and is passed through as is.
         */
        private fun showCmp(activity: OnboardingActivity) {
            activity.mandatorViewModel?.let {
                activity.getViewModel().restart(
                    it.mandatorState.value as Mandator?,
                    authSource = AppComponent.AuthSource.DATA,
                    activity = activity,
                    extras = bundleOf("showCMP" to true)
                )
            }
        }
    }

    override fun clearToolbar() {
        super.clearToolbar()
        binding = null
    }
}
