/*
 * Shows a single info page chosen by the host of the data URI in the launching Intent. onPreCreate
 * maps the host to an InfoFragment.ContentType and stores it in a ValueViewModel before calling
 * the base class. getRootFragment later reads that value for the one tab and throws if no host
 * matched. onCreateView sets the layout and toolbar and gives the base class the id of the
 * container for the tab.
 */
package com.brisadex.brisadex.common.consentManager

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.info.InfoFragment
import app.main.AppNavigationActivity
import app.ui.binding.CoordinatorToolbarBindingImpl
import app.viewmodel.ValueViewModel
import com.brisadex.brisadex.R
import de.renrifen.mad.core.fragment.BaseNavigationFragment

class UsercentricsConsentManagerActivity : AppNavigationActivity() {
    private val viewModel by lazy { ViewModelProvider(this).get(ValueViewModel::class.java) }
    private lateinit var viewBinding: CoordinatorToolbarBindingImpl

    override val tabCount = 1
    override val navIconResId: Int?
        get() = R.drawable.ic_close

    override fun handleUpNavigation(): Boolean {
        // On the root fragment, the up (close) icon acts like back and leaves the activity.
        if (navigationController?.isRootFragment == true) {
            onBackPressed()
            return true;
        }
        return super.handleUpNavigation()
    }

    override fun getRootFragment(idx: Int): BaseNavigationFragment {
        // Throws IllegalStateException when onPreCreate found no matching host.
        return InfoFragment.create(viewModel.value ?: error("UNKNOWN CONSENT MANAGER INTENT"))
    }

    override fun onCreateView() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_constent_manager)
        setSupportActionBar(viewBinding.toolbar)
        tabContainerId = viewBinding.tabContainer.id
    }

    override fun onPreCreate(savedInstanceState: Bundle?): Boolean {
        viewModel.value =
            when (intent.data?.host) {
                "imprint.shopapp.example" -> InfoFragment.ContentType.IMPRINT
                "privacyprotection.shopapp.example" -> InfoFragment.ContentType.PRIVACYSTORE
                "termsandconditions.shopapp.example" -> InfoFragment.ContentType.TERMSANDCONDITIONS
                "privacyprotectionstore.shopapp.example" -> InfoFragment.ContentType.PRIVACYSTORE
                "termsofuse.shopapp.example" -> InfoFragment.ContentType.TERMSOFUSE
                "termsandconditionsexperience.shopapp.example" -> InfoFragment.ContentType.TERMSANDCONDITIONSEXPERIENCE
                "privacyprotectionexperience.shopapp.example" -> InfoFragment.ContentType.PRIVACYEXPERIENCE

                else -> {
                    null
                }
            }
        return super.onPreCreate(savedInstanceState)
    }
}
