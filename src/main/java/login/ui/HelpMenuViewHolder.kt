/*
 * Binds the help menu row, where each entry's click is reported as a fixed Event through the
 * model's onItemClicked callback. The model's flags choose the experience entry's label and
 * whether the gift card entry and its separator show. The settings repository decides whether the
 * store locator entry shows, and the version text comes from a literal.
 */
package login.ui

import com.brisadex.brisadex.R
import android.view.View
import app.ui.binding.AccountBaseBinding
import app.locator2.RepositoryLocator
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class HelpMenuViewHolder(viewBinding: AccountBaseBinding) :
    RecyclerViewViewHolder<AccountBaseBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindHelpMenu(model as HelpMenuViewModel)
    }

    fun bindHelpMenu(viewModel: HelpMenuViewModel) {
        // Listeners are set again on every bind, so a recycled holder reports to its latest model.
        // The experience listener is set before its label is chosen and is the same for both
        // labels.
        super.onBind(viewModel)
        viewBinding.tvContact.setOnClickListener {
            onContactClick(viewModel, it)
        }
        viewBinding.tvService.setOnClickListener {
            onServiceClick(viewModel, it)
        }
        viewBinding.tvHbExperience.setOnClickListener {
            onHbExperienceClick(viewModel, it)
        }
        // hbExperienceActive picks the app or the web label, but the click sends
        // Event.HBEXPERIENCE either way. Telling the two apart is left to the callback's owner.
        when (viewModel.hbExperienceActive) {
            true -> {
                viewBinding.tvHbExperience.text = context.getString(R.string.hb_experience_app)
                viewBinding.tvHbExperience.contentDescription =
                    context.getString(R.string.hb_experience_app)
            }
            else -> {
                viewBinding.tvHbExperience.text = context.getString(R.string.hb_experience_web)
                viewBinding.tvHbExperience.contentDescription =
                    context.getString(R.string.hb_experience_web)
            }
        }
        // The gift card separator and entry share visibility, and the click listener is attached
        // only when giftCardEnabled is true.
        when (viewModel.giftCardEnabled) {
            true -> {
                viewBinding.viewGiftCardSeparator.visibility = View.VISIBLE
                viewBinding.tvGiftCard.visibility = View.VISIBLE
                viewBinding.tvGiftCard.setOnClickListener {
                    onGiftCardClick(viewModel, it)
                }
            }
            else -> {
                viewBinding.viewGiftCardSeparator.visibility = View.GONE
                viewBinding.tvGiftCard.visibility = View.GONE
            }
        }

        // isStoreLocatorEnabled is read once for each view. The listener is attached either way,
        // but a GONE entry receives no taps, so it matters only when the entry is shown.
        viewBinding.tvLocator.setGone(!RepositoryLocator.settingsRepository.isStoreLocatorEnabled())
        viewBinding.viewLocatorSeperator.setGone(!RepositoryLocator.settingsRepository.isStoreLocatorEnabled())
        viewBinding.tvLocator.setOnClickListener {
            onStoreLocatorClick(viewModel, it)
        }

        viewBinding.tvBarcodeScanner.setOnClickListener {
            onBarcodeScannerClick(viewModel, it)
        }

        viewBinding.tvChangeCountry.setOnClickListener {
            onChangeCountryClick(viewModel, it)
        }

        viewBinding.tvConsentSetting.setOnClickListener {
            onConsentSettingClick(viewModel, it)
        }
        // The version shown is a fixed string passed into the version_number format, not read at
        // runtime.
        viewBinding.tvAppVersion.text = context.getString(R.string.version_number, "4.40.0 (9790)")
    }

    private fun onContactClick(
        viewModel: HelpMenuViewModel,
        view: View,
    ) {
        viewModel.onItemClicked(Event.CONTACT)
    }

    private fun onServiceClick(
        viewModel: HelpMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(Event.SERVICE)
    }

    private fun onHbExperienceClick(
        viewModel: HelpMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(Event.HBEXPERIENCE)
    }

    /**
     * Each handler from here down forwards one Event constant with no checks.
     */
    private fun onGiftCardClick(viewModel: HelpMenuViewModel, view: View) {
        viewModel.onItemClicked(Event.NATIVEGIFTCARD)
    }

    private fun onStoreLocatorClick(viewModel: HelpMenuViewModel, view: View) {
        viewModel.onItemClicked(Event.STORELOCATOR)
    }

    private fun onBarcodeScannerClick(viewModel: HelpMenuViewModel, view: View) {
        viewModel.onItemClicked(Event.BARCODESCANNER)
    }

    private fun onChangeCountryClick(viewModel: HelpMenuViewModel, view: View) {
        viewModel.onItemClicked(Event.CHANGECOUNTRY)
    }

    private fun onConsentSettingClick(viewModel: HelpMenuViewModel, view: View) {
        viewModel.onItemClicked(Event.CONSENTSERTTING)
    }
}
