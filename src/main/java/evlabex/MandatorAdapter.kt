/*
 * Builds a RecyclerView list that mixes section titles with selectable mandator rows. Each
 * MandatorViewModel picks its view type from its mandator: a null mandator makes it a title, any
 * other value makes it a mandator row. onCreateViewHolder inflates the matching binding for that
 * type. Each holder casts the bound model back to MandatorViewModel. Tapping an enabled mandator
 * row hands its Mandator to the listener passed to the constructor.
 */
package evlabex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ViewEvlaBexHeaderItemBinding
import app.ui.binding.ViewEvlaBexItemBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class MandatorAdapter(val listener: (Mandator) -> Unit) : RecyclerViewAdapter() {

    companion object {

        // Items without a mandator are shown as section titles
        const val TYPE_TITLE = 0
        const val TYPE_MANDATOR = 1

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_TITLE gets a mandator row, so only these two types are
        // expected.
        return if (viewType == TYPE_TITLE) {
            TitleViewHolder(DataBindingUtil.inflate(inflater, 2131559045, parent, false))
        } else MandatorViewHolder(DataBindingUtil.inflate(inflater, 2131559046, parent, false))
    }

    /**
     * The view type follows from the mandator: null gives TYPE_TITLE (0), non-null gives
     * TYPE_MANDATOR (1). Two models are equal only when title, mandator and selection all match,
     * so toggling isSelected makes an otherwise identical model unequal.
     */
    class MandatorViewModel(val title: String, val mandator: Mandator?, val isSelected: Boolean) : RecyclerViewViewModel(title, if (mandator != null) TYPE_MANDATOR else TYPE_TITLE) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MandatorViewModel) return false

            if (title != other.title) return false
            if (mandator != other.mandator) return false
            return isSelected == other.isSelected
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (mandator?.hashCode() ?: 0)
            result = 31 * result + isSelected.hashCode()
            return result
        }

        override fun toString(): String {
            return "MandatorViewModel(title=$title, mandator=$mandator, selected=$isSelected)"
        }
    }

    private class TitleViewHolder(viewBinding: ViewEvlaBexHeaderItemBinding) : RecyclerViewViewHolder<ViewEvlaBexHeaderItemBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            // The cast expects every model in this adapter to be a MandatorViewModel and throws
            // ClassCastException for any other RecyclerViewViewModel.
            bindTitle(model as MandatorViewModel)
        }

        fun bindTitle(viewModel: MandatorViewModel) {
            viewBinding.captionView.text = viewModel.title
        }
    }

    /**
     * The holder is inner so the click handler can reach the adapter's listener.
     */
    private inner class MandatorViewHolder(viewBinding: ViewEvlaBexItemBinding) : RecyclerViewViewHolder<ViewEvlaBexItemBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(model: RecyclerViewViewModel) {
            bindMandator(model as MandatorViewModel)
        }

        fun bindMandator(viewModel: MandatorViewModel) {
            // A selected row shows the end drawable and is disabled, so tapping the current choice
            // does nothing.
            if (viewModel.isSelected) {
                viewBinding.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.background_button, 0)
            } else {
                viewBinding.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            viewBinding.button.isEnabled = !viewModel.isSelected
            viewBinding.button.text = viewModel.title
            // The click listener is set again on every bind, so a recycled view reports the model
            // it now shows rather than an earlier one.
            viewBinding.button.setOnClickListener { view -> onMandatorClick(viewModel, view) }
        }

        private fun onMandatorClick(viewModel: MandatorViewModel, view: View) {
            // A model without a mandator produces no callback here.
            if (viewModel.mandator != null) {
                listener(viewModel.mandator)
            }
        }
    }
}
