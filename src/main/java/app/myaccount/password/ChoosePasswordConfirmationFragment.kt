/*
 * Shows the screen that follows choosing a new password, whose single button calls clearStack from
 * the toolbar base fragment. The binding exists only between onCreateView and onDestroyView, so
 * the click listener is attached in onViewCreated, once the binding is set. The screen name, id
 * and page type overrides return fixed values, and the name also carries the current brand id in
 * lower case.
 */
package app.myaccount.password

import com.brisadex.brisadex.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.ui.binding.FragmentChooseNewPasswordConfirmationBinding

class ChoosePasswordConfirmationFragment : BaseToolbarFragment() {

    /**
     * Nullable because it is set in onCreateView and cleared in onDestroyView; any use outside
     * that window sees null and does nothing.
     */
    private var binding: FragmentChooseNewPasswordConfirmationBinding? = null

    /**
     * The clicked view is ignored, and clearStack alone decides where the user lands.
     */
    private fun navigateHomeOnClick(v: View) {
        clearStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.settings_my_account_account_information_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attach leaves adding the root to the container to the fragment
        // machinery; the root is only returned here.
        val fragmentBinding = DataBindingUtil.inflate<FragmentChooseNewPasswordConfirmationBinding>(inflater, R.layout.fragment_choose_new_password_confirmation, container, false)
        binding = fragmentBinding
        return fragmentBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference means the fragment no longer holds the old view hierarchy while
        // it outlives its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If inflation gave no binding, no listener is set and the button does nothing.
        binding?.let { b ->
            b.button.setOnClickListener { navigateHomeOnClick(it) }
        }
    }

    override fun getScreenName(): String {
        // For a brand id of "XY" this returns "/xy/MyAccount/choosePasswordConfirmation".
        val brand = RepositoryLocator.instance.settingsRepository.getBrand().id.lowercase()
        return "/$brand/MyAccount/choosePasswordConfirmation"
    }

    override fun getScreenId(): String {
        return "MyAccount/choosePasswordConfirmation"
    }

    override fun getScreenModel(): PageType {
        return PageType.MY_ACCOUNT
    }

    companion object {

        /**
         * Takes no arguments, because this screen reads nothing from a bundle.
         */
        fun newInstance(): ChoosePasswordConfirmationFragment {
            return ChoosePasswordConfirmationFragment()
        }
    }
}
