/*
 * Supplies LabelLink entries to a spinner-style list and draws each one as a single text row, both
 * in the closed view and in the drop-down. Assigning new items redraws the list at once.
 */
package content.stories.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.ui.binding.TextBindingBase as TextBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.content.stories.LabelLink

class LabelLinkAdapter : BaseAdapter() {

    var items: List<LabelLink> = emptyList()
        set(value) {
            field = value
            // Without this call the widget would keep showing the old rows.
            notifyDataSetChanged()
        }

    override fun getItem(position: Int) = items[position]

    /**
     * Returns -1 when the link is null or not in items; matching uses LabelLink equality.
     */
    fun indexOfLabel(labelLink: LabelLink?) = items.indexOf(labelLink)

    /**
     * Items with equal labels share an id, and a null label maps to 0.
     */
    override fun getItemId(position: Int) = items[position].label?.hashCode()?.toLong() ?: 0L

    override fun getCount() = items.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the binding of a recycled view and inflates a new row only when there is none.
        val viewBinding = convertView?.let { DataBindingUtil.getBinding<TextBinding>(it) }
            ?: DataBindingUtil.inflate<TextBinding>(LayoutInflater.from(parent.context), R.layout.view_content_story_category_selector_item, parent, false)

        with(viewBinding) {
            textView.text = items[position].label
            return root
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewBinding = convertView?.let { DataBindingUtil.getBinding<TextBinding>(it) }
            ?: DataBindingUtil.inflate<TextBinding>(LayoutInflater.from(parent.context), R.layout.view_content_story_category_selector_item, parent, false)

        with(viewBinding) {
            textView.text = items[position].label
            // Only the closed view clears its padding; drop-down rows keep the layout's padding.
            textView.setPadding(0, 0, 0, 0)
            return root
        }
    }
}
