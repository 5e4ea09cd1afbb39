/*
 * Hosts the store locator as a tabbed navigation activity whose root fragment, for every tab
 * index, is a new StoreLocatorFragment; up navigation finishes the activity.
 */
package com.brisadex.brisadex.myhugoboss.storelocator

import androidx.databinding.DataBindingUtil
import app.main.AppNavigationActivity
import app.ui.binding.StoreLocatorBinding
import com.brisadex.brisadex.R
import de.renrifen.mad.core.fragment.BaseNavigationFragment

class StoreLocatorActivity : AppNavigationActivity() {

    override val tabCount = 4

    override fun getRootFragment(index: Int): BaseNavigationFragment {
        return StoreLocatorFragment.newInstance()
    }

    private var binding: StoreLocatorBinding? = null

    override fun onCreateView() {
        binding = DataBindingUtil.setContentView<StoreLocatorBinding>(this, R.layout.activity_store_locator)
        setSupportActionBar(binding?.toolbar)
        // Fails fast when the binding gives no coordinator, since fragments are placed into that
        // container.
        tabContainerId = binding?.coordinator?.id ?: throw IllegalStateException("Missing tabContainer ID")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
