/*
 * Shows customer addresses in a RecyclerView, one three-text row per address. Each address is
 * wrapped in an item view model keyed by its id. The adapter inflates the same data-bound layout
 * whatever the view type. The holder casts the bound model back to the address item and fills
 * city, the state/zip/city line and the street line.
 */
package app.account.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.checkout2.getStateZipCityLine
import app.checkout2.streetLine
import app.ui.binding.ThreeTextBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.CustomerAddress
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.UUID

class AddressAdapter : RecyclerViewAdapter() {

    // Addresses without an id get a random one so the list item still has a key
    class AddressItemViewModel(val address: CustomerAddress) :
        RecyclerViewViewModel(address.id?.toString() ?: UUID.randomUUID().toString(), 0)

    companion object

    /**
     * Holds a binding of the three-text layout and fills it from an address item when the base
     * adapter binds a row.
     */
    class AddressViewHolder(viewBinding: ThreeTextBinding) : RecyclerViewViewHolder<ThreeTextBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(model: RecyclerViewViewModel) {
            // The cast throws for any model that is not an AddressItemViewModel, so the adapter's
            // list must hold only address items.
            bindViewModel(model as AddressItemViewModel)
        }

        fun bindViewModel(viewModel: AddressItemViewModel) {
            // The row shows the city in the first text, the state/zip/city line in the second text
            // and the street in the third text, whatever order the calls run in.
            viewBinding.firstText.text = viewModel.address.city
            viewBinding.thirdText.text = viewModel.address.streetLine
            viewBinding.secondText.text = viewModel.address.getStateZipCityLine()
        }
    }

    /**
     * viewType is ignored because every row uses the address item layout; it is not attached to
     * the parent here, and RecyclerView attaches it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val binding = DataBindingUtil.inflate<ThreeTextBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_account_address_item,
            parent,
            false
        )
        return AddressViewHolder(binding)
    }
}
