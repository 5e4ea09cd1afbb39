/*
 * Provides a full-size search overlay that sits in a collapsible toolbar action. The init block
 * inflates the layout and attaches editor-action, touch and text-change listeners to the text
 * field. Expanding reveals the field with a circular animation, focuses it and opens the keyboard.
 * Collapsing hides the keyboard and clears the text. setColor tints the field and remembers the
 * color so a later expansion can tint the toolbar's image buttons too.
 */
package com.brisadex.brisadex.common.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.view.CollapsibleActionView
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import com.brisadex.brisadex.databinding.SearchBinding
import com.brisadex.brisadex.ui.color.ColorSupport
import de.renrifen.mad.core.util.safeLet
import kotlin.math.hypot

/**
 * Search overlay.
 *
 * This view does not inherit from SearchView but implements the core functions and listener
 * interfaces of one.
 */
@SuppressLint("ClickableViewAccessibility")
class SearchView(context: Context) :
    RelativeLayout(context),
    CollapsibleActionView,
    ColorSupport.ColorSettable {

    private val viewBinding: SearchBinding
    var queryTextListener: QueryTextListener? = null

    interface QueryTextListener {
        /**
         * Receives the query when it is submitted from the software keyboard.
         *
         * @return True if the submit was handled.
         */
        fun onQueryTextSubmit(query: String): Boolean

        /**
         * Whenever the user modifies the query.
         */
        fun onQueryTextChange(query: String): Boolean
    }

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val inflater = LayoutInflater.from(context)
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.view_search, this, true)

        viewBinding.etSearchView.setOnEditorActionListener(SearchEditorActionListener(this))
        // Handler() binds to the looper of the thread running the constructor, normally the UI
        // thread, and is shared only with the text watcher.
        val handler = Handler()
        viewBinding.etSearchView.setOnTouchListener(SearchTouchListener(this))
        viewBinding.etSearchView.addTextChangedListener(SearchTextWatcher(this, handler))
    }

    private var color: Int? = null

    override fun onActionViewExpanded() {
        // Copies the mutable property into a local so the value handed on cannot change between
        // the null check and the use.
        val color = color
        // tints the parent toolbar's image buttons once a color has been set
        safeLet(
            color,
            parent as? ViewGroup,
            ToolbarTinter
        )

        // add circular reveal to display the view
        val searchView = parent as? View
        // Reveal center x is the field's width, which is its right edge. Before layout the width
        // is 0, so the parent's width is used, or 0 if there is no parent view.
        val searchViewWidth = viewBinding.etSearchView.width.takeIf { it != 0 } ?: searchView?.width ?: 0
        // Center y is half the height with the same fallback; for example, an 800x100 field gives
        // the center (800, 50).
        val searchViewHeight = viewBinding.etSearchView.height.div(2).takeIf { it != 0 } ?: searchView?.height?.div(2) ?: 0

        // calculate the radius of the circular reveal
        val rad = hypot(searchViewWidth.toDouble(), searchViewHeight.toDouble()).toFloat()
        // Starting from radius 0, the end radius hypot(800, 50) ≈ 801.6 reaches the far left
        // corners from that center, so the whole field gets uncovered.
        ViewAnimationUtils.createCircularReveal(
            viewBinding.etSearchView,
            searchViewWidth,
            searchViewHeight,
            0f,
            rad
        ).apply {
            // The field is made visible before start() so the animation has something to draw.
            viewBinding.etSearchView.visibility = View.VISIBLE
            start()
        }
        // Focus has to be on the field before showSoftInput, because the keyboard attaches to the
        // focused view.
        viewBinding.etSearchView.requestFocus()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(viewBinding.etSearchView, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onActionViewCollapsed() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard by the field's window token, so this works even when the field no
        // longer has focus.
        imm.hideSoftInputFromWindow(viewBinding.etSearchView.windowToken, 0)

        // resets text field contents
        viewBinding.etSearchView.setText(null)
    }

    /**
     * mutate() gives these drawables their own state, so tinting them does not change other views
     * that share the same drawable resource. Index 0 of compoundDrawables is the left drawable.
     */
    override fun setColor(color: Int) {
        with (viewBinding.etSearchView) {
            val leftDrawable: Drawable = compoundDrawables[0].mutate()
            val underline: Drawable = background.mutate()

            leftDrawable.setTint(color)
            underline.setTint(color)

            // Only the left drawable is set back; the top, right and bottom compound drawables
            // become null.
            setCompoundDrawables(leftDrawable, null, null, null)
            background = underline

            setTextColor(color)
        }
        // Stored for onActionViewExpanded, which uses it to tint the toolbar's buttons.
        this.color = color
    }

    /**
     * Tints only the direct ImageButton children of the given group, mutating each drawable first.
     * Nested views and other view types are left as they are.
     */
    private object ToolbarTinter: (Int, ViewGroup) -> Unit {
        override fun invoke(color: Int, toolbar: ViewGroup) {
            (0 until toolbar.childCount).forEach {
                val view = toolbar.getChildAt(it)
                if (view is ImageButton)
                    view.drawable.mutate().setTint(color)
            }
        }
    }
}
