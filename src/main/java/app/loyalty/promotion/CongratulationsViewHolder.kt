/*
 * Binds the congratulations row. Headline, copy text and button label come from the participating
 * status, and tapping the button calls the view model's onClickToVouchers.
 */
package app.loyalty.promotion

import android.view.View
import app.ui.binding.ButtonImageTextBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.setHtmlText

class CongratulationsViewHolder(viewBinding: ButtonImageTextBinding) : RecyclerViewViewHolder<ButtonImageTextBinding, RecyclerViewViewModel>(viewBinding) {
    /**
     * The cast is unchecked; only CongratulationsViewModel rows may reach this holder.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindViewModel(model as CongratulationsViewModel)
    }

    fun bindViewModel(viewModel: CongratulationsViewModel) {
        super.onBind(viewModel)

        with (viewBinding) {

            titleText.setHtmlText(viewModel.participatingStatus.congratulationsHeadline)
            descriptionText.setHtmlText(viewModel.participatingStatus.congratulationsCopyText)

            button.setHtmlText(viewModel.participatingStatus.congratulationsButtonText)
            button.setOnClickListener { invokeClick(viewModel, it) }
        }
    }


    /**
     * The view argument is ignored; only the callback runs.
     */
    private fun invokeClick(viewModel: CongratulationsViewModel, view: View) {
        viewModel.onClickToVouchers()
    }

}
