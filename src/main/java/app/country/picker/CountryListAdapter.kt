/*
 * Lists country server configs in a RecyclerView. The adapter inflates one row binding per view
 * holder. Each holder binds a CountryItemViewModel, marking and disabling the selected row. A tap
 * on another row passes that row's CountryServerConfig to the constructor's listener.
 */
package app.country.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.countries.CountryServerConfig
import databinding.ItemCountryBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class CountryListAdapter(val listener: (CountryServerConfig) -> Unit) :
    RecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        // The inflated binding is cast to ItemCountryBinding, so the row layout must generate that
        // binding class.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.view_server_selection_list_item, parent, false
            ) as ItemCountryBinding

        return CountryViewHolder(binding)
    }

    class CountryItemViewModel(
        val titel: String,
        private val selected: Boolean,
        val item: CountryServerConfig
    ) : RecyclerViewViewModel(titel) {
        val isSelected: Boolean
            get() = selected
    }

    inner class CountryViewHolder(viewBinding: ItemCountryBinding) :
        RecyclerViewViewHolder<ItemCountryBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) {
            // Any model that is not a CountryItemViewModel fails this cast with a
            // ClassCastException.
            bind((model as CountryItemViewModel))
        }

        fun bind(viewModel: CountryItemViewModel) {
            // Both branches set all four drawables because holders are recycled; without the else,
            // a row reused from the selected one would keep its check mark.
            if (viewModel.isSelected) {
                viewBinding.countryText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_check,
                    0
                )
            } else {
                viewBinding.countryText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }

            // A disabled view does not run its click listener on touch, so tapping the current
            // country does nothing.
            viewBinding.countryText.isEnabled = !viewModel.isSelected
            viewBinding.countryText.setText(viewModel.titel)
            // Each bind replaces the listener, so a recycled holder reports its current item, not
            // the one it showed before.
            viewBinding.countryText.setOnClickListener {
                listener(viewModel.item)
            }
        }
    }
}
