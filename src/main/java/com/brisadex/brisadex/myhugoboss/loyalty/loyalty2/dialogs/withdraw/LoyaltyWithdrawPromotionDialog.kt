/*
 * Shows a bottom sheet that lets the user confirm or cancel withdrawing from a loyalty promotion.
 * newInstance stores the promotion id in the arguments, and onCreate either dismisses when it is
 * missing or asks the view model to load content and promotion. onViewCreated observes the view
 * model's viewData and either binds texts and button handlers through bindContent or shows the
 * shared error dialog and dismisses. Pressing the withdraw button calls checkWithdraw, which
 * dismisses the sheet on success or clears the button's loading state and shows the error dialog
 * on failure.
 */
package com.brisadex.brisadex.myhugoboss.loyalty.loyalty2.dialogs.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.alerts.ErrorDialogs
import app.dialog.DimmedBottomSheetDialog
import app.ui.binding.DialogButtonsBinding
import app.util5.filterLoaded
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.resources.DataResource

// Asks the user to confirm withdrawing from a promotion; shows an error dialog when loading fails
class LoyaltyWithdrawPromotionDialog: DimmedBottomSheetDialog() {

    /**
     * Scoped to this fragment, so loaded data outlives recreation of the view.
     */
    private val viewModel by viewModels<LoyaltyWithdrawPromotionDialogViewModel>()
    /**
     * Inflated once, lazily and without a parent; onCreateView returns this same root, and the
     * first access needs the fragment to have a context.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<DialogButtonsBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.view_loyalty_withdraw_participation_confirmation,
            null,
            false,
        )
    }

    /**
     * Built on first use and reused for both load failures and withdraw failures.
     */
    private val alertDialog: AlertDialog by lazy {
        ErrorDialogs.buildOkDialog(requireContext())
    }

    companion object {
        /**
         * The key must match the one onCreate reads; an instance made without it dismisses itself
         * before loading anything.
         */
        fun newInstance(promotionId: String) = LoyaltyWithdrawPromotionDialog().apply {
            arguments = bundleOf(
                "promotionId" to promotionId,
            )
        }
    }

    private fun bindContent(promo: LamPromotion, content: LamContent) {
        // Each text comes from the optional withdraw pop-up content and falls back to a string
        // resource when any link in the chain is null.
        binding.textView2.text = content.activePromotion?.participation?.withdrawPopUp?.withdrawPopupHeadline ?: getString(R.string.participate)
        binding.textView.text = content.activePromotion?.participation?.withdrawPopUp?.withdrawPopupText ?: getString(R.string.participate_now)
        binding.hBButton.text = content.activePromotion?.participation?.withdrawPopUp?.withdrawCancelButton ?: getString(R.string.participate)
        binding.hBButton2.text = content.activePromotion?.participation?.withdrawPopUp?.withdrawButton ?: getString(R.string.participate_action_withdraw)

        binding.hBButton.setOnClickListener {
            dismiss()
        }

        // The button stays in its loading state until the request ends; only the error path resets
        // it, since success dismisses the sheet. The id sent is the loaded promotion's id, not the
        // argument.
        binding.hBButton2.setOnClickListener {
            binding.hBButton2.loading = true
            viewModel.checkWithdraw(
                promo.id,
                onSuccess = {
                    dismiss()
                },
                onError = {
                    binding.hBButton2.loading = false
                    alertDialog.show()
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id ends the dialog before any load starts.
        val promotionId = arguments?.getString("promotionId")
        if (promotionId == null) {
            dismiss()
        } else {
            viewModel.loadPromotion(promotionId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so no callback reaches a destroyed view.
        viewModel.viewData.filterLoaded().observe(viewLifecycleOwner, object: Observer<DataResource<LoyaltyWithdrawPromotionDialogViewModel.ViewData>> {
            override fun onChanged(data: DataResource<LoyaltyWithdrawPromotionDialogViewModel.ViewData>) {
                val content = data.data
                // Binding needs both a SUCCESS status and non-null data; any other delivered value
                // counts as failure.
                if (data.status == DataResource.Status.SUCCESS && content != null) {
                    bindContent(content.lamPromotion, content.lamContent)
                } else {
                    // The error dialog is shown before this sheet is dismissed.
                    alertDialog.show()
                    viewModel.viewData.removeObserver(this)
                    dismiss()
                }
            }
        })
    }
}
