/*
 * Adapts a list of State items so the closed view and each drop-down row both go through bindView.
 * That method reuses convertView when one is given, inflates layoutResId otherwise, and shows the
 * item's toString text.
 */
package states

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.brisadex.repositories.repository.config.state.State

class StateAdapter(
    context: Context,
    private val layoutResId: Int,
    states: List<State>
) : ArrayAdapter<State>(context, layoutResId, states) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)

        // The layout's root must be a TextView, or this cast throws ClassCastException.
        val textView = view as TextView
        textView.text = getItem(position)?.toString()

        // Posting defers turning off single-line mode until the view's queue runs it, after this
        // method has returned.
        textView.post { setMultiLine(textView) }

        return textView
    }

    private fun setMultiLine(view: TextView) {
        view.setSingleLine(false)
    }
}
