/*
 * Binds a single-button row. It sets a fixed label and attaches a TextButtonClickListener built
 * from the model and this holder. The companion's onClick forwards a click to
 * TextButtonViewModel.dispatchClick.
 */
package login.ui

import com.brisadex.brisadex.R
import android.view.View
import app.ui.binding.IncludeButtonSingle
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class TextButtonViewHolder(viewBinding: IncludeButtonSingle) :
    RecyclerViewViewHolder<IncludeButtonSingle, RecyclerViewViewModel>(viewBinding) {

  override fun onBind(model: RecyclerViewViewModel) {
    // The cast throws if the model is not a TextButtonViewModel.
    bindViewModel(model as TextButtonViewModel)
  }

  fun bindViewModel(viewModel: TextButtonViewModel) {
    super.onBind(viewModel)

    // The label comes from a resource, not the model, so every row shows the same text.
    viewBinding.button.text = context.resources.getString(R.string.no_button_text)
    viewBinding.button.setOnClickListener(TextButtonClickListener(viewModel, this));
  }

  companion object {
    fun onClick(viewModel: TextButtonViewModel, viewHolder: TextButtonViewHolder, view: View) {
      TextButtonViewModel.dispatchClick(viewModel, viewHolder, view)
    }
  }
}
