/*
 * Toolbar screen that hosts the server list. It inflates a container layout, places a new
 * ServerListFragment into it and reports a page type, screen name and screen id through the base
 * fragment's overrides.
 */
package server.selection

import app.analytics4.PageType
import app.main.BaseToolbarFragment
import app.locator2.RepositoryLocator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisadex.brisadex.loyalty.R

class ServerSelectionFragment : BaseToolbarFragment() {

    companion object {
        fun newInstance() = ServerSelectionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_server_selection_hmmh,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation; replace swaps out any list fragment already in the
        // container instead of adding a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.server_selection_container, ServerListFragment.newInstance())
            .commit()
    }

    override fun getScreenModel(): app.analytics4.PageType {
        return app.analytics4.PageType.MY_ACCOUNT
    }

    /**
     * Built from the mandator's lowercased country, so a country of "DE" gives
     * "/de/ServerSelectionFragment".
     */
    override fun getScreenName(): String {
        return "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase()}/ServerSelectionFragment"
    }

    override fun getScreenId(): String {
        return "ServerSelectionFragment"
    }
}
