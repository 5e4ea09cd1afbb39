/*
 * Shows stores as rows of a search list. Each holder fills in the name, the address, the postal
 * code with the city, an optional phone, today's opening hours and, only with fine-location
 * permission, the distance. Each row's StoreViewModel hands itself to its click callback and uses
 * the store id as text, or empty when the id is absent, as its item id.
 */
package stores

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.common.search.BaseSearchAdapter
import com.brisadex.repositories.repository.store.BaseStore
import com.brisadex.repositories.repository.store.StoreHours
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import androidx.core.content.ContextCompat
import app.ui.binding.RowStoreListItemBinding
import java.util.Calendar

class StoreListAdapter : BaseSearchAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        // Every view type gets the same StoreViewHolder. The row is inflated without being
        // attached to the parent, as RecyclerView requires.
        return StoreViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131559148, parent, false))
    }

    class StoreViewHolder(viewBinding: RowStoreListItemBinding) : RecyclerViewViewHolder<RowStoreListItemBinding, StoreViewModel>(viewBinding) {

        private val binding get() = viewBinding

        override fun onBind(item: StoreViewModel) = bindStore(item)

        private fun onStoreClicked(viewModel: StoreViewModel, view: View) {
            viewModel.onClick(viewModel)
        }

        fun bindStore(viewModel: StoreViewModel) {
            val store = viewModel.store
            binding.storeItem.setOnClickListener { onStoreClicked(viewModel, it) }
            binding.nameText.text = store.name
            binding.addressText.text = store.address
            binding.cityText.text = store.postalCode + " " + store.city

            // Both branches set visibility because holders are reused. A row for a store without a
            // phone must not keep the VISIBLE state left by an earlier store.
            if (store.phone != null) {
                binding.phoneText.visibility = View.VISIBLE
                binding.phoneText.text = store.phone
            } else {
                binding.phoneText.visibility = View.GONE
            }
            if (store.storeHours != null) {
                binding.hoursText.text = formatOpeningHours(store.storeHours)
            } else {
                binding.hoursText.text = ""
            }

            // The distance shows only when fine location is granted. A null distance leaves the
            // text empty; otherwise the value is truncated, so 2.7 with unit km gives "2 km".
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceText.text = store.distance?.let { "${it.toInt()} ${store.distanceUnit}" }.orEmpty()
            } else {
                binding.distanceText.visibility = View.GONE
            }
        }

        private fun formatOpeningHours(hours: StoreHours?): String {
            val dayNumber = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

            // Ordered like Calendar.DAY_OF_WEEK, which starts with Sunday = 1
            val updatedHours = listOf(
                hours?.sundayHours,
                hours?.mondayHours,
                hours?.tuesdayHours,
                hours?.wednesdayHours,
                hours?.thurdayHours,
                hours?.fridayHours,
                hours?.saturdayHours
            )

            // DAY_OF_WEEK runs from 1 to 7, so subtracting one indexes the list; for example,
            // Tuesday (3) picks tuesdayHours.
            val timeList = updatedHours.get(dayNumber - 1)

            var allHours = ""
            timeList?.let { times ->
                for (index in 0 until times.size step 2) {
                    allHours += "${times.get(index)} - ${times.get(index + 1)} "
                }
            }
            return allHours
        }

    }

    class StoreViewModel(
        val store: BaseStore,
        val onClick: (StoreViewModel) -> Unit
    ) : BaseSearchAdapter.SearchItemViewModel(id = store.id?.toString().orEmpty()) {

        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return true
        }
    }
}
