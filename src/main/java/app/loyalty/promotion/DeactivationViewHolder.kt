/*
 * Shows a participation's deactivation text and sends a withdraw request for the row's promotion
 * when the text is tapped. It binds only WithdrawParticipationViewModel models.
 */
package app.loyalty.promotion

import android.view.View
import app.ui.binding.TextBinding4
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.setHtmlText

class DeactivationViewHolder(viewBinding: TextBinding4) : RecyclerViewViewHolder<TextBinding4, RecyclerViewViewModel>(viewBinding) {
    override fun onBind(model: RecyclerViewViewModel) = bindDeactivation(model as WithdrawParticipationViewModel)

    private fun onWithdrawClick(viewModel: WithdrawParticipationViewModel, view: View) {
        // The promotion comes from the same view model, so the callback gets the promotion this
        // row was built for.
        viewModel.onWithdrawParticipation(viewModel.promotion)
    }

    fun bindDeactivation(viewModel: WithdrawParticipationViewModel) {
        super.onBind(viewModel)
        viewBinding.textView.apply {
            // Both placeholders are replaced with empty strings. A null deactivationText stays
            // null and is passed to setHtmlText as null.
            val deactivationText = viewModel.participation.deactivationText?.let {
                val deactivationLink = ""
                val deactivationLinkAttr = ""
                it.replace("\${custom.loyalty.deactivationLink}", deactivationLink)
                    .replace("\${custom.loyalty.deactivationAttribute}", deactivationLinkAttr)
            }

            this.setHtmlText(deactivationText)
            // The whole text view is the click target, not just the link part of the text.
            setOnClickListener { view: View -> onWithdrawClick(viewModel, view) }
        }
    }
}
