/*
 * Shows the account settings screen, titled with the market selector label. Its header text shows
 * the account view model's display name, and tapping its frame layout pushes the market list. The
 * view model is created in onCreate, before any view exists, and the binding lives only from
 * onCreateView to onDestroyView, so onViewCreated can use both. The analytics overrides report the
 * screen as MY_ACCOUNT under a path built from the current market's country.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.AccountViewModel
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.ui.binding.HeaderBindingBase
import com.brisadex.brisadex.R
import java.util.Locale

class AccountSettingsFragment : BaseToolbarFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView because the fragment can outlive its view,
     * which is why every access is null-safe.
     */
    private var binding: HeaderBindingBase? = null
    private var viewModel: AccountViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.label_market_selector))
        viewModel = ViewModelProvider(this)[AccountViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_settings, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.frameLayout?.setOnClickListener {
            navigationProvider.pushFragment(MandatorListFragment.createInstance())
        }

        binding?.textView?.text = viewModel?.displayName
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    override fun getScreenName(): String {
        // A mandator country of "DE" gives "/de/SettingsFragment"; Locale.ROOT keeps the
        // lowercasing independent of the device language.
        return "/" + RepositoryLocator.instance.settingsRepository.getMandator().country.lowercase(
            Locale.ROOT
        ) + "/SettingsFragment"
    }

    override fun getScreenId(): String {
        return "SettingsFragment"
    }

    companion object {
        private const val TAG_KEY = "javaClass"

        fun createInstance(): AccountSettingsFragment {
            return AccountSettingsFragment()
        }
    }
}
