/*
 * A search input that inflates view_search into a RelativeLayout, styles its edit text and clear
 * button with the current brand's color, and reports queries to an optional QueryTextListener. The
 * keyboard's search action sends the current text to onQueryTextSubmit at once. Typing sends text
 * to onQueryTextChange only after 200 ms pass with no further edits. The clear button empties the
 * field and is visible only while the field holds text. All three constructors run the same setup,
 * so listener, debounce and clear behavior do not depend on whether the view is built in code or
 * from XML.
 */
package com.brisadex.brisadex.shop.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.settings.Brand
import app.ui.binding.EditTextBinding
import app.locator2.RepositoryLocator
import androidx.core.content.ContextCompat
import com.brisadex.repositories.repository.settings.brand

@SuppressLint("ClickableViewAccessibility")
class SearchView : RelativeLayout {

    /**
     * This view ignores the Boolean results of both callbacks. The editor action is consumed
     * regardless of what onQueryTextSubmit returns.
     */
    interface QueryTextListener {
        /**
         * Called when the user submits the query via the keyboard's search action.
         *
         * @param query the query text that is to be submitted
         */
        fun onQueryTextSubmit(query: String): Boolean

        /**
         * Called when the query text is changed by the user.
         *
         * @param query the new content of the query text field.
         */
        fun onQueryTextChange(query: String): Boolean
    }

    /**
     * Assigned once in each constructor. The listeners below read the edit text and clear button
     * through it.
     */
    private val binding: EditTextBinding
    /**
     * May be set or replaced at any time after construction. Submits and debounced changes that
     * fire while it is null are dropped.
     */
    var queryTextListener: QueryTextListener? = null

    constructor(context: Context) : super(context) {
        // Fills the parent when created in code. When LayoutInflater creates the view from XML, it
        // replaces these params with the ones from the parent layout.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // attachToParent is true, so the layout's views are added directly as children of this
        // RelativeLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_search,
            this, true
        )

        // The brand is read once here. Colors applied below do not follow later brand changes
        // until a new view is constructed.
        val brand = RepositoryLocator.settingsRepository.brand
        binding.clearButton.imageTintList = Brand.colorTintList(brand.brandKey, context)
        binding.editText.hint = context.getString(R.string.search_searchtext)
        binding.editText.setHintTextColor(Brand.colorTintList(brand.brandKey, context))
        // Only horizontal padding is set, with border_margin on both sides. Top and bottom are set
        // to 0.
        binding.editText.setPadding(
            resources.getDimensionPixelSize(R.dimen.border_margin), 0,
            resources.getDimensionPixelSize(R.dimen.border_margin), 0
        )
        binding.editText.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.standard_margin)
        binding.editText.background = ContextCompat.getDrawable(context, R.drawable.styled_edit_text)
        binding.editText.setTextColor(Brand.colorTintList(brand.brandKey, context))
        binding.editText.compoundDrawableTintList = Brand.colorTintList(brand.brandKey, context)
        binding.editText.visibility = VISIBLE

        // Only IME_ACTION_SEARCH is consumed and submitted. For any other action it returns false,
        // so the framework's default handling for that action still runs.
        binding.editText.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryTextListener?.onQueryTextSubmit(v.text.toString())
                true
            } else {
                false
            }
        }

        // Sets the initial clear button state, because the text watcher added below only reacts to
        // later edits.
        if (binding.editText.text.isEmpty()) {
            binding.clearButton.visibility = GONE
        } else {
            binding.clearButton.visibility = VISIBLE
        }

        // The Handler is bound to the looper of the thread running the constructor, and delayed
        // callbacks run there. It is shared by the watcher for this view's whole lifetime.
        val queryHandler = Handler()

        // Clearing the text also triggers the watcher, which hides the button again and, 200 ms
        // later, sends an empty query to onQueryTextChange.
        binding.clearButton.setOnClickListener {
            binding.editText.text.clear()
            binding.clearButton.visibility = GONE
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            // Reads the field's current text rather than s, so the button shows for any non-empty
            // content, including pasted or programmatic text.
            override fun afterTextChanged(s: Editable?) {
                if (binding.editText.text.isEmpty()) {
                    binding.clearButton.visibility = GONE
                } else {
                    binding.clearButton.visibility = VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Passing null removes every pending callback and message on this Handler, which
                // cancels the query scheduled by the previous keystroke. For example, typing "a"
                // and then "ab" 100 ms apart cancels the first post, and one
                // onQueryTextChange("ab") call runs 200 ms after the second key.
                queryHandler.removeCallbacksAndMessages(null)
                // add delay so a search is not started until the user stops writing for some millis
                queryHandler.postDelayed({
                    // The listener is looked up when the delay expires, not when the key is
                    // pressed, so a listener set during the delay still receives the query. A null
                    // s is turned into an empty string.
                    queryTextListener?.let { queryText ->
                        val text = s?.toString() ?: ""
                        queryText.onQueryTextChange(text)
                    }
                }, 200)
            }
        })
    }

    /**
     * Used when the view is inflated from XML. The attributes go to the RelativeLayout superclass,
     * and the body repeats the code-only constructor's setup step for step.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Any layout params assigned here are replaced by the ones from the XML layout when the
        // inflater adds this view to its parent.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_search,
            this, true
        )

        val brand = RepositoryLocator.settingsRepository.brand
        binding.clearButton.imageTintList = Brand.colorTintList(brand.brandKey, context)
        binding.editText.hint = context.getString(R.string.search_searchtext)
        binding.editText.setHintTextColor(Brand.colorTintList(brand.brandKey, context))
        binding.editText.setPadding(
            resources.getDimensionPixelSize(R.dimen.border_margin), 0,
            resources.getDimensionPixelSize(R.dimen.border_margin), 0
        )
        binding.editText.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.standard_margin)
        binding.editText.background = ContextCompat.getDrawable(context, R.drawable.styled_edit_text)
        binding.editText.setTextColor(Brand.colorTintList(brand.brandKey, context))
        binding.editText.compoundDrawableTintList = Brand.colorTintList(brand.brandKey, context)
        binding.editText.visibility = VISIBLE

        binding.editText.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryTextListener?.onQueryTextSubmit(v.text.toString())
                true
            } else {
                false
            }
        }

        if (binding.editText.text.isEmpty()) {
            binding.clearButton.visibility = GONE
        } else {
            binding.clearButton.visibility = VISIBLE
        }

        // This Handler belongs only to this constructor path. Only one of the three constructors
        // runs per instance, so each view still has a single debounce handler.
        val queryHandler = Handler()

        binding.clearButton.setOnClickListener {
            binding.editText.text.clear()
            binding.clearButton.visibility = GONE
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.editText.text.isEmpty()) {
                    binding.clearButton.visibility = GONE
                } else {
                    binding.clearButton.visibility = VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Removes the pending query before posting a new one, so only the last edit in a
                // burst reaches onQueryTextChange.
                queryHandler.removeCallbacksAndMessages(null)
                // add delay so a search is not started until the user stops writing for some millis
                queryHandler.postDelayed({
                    queryTextListener?.let { queryText ->
                        val text = s?.toString() ?: ""
                        queryText.onQueryTextChange(text)
                    }
                }, 200)
            }
        })
    }

    /**
     * Also passes a default style attribute to the superclass. It applies the same branding,
     * editor action, clear button and 200 ms debounce as the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_search,
            this, true
        )

        val brand = RepositoryLocator.settingsRepository.brand
        binding.clearButton.imageTintList = Brand.colorTintList(brand.brandKey, context)
        binding.editText.hint = context.getString(R.string.search_searchtext)
        binding.editText.setHintTextColor(Brand.colorTintList(brand.brandKey, context))
        binding.editText.setPadding(
            resources.getDimensionPixelSize(R.dimen.border_margin), 0,
            resources.getDimensionPixelSize(R.dimen.border_margin), 0
        )
        binding.editText.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.standard_margin)
        binding.editText.background = ContextCompat.getDrawable(context, R.drawable.styled_edit_text)
        binding.editText.setTextColor(Brand.colorTintList(brand.brandKey, context))
        binding.editText.compoundDrawableTintList = Brand.colorTintList(brand.brandKey, context)
        binding.editText.visibility = VISIBLE

        binding.editText.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryTextListener?.onQueryTextSubmit(v.text.toString())
                true
            } else {
                false
            }
        }

        if (binding.editText.text.isEmpty()) {
            binding.clearButton.visibility = GONE
        } else {
            binding.clearButton.visibility = VISIBLE
        }

        // Created on the constructing thread's looper, which is where the debounced
        // onQueryTextChange calls below are delivered.
        val queryHandler = Handler()

        binding.clearButton.setOnClickListener {
            binding.editText.text.clear()
            binding.clearButton.visibility = GONE
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.editText.text.isEmpty()) {
                    binding.clearButton.visibility = GONE
                } else {
                    binding.clearButton.visibility = VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancels every pending callback on this Handler before posting, so bursts of
                // typing collapse into one delayed query.
                queryHandler.removeCallbacksAndMessages(null)
                // add delay so a search is not started until the user stops writing for some millis
                queryHandler.postDelayed({
                    // If the listener is set to null during the 200 ms wait, the pending query is
                    // dropped without any call.
                    queryTextListener?.let { queryText ->
                        val text = s?.toString() ?: ""
                        queryText.onQueryTextChange(text)
                    }
                }, 200)
            }
        })
    }

}
