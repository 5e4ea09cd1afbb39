/*
 * Reuses the location selector's list to change the market from the settings screen. onCreateView
 * binds the inherited adapter into a layout without a toolbar, and picking an entry goes to
 * applyMandator. That override asks for confirmation first. Only on OK is the choice stored in the
 * view model and passed to the injected service's restart; cancel calls popFragment instead.
 */
package app.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.locator2.AppComponent
import app.locator2.RepositoryLocator
import app.ui.binding.ListFragmentBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.onboarding.LocationSelectorFragment
import com.brisadex.repositories.config.Mandator

class MandatorListFragment : LocationSelectorFragment() {
    override fun applyMandator(mandator: Mandator) {

        val isUsMarket = mandator.country == Mandator.US.country ||
            RepositoryLocator.instance.settingsRepository.getMandator().country == Mandator.US.country

        // The dialog reuses the market selector label as its title, so nothing changes until the
        // user answers it.
        AlertDialog.Builder(requireContext()).setMessage(R.string.label_market_change_warning)
            .setTitle(R.string.label_market_selector)
            .setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
                viewModel?.mandatorState?.value = mandator
                // The mandator state is set before restart is called, and restart receives the
                // chosen mandator, USER as the auth source and the base activity.
                getInjectedService().restart(mandator, authSource = AppComponent.AuthSource.USER, activity = getBaseActivity())
            }.setNegativeButton(android.R.string.cancel) { _: DialogInterface?, _: Int ->
                navigationProvider.popFragment()
            }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ListFragmentBinding>(
            inflater, R.layout.fragment_mandator_selection_no_toolbar, container, false
        )
        // The adapter is the one inherited from LocationSelectorFragment; a linear layout manager
        // shows the entries in a single vertical column.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = this@MandatorListFragment.adapter
        return binding.root
    }

    companion object {
        private const val TAG_KEY = "javaClass"

        fun createInstance(): MandatorListFragment {
            return MandatorListFragment()
        }
    }
}
