package login.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * A hub row with one text button (view type 6); a click runs onClicked.
 */
class TextButtonViewModel(val onClicked: () -> Unit) : RecyclerViewViewModel(id = "6", viewType = 6) {

    companion object {
        fun dispatchClick(viewModel: TextButtonViewModel, viewHolder: RecyclerView.ViewHolder, view: View) {
            viewModel.onClicked()
        }
    }
}
