/*
 * Shows a list of StoreDate entries as checkable date buttons in a RecyclerView grid, sized and
 * spaced by values the caller sets. Each setter stores its value and redraws every row.
 * onBindViewHolder passes each row to DateSlotViewHolder.bind, together with whether it is the
 * selected position. A tap only reports the date and position to the constructor's listener. The
 * caller must call setSelectedPosition for the check mark to move.
 */
package app.pickup.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.format2.formatStoreDate
import app.locator2.RepositoryLocator
import app.ui.binding.ItemDateBinding
import com.brisadex.repositories.repository.order.StoreDate
import androidx.core.content.ContextCompat as ContextColors
import com.brisadex.brisadex.R

class DateSlotAdapter(private val context: Context, private val listener: (date: StoreDate, position: Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is checked, since bound positions start at 0.
     */
    private var selectedPosition = -1

    /**
     * Pixel size handed to each view holder in its constructor.
     */
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0

    /**
     * Column count that bind uses to pick margins; 1 means a single column with only a bottom gap.
     */
    private var spanCount: Int = 1

    private var items: List<StoreDate> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            DateSlotViewHolder(
                    context,
                    itemHeight,
                    itemWidth,
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_cc_appointment_date, parent, false)
            )

    fun getSpanCount(): Int = spanCount

    /**
     * Only the row whose position equals selectedPosition binds as checked.
     */
    fun bindItem(holder: DateSlotViewHolder, position: Int) {
        holder.bind(items[position], listener, position, position == selectedPosition)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DateSlotViewHolder, position)
    }

    fun setItems(value: List<StoreDate>) {
        items = value

        notifyDataSetChanged()
    }

    fun setItemHeight(value: Int) {
        itemHeight = value

        notifyDataSetChanged()
    }

    fun setItemWidth(value: Int) {
        itemWidth = value

        notifyDataSetChanged()
    }

    /**
     * The full redraw unchecks the previously selected row and checks the new one.
     */
    fun setSelectedPosition(value: Int) {
        selectedPosition = value

        notifyDataSetChanged()
    }

    fun setSpanCount(value: Int) {
        spanCount = value

        notifyDataSetChanged()
    }

    private fun invokeListener(listener: ((date: StoreDate, position: Int) -> Unit), date: StoreDate, position: Int, v: View) {
        listener.invoke(date, position)
    }

    inner class DateSlotViewHolder(private val context: Context, private val itemHeight: Int, private val itemWidth: Int, private val binding: ItemDateBinding) : RecyclerView.ViewHolder(binding.root) {
        private val spacing: Int

        init {
            // Read once per holder in pixels and split in half between horizontal neighbours in
            // bind.
            spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_m)
        }

        fun bind(item: StoreDate, listener: ((date: StoreDate, position: Int) -> Unit), position: Int, selected: Boolean) {
            // Three lines: day name, date formatted for the mandator from the settings repository,
            // and the express label only when express is exactly true, so a null express counts as
            // not express.
            binding.dateButton.text =
                item.dayName + " \n " + item.formatStoreDate(RepositoryLocator.getSettingsRepository().getMandator()) + " \n " + if (item.express == true) context.getString(R.string.order_express_shipping) else ""

            binding.container.layoutParams.height = itemHeight
            binding.container.layoutParams.width = itemWidth
            // With one column only the bottom margin is set and the side margins are left as they
            // are.
            if (getSpanCount() == 1) {
                (binding.container.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        spacing
            } else {
                // Split the spacing between neighbouring columns of a row
                when ((position + 1) % getSpanCount()) {
                    // Example with spanCount 3 and spacing 16: position 2 gives (2+1)%3 = 0, the
                    // last column, so it gets 8 at its start and 0 at its end.
                    0 -> {
                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .marginStart = spacing / 2

                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .marginEnd = 0

                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .bottomMargin = spacing
                    }
                    // Position 0 gives 1, the first column, with no start margin and 8 toward its
                    // neighbour; position 1 gives 2 and takes the else branch with 8 on both
                    // sides, which never happens with two columns.
                    1 -> {
                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .marginStart = 0

                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .marginEnd = spacing / 2

                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .bottomMargin = spacing
                    }
                    else -> {
                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .marginStart = spacing / 2

                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .marginEnd = spacing / 2

                        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
                                .bottomMargin = spacing
                    }
                }
            }

            // The background is set on every bind, so a recycled holder does not keep the previous
            // row's border.
            if (item.express == true) {
                binding.dateButton.background =
                        ContextColors.getDrawable(context, R.drawable.bg_border_red)
            } else {
                binding.dateButton.background =
                        ContextColors.getDrawable(context, R.drawable.bg_border_dark_gray)
            }

            binding.dateButton.isChecked = selected

            // The closure captures this bind's item and position, which are what the listener
            // receives.
            binding.dateButton.setOnClickListener { v ->
                invokeListener(listener, item, position, v)
            }
        }
    }
}
