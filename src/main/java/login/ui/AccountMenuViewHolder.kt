/*
 * Binds the account menu row of a list: each menu entry gets a click listener that reports a fixed
 * AuthAction through the model's onItemClicked callback, so the owner of that callback decides
 * what happens next. The loyalty entry and its divider are shown only when the model's
 * loyaltyEnabled flag is true.
 */
package login.ui

import android.view.View
import app.ui.binding.AccountMenuBinding
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AccountMenuViewHolder(viewBinding: AccountMenuBinding) :
    RecyclerViewViewHolder<AccountMenuBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * Casts to AccountMenuViewModel, so binding any other model type to this holder throws
     * ClassCastException.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindAccountMenu(model as AccountMenuViewModel)
    }

    fun bindAccountMenu(viewModel: AccountMenuViewModel) {
        // Base binding runs first; the listeners below are set again on every bind, so a recycled
        // holder reports to the callback of the model it was last bound to.
        super.onBind(viewModel)
        viewBinding.tvPersonalData.setOnClickListener {
            onPersonalDataClick(viewModel, it)
        }
        viewBinding.tvCreditCard.setOnClickListener {
            onCreditCardClick(viewModel, it)
        }
        viewBinding.tvAddresses.setOnClickListener {
            onAddressesClick(viewModel, it)
        }
        viewBinding.tvOrders.setOnClickListener {
            onOrdersClick(viewModel, it)
        }
        viewBinding.tvCommunicationSettings.setOnClickListener {
            onCommunicationSettingsClick(viewModel, it)
        }
        // With loyalty off, no listener is set and the entry and dividerLoyalty are hidden
        // together.
        if (viewModel.loyaltyEnabled) {
            viewBinding.tvLoyalty.setGone(false)
            viewBinding.dividerLoyalty.setGone(false)
            viewBinding.tvLoyalty.setOnClickListener {
                onLoyaltyClick(viewModel, it)
            }
        } else {
            viewBinding.tvLoyalty.setGone(true)
            viewBinding.dividerLoyalty.setGone(true)
        }
        viewBinding.tvLogout.setOnClickListener {
            onLogoutClick(viewModel, it)
        }
    }

    /**
     * Each handler from here down maps one entry to one AuthAction and hands it to the model's
     * callback with no other logic.
     */
    private fun onPersonalDataClick(
        viewModel: AccountMenuViewModel,
        view: View,
    ) {
        viewModel.onItemClicked(AuthAction.PERSONAL_DATA)
    }

    private fun onCreditCardClick(
        viewModel: AccountMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(AuthAction.CREDIT_CARD_INFORMATION)
    }

    private fun onAddressesClick(
        viewModel: AccountMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(AuthAction.ADDRESSES)
    }

    private fun onOrdersClick(
        viewModel: AccountMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(AuthAction.ORDERS)
    }

    private fun onCommunicationSettingsClick(
        viewModel: AccountMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(AuthAction.COMMUNICATION_SETTINGS)
    }

    private fun onLoyaltyClick(
        viewModel: AccountMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(AuthAction.LOYALTY)
    }

    private fun onLogoutClick(
        viewModel: AccountMenuViewModel,
        view: View
    ) {
        viewModel.onItemClicked(AuthAction.LOGOUT)
    }
}
