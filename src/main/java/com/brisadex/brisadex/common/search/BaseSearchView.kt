/*
 * A search field view that inflates view_search into itself, styles the edit text and clear
 * button, and reports queries to an optional OnQueryTextListener. The keyboard search action
 * submits the current text immediately through onQueryTextSubmit. Typing reports the text through
 * onQueryTextChange only after 200 ms with no further edits. The clear button is visible only
 * while the field holds text, and tapping it empties the field. The listener is read each time a
 * callback fires, so it can be set or replaced at any point after construction.
 */
package com.brisadex.brisadex.common.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import app.ui.binding.EditTextBinding

@SuppressLint("ClickableViewAccessibility")
class BaseSearchView : RelativeLayout {

    private val binding: EditTextBinding
    var queryTextListener: OnQueryTextListener? = null

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // attachToRoot true makes the inflated layout a direct child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_search, this, true)

        with(binding) {
            with(clearButton) {
                imageTintList = ContextCompat.getColorStateList(context, R.color.icon_tint_vendor)
            }
            with(editText) {
                hint = context.getString(R.string.search_hint_vendor)
                setHintTextColor(ContextCompat.getColorStateList(context, R.color.search_hint_text_color))
                setPadding(resources.getDimensionPixelSize(R.dimen.base_padding), 0, resources.getDimensionPixelSize(R.dimen.base_padding), 0)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.large_padding)
                background = ContextCompat.getDrawable(context, R.drawable.search_background_vendor)
                setTextColor(ContextCompat.getColorStateList(context, R.color.icon_tint_vendor))
                compoundDrawableTintList = ContextCompat.getColorStateList(context, R.color.icon_tint_vendor)
                visibility = View.VISIBLE
                // The button starts hidden because the field starts empty; afterTextChanged keeps
                // it in step afterwards.
                clearButton.visibility = View.GONE
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                        // Only the search action is consumed; any other action returns false and
                        // gets default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            queryTextListener?.onQueryTextSubmit(v.text.toString())

                            return true
                        }
                        return false
                    }
                })
            }
        }

        addTextChangeListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addTextChangeListener() {
        // A Handler built with no arguments posts to the looper of the current thread, which is
        // the main thread when the view is created there.
        val handler = Handler()

        fun notifyQueryChanged(charSequence: CharSequence?) {
            // Null text becomes an empty string, so the listener always receives a non-null query.
            queryTextListener?.onQueryTextChange(charSequence?.toString() ?: "")
        }

        with(binding) {
            clearButton.setOnClickListener {
                // Clearing the text fires onTextChanged, so the listener also gets an empty query
                // after the delay.
                editText.text.clear()
                clearButton.visibility = View.GONE
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Dropping the pending post means only the last edit before a 200 ms pause is
                    // reported. For example, typing "a", "ab" and "abc" 100 ms apart yields one
                    // onQueryTextChange("abc"), 200 ms after the last key.
                    handler.removeCallbacksAndMessages(null)

                    // Debounce query updates while typing
                    handler.postDelayed({ notifyQueryChanged(charSequence) }, 200)
                }

                override fun afterTextChanged(editable: Editable?) {
                    // This runs on every edit, so the button follows the text immediately while
                    // the query notification waits.
                    if (binding.editText.text.isEmpty()) {
                        binding.clearButton.visibility = View.GONE
                    } else {
                        binding.clearButton.visibility = View.VISIBLE
                    }
                }

            })
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both callbacks return Boolean, but this view ignores the values they return.
     */
    interface OnQueryTextListener {

        fun onQueryTextSubmit(query: String): Boolean

        fun onQueryTextChange(newText: String): Boolean
    }

}
