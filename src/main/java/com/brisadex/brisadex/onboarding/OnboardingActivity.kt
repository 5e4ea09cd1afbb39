package com.brisadex.brisadex.onboarding

import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.bundle.BundleFactory
import app.locator2.AppComponent
import app.main.AppNavigationActivity
import app.main.BaseToolbarFragment
import app.pair.PairFactory
import app.ui.binding.CoordinatorBindingBase
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import ui.mandator.MandatorViewModel

class OnboardingActivity : AppNavigationActivity() {
    private var mandatorViewModel: MandatorViewModel? = null
    private val tabCount = 1

    private var binding: CoordinatorBindingBase? = null


    override fun getTabCount(): Int {
        return tabCount
    }

    override fun getRootFragment(index: Int): BaseToolbarFragment {
        return CountryConfirmFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coordinator_base)
        tabContainerId = (binding?.tabContainer ?: error("Missing tabContainer ID")).id

        mandatorViewModel = ViewModelProvider(this).get(MandatorViewModel::class.java)


    }

    override fun onCreateView() {

    }

    fun showCmpAfterDelay() {
        Handler().postDelayed({ showCmp(this) }, resources.getInteger(R.integer.config_mediumAnimTime) + 200L)
    }

    companion object {
        private fun showCmp(activity: OnboardingActivity) {
            activity.mandatorViewModel?.let {
                activity.viewModel.restart(
                    it.mandatorState.value as Mandator?,
                    source = AppComponent.AuthSource.DATA,
                    activity = activity,
                    extras = BundleFactory.bundleOf(PairFactory.create("showCMP", true))
                )
            }
        }
    }

    override fun clearToolbar() {
        super.clearToolbar()
        binding = null
    }
}
