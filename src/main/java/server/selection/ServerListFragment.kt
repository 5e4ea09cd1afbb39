/*
 * Lists the current mandator's server configurations and, when one is tapped, stores its
 * environment and restarts the app with it. onCreate builds the adapter and its items once per
 * fragment instance, onCreateView inflates the binding, and onViewCreated attaches the adapter.
 * The adapter therefore outlives view recreation, while the binding is dropped in onDestroyView.
 */
package server.selection

import app.locator2.AppComponent
import app.locator2.RepositoryLocator
import app.country.picker.CountryListAdapter
import app.ui.binding.RecyclerListBinding2 as RecyclerListBinding
import app.bootstrap.AppLauncher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisadex.brisadex.loyalty.R
import com.brisadex.repositories.config.countries.CountryServerConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ServerListFragment : Fragment(), KoinComponent {

    companion object {
        fun newInstance() = ServerListFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RecyclerListBinding? = null

    // Resolved from Koin on every access
    private val viewModel: AppLauncher
        get() = get()

    private var adapter: CountryListAdapter? = null

    /**
     * The environment is written before restart is called, and the mandator is read fresh here
     * rather than cached from onCreate.
     */
    private fun onServerSelected(server: CountryServerConfig) {
        RepositoryLocator.settingsRepository.setServerEnvironment(server.environment)

        val mandator = RepositoryLocator.settingsRepository.getMandator()
        viewModel.restart(mandator, server, AppComponent.AuthSource.DATA, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = CountryListAdapter(
            listener = {
                // handle server selection
                onServerSelected(it)
            }
        )

        val mandator = RepositoryLocator.settingsRepository.getMandator()
        // Each server config becomes one item whose flag is true when its environment equals the
        // stored one. Items are built only in onCreate, so the flag reflects the environment at
        // that moment.
        adapter?.viewModels = (
            mandator.serverConfig.values.map {
                CountryListAdapter.CountryItemViewModel(
                    it.title,
                    it.environment == RepositoryLocator.settingsRepository.getServerEnvironment(),
                    it
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_server_selection,
            container,
            false
        )

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done here rather than in onCreate, because the binding exists only after onCreateView.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }
}
