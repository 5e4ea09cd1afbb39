package login.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The text button's click listener (TextButtonViewHolder sets it): hands the click to the view model.
 */
class TextButtonClickListener(
    private val viewModel: TextButtonViewModel,
    private val viewHolder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        TextButtonViewModel.dispatchClick(viewModel, viewHolder, view)
    }
}
