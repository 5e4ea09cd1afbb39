package app.ui.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.brisadex.brisadex.R

/**
 * Simple style-based adapter for a spinner, with a hint for the un-selected item.
 *
 * @param hint a String for displaying when nothing is selected
 * @param items array of items to be displayed
 * @param layoutResource an optional layout to be used for the *selected* item, defaults to [R.layout.view_spinner_item]
 */
class HintSpinnerAdapter(
    context: Context,
    hint: String,
    items: Array<SpinnerAdapterModel>,
    @LayoutRes private val layoutResource: Int?,
    // Flag which indicates if matching should be done based on textual comparison, instead of basic
    // object comparison, which would probably not work, due to recreating objects.
    private val matchByText: Boolean
) : ArrayAdapter<SpinnerAdapterModel>(
    context, layoutResource ?: R.layout.view_spinner_item, arrayOf(SpinnerAdapterModel(hint, null), *items)
) {

    /** @return the index of an item with the given [SpinnerAdapterModel.value], or -1 if not found */
    fun indexOfValue(value: Any?): Int {
        for (i in 0 until count) {
            // Text mode ignores case and surrounding whitespace. A non-String value on either side
            // compares as null, so it matches the hint at index 0, whose value is null.
            if (matchByText) {
                // Check by text comparison, which is probably what is wanted if a non-raw value object is used
                if ((getItem(i)?.value as? String)?.trim()?.lowercase() == (value as? String)?.trim()?.lowercase())
                    return i
            } else {
                // Check by basic comparison
                if (getItem(i)?.value == value) {
                    return i
                }
            }
        }

        return -1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView may be reused from another row, so both text and hint are set on every call
        // to clear the previous values.
        val view = (convertView ?: LayoutInflater.from(parent.context).inflate(
            layoutResource ?: R.layout.view_spinner_item, parent, false
        )) as TextView

        // Now handle resolving the text for the current index. Using appearance setting here, with
        // a default for index 0 if it's a "hint". In the case that it's not a "hint", the text will
        // be displayed directly.
        val isHint = position == 0
        // The hint row leaves text null and shows its label through hint, so it renders in the
        // hint style.
        view.text = getItem(position)?.text.run { if (!isHint) this else null }
        view.hint = getItem(position)?.text?.run { if (isHint) this else null }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(parent.context).inflate(
            R.layout.view_spinner_dropdown_item, parent, false
        )) as TextView

        // Special case if the item is a real "hint" only, otherwise
        // for non-hints will display the content
        view.text = if (position == 0) {
            // The dropdown shows a fixed prompt at index 0 instead of the hint passed to the
            // constructor.
            context.getString(R.string.selection_please_select)
        } else {
            getItem(position)?.text
        }

        return view
    }
}
