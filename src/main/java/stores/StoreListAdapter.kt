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
import t1.ContextColors
import app.ui.binding.RowStoreListItemBinding
import java.util.Calendar

class StoreListAdapter : BaseSearchAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131559148, parent, false))
    }

    class StoreViewHolder(viewBinding: RowStoreListItemBinding) : RecyclerViewViewHolder(viewBinding) {

        private val binding get() = viewBinding as RowStoreListItemBinding

        override fun onBind(item: RecyclerViewViewModel) = bindStore(item as StoreViewModel)

        private fun onStoreClicked(viewModel: StoreViewModel, view: View) {
            viewModel.onClick(viewModel)
        }

        fun bindStore(viewModel: StoreViewModel) {
            val store = viewModel.store
            binding.b.setOnClickListener { onStoreClicked(viewModel, it) }
            binding.h.text = store.name
            binding.d.text = store.address
            binding.e.text = store.postalCode + " " + store.city

            // A missing phone hides the phone row instead of showing empty text.
            if (store.phone != null) {
                binding.g.text = store.phone
            } else {
                binding.g.visibility = View.GONE
            }
            if (store.storeHours != null) {
                binding.f.text = formatOpeningHours(store.storeHours)
            }

            // Distance is only shown once fine location is granted.
            if (ContextColors.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                binding.c.visibility = View.VISIBLE
                // toInt truncates, so 2.7 shows as 2.
                binding.c.text = "${store.distance?.toInt()} ${store.distanceUnit}"
            } else {
                binding.c.visibility = View.GONE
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

            // DAY_OF_WEEK runs 1..7, so subtracting 1 gives the list index; Monday (2) picks index
            // 1, mondayHours.
            val timeList = updatedHours.get(dayNumber - 1)

            // Stays empty when there are no hours for today, leaving a blank hours text.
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
