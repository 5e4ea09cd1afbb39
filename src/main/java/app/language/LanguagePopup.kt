/*
 * Shows a dropdown listing languages, bolds the one whose ISO code matches the current selection,
 * and passes the tapped item's ISO code to a registered listener. On each show call, a ScrollView
 * holding a vertical LinearLayout of text items is built, placed in the single PopupWindow and
 * anchored to a view. Tapping an item closes the popup before calling the listener. Colors and
 * typeface come from the theme object, with fallbacks for text and background colors. Register the
 * listener with setOnLanguageSelected before the user taps; the method returns this so calls can
 * be chained.
 */
package app.language

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import app.payment.PaymentHandler
import app.theme.ContextColors
import app.util.Modifier
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView

class LanguagePopup(
    private val context: Context,
    private val theme: PaymentHandler
) : PopupWindow.OnDismissListener {

    private val popupWindow: PopupWindow = PopupWindow()
    /**
     * Stays null until setOnLanguageSelected is called, so a tap before then only closes the
     * popup.
     */
    private var onLanguageSelected: ((String) -> Unit)? = null

    // --- Public API ---

    fun setOnLanguageSelected(listener: (String) -> Unit): LanguagePopup {
        onLanguageSelected = listener
        return this
    }

    fun show(anchor: View, languages: List<ParentListener>, selectedIsoCode: String) {
        // The content is rebuilt on every show, so the list and the bold item always match the
        // current arguments.
        setupPopup(languages, selectedIsoCode)
        // An x offset of anchor.width puts the popup's left edge at the anchor's right edge, with
        // no vertical offset and no gravity flags.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, anchor.width, 0, 0)
    }

    override fun onDismiss() {
        // The isShowing guard keeps this from dismissing again once the window has already closed.
        dismissIfShowing()
    }

    // --- Popup Setup ---

    private fun setupPopup(languages: List<ParentListener>, selectedIsoCode: String) {
        val contentView = buildContentView(languages, selectedIsoCode)
        popupWindow.apply {
            setContentView(contentView)
            // The width is fixed at 200dp and the height wraps the content; the ScrollView lets
            // the list scroll when its room is limited.
            width = Modifier.dpToPxInt(200, context)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            isFocusable = true
            // Being focusable and touchable outside means a tap outside the popup closes it, which
            // then reaches onDismiss through the listener set below.
            isOutsideTouchable = true
            setOnDismissListener(this@LanguagePopup)
            elevation = Modifier.dpToPx(12f, context)
            setBackgroundDrawable(createBackground())
        }
    }

    private fun buildContentView(languages: List<ParentListener>, selectedIsoCode: String): View {
        val scrollView = ScrollView(context)

        val content = LinearLayout(scrollView.context).apply {
            id = R.id.g0
            orientation = LinearLayout.VERTICAL
            // The list gets 8dp padding on the left and right and 16dp at the top and bottom.
            setPadding(
                horizontalPadding(),
                verticalPadding(),
                horizontalPadding(),
                verticalPadding()
            )
        }

        addLanguageItems(content, languages, selectedIsoCode)
        scrollView.addView(content)
        return scrollView
    }

    private fun addLanguageItems(
        container: ViewGroup,
        languages: List<ParentListener>,
        selectedIsoCode: String
    ) {
        // Expects at least one language; the last item gets the smaller bottom padding
        val iterator = languages.iterator()
        // next() runs before hasNext(), so an empty list throws NoSuchElementException on the
        // first pass.
        do {
            val language = iterator.next()
            val hasNext = iterator.hasNext()
            container.addView(
                createItemView(
                    language = language,
                    bottomPadding = if (hasNext) verticalPadding() else horizontalPadding(),
                    isSelected = selectedIsoCode == language.isoCode
                )
            )
        } while (hasNext)
    }

    // --- View Factory ---

    private fun createItemView(
        language: ParentListener,
        bottomPadding: Int,
        isSelected: Boolean
    ): TextView {
        val h = horizontalPadding()

        return UCTextView(context).apply {
            textSize = 16f
            text = language.name
            // The ISO code is stored in the tag, and onItemClick reads it back when the item is
            // tapped.
            tag = language.isoCode
            setPadding(h, h, h, bottomPadding)
            // Falls back to the resource color when the theme gives no text color.
            setTextColor(theme.colors.text ?: ContextColors.getColor(context, R.color.a))
            setOnClickListener(::onItemClick)
            setTypeface(
                theme.fonts.typeface,
                if (isSelected) Typeface.BOLD else Typeface.NORMAL
            )
        }
    }

    // --- Appearance ---

    private fun createBackground(): Drawable {
        return GradientDrawable().apply {
            cornerRadius = Modifier.dpToPx(4f, context)
            setColor(theme.colors.background ?: Color.WHITE)
            // The background falls back to white, but the 1dp stroke uses the theme's stroke color
            // with no fallback.
            setStroke(Modifier.dpToPxInt(1, context), theme.colors.stroke)
        }
    }

    // --- Helpers ---

    private fun horizontalPadding() = Modifier.dpToPxInt(8, context)
    private fun verticalPadding() = Modifier.dpToPxInt(16, context)

    private fun dismissIfShowing() {
        if (popupWindow.isShowing) dismissPopup()
    }

    private fun dismissPopup() {
        popupWindow.dismiss()
    }

    // --- Item Interaction ---

    private fun onItemClick(view: View) {
        // The popup closes first; a tag that is not a String is ignored and the listener is not
        // called.
        dismissPopup()
        (view.tag as? String)?.let { onLanguageSelected?.invoke(it) }
    }
}
