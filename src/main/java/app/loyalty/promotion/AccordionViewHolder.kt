/*
 * Turns an AccordionViewModel into a list of collapsible rows, one two-text row inflated per
 * accordion item, placed in the holder's container. onBind casts the generic model and hands it to
 * bindAccordion, which clears the container and rebuilds every row. Each row keeps its expanded
 * state only in its subtitle's visibility, so a rebind resets all rows to the layout's default.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.AccordionContainerBinding
import app.ui.binding.TwoTextBinding
import app.ui.util.applyTextAppearance
import com.brisadex.repositories.repository.loyalty2.models.LamItemAccordionItem
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import view.helpers.setHtmlText

class AccordionViewHolder(viewBinding: AccordionContainerBinding) : RecyclerViewViewHolder<AccordionContainerBinding, RecyclerViewViewModel>(viewBinding) {
    /**
     * The cast throws ClassCastException if another model type reaches this holder, so the view
     * type from AccordionViewModel.Factory must route only accordion models here.
     */
    override fun onBind(model: RecyclerViewViewModel) = bindAccordion(model as AccordionViewModel)

    private fun createAccordionItem(inflater: LayoutInflater, item: LamItemAccordionItem) : View {
        // The container is passed so layout params resolve against it; attachToRoot is false
        // because bindAccordion adds the row itself.
        val itemBinding : TwoTextBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_loyalty_accordion_item,
            viewBinding.container,
            false
        )
        // title
        itemBinding.topTitle.apply {
            applyTextAppearance(R.style.TextAppearance_Primary_Black, item.titleTextAppearance)
            this.setHtmlText(item.title)
            // The tap target is the title alone, so tapping the subtitle text does not collapse
            // the row.
            setOnClickListener { view : View -> onItemToggle(itemBinding, view) }
        }
        // text
        itemBinding.bottomSubtitle.apply {
            applyTextAppearance(R.style.TextAppearance_Primary_Gray, item.textTextAppearance)
            this.setHtmlText(item.text)
        }
        return itemBinding.root
    }
    private fun onItemToggle(itemBinding: TwoTextBinding, view: View) {
        itemBinding.apply {
            // Any state other than GONE, including INVISIBLE, becomes GONE.
            bottomSubtitle.visibility = if (bottomSubtitle.visibility == View.GONE) View.VISIBLE else View.GONE
            // This runs after the flip, so it reads the new state: a collapsed row gets the down
            // arrow and an expanded one the right arrow. Only the end drawable is set; start, top
            // and bottom are cleared.
            topTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if(bottomSubtitle.visibility == View.GONE) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right,
                0,
            )
        }
    }

    fun bindAccordion(viewModel: AccordionViewModel) {
        super.onBind(viewModel)
        val inflater = LayoutInflater.from(context)
        viewBinding.container.apply {
            // Holders are recycled, so without this the rows of an earlier model would stay above
            // the new ones.
            removeAllViews()
            // A null items list leaves the container empty.
            viewModel.accordion.items?.forEach { item ->
                val itemView = createAccordionItem(inflater, item)
                addView(itemView)
            }
        }
    }
}
