/*
 * Draws the toolbar's title and logo in its own centered FrameLayout, which holds an ImageView and
 * a multi-line heading text view stacked at the same center point. The three views are lazy and
 * are first built inside init, which runs after the Toolbar constructor. The Toolbar constructor
 * may call setTitle and setLogo while reading its attributes, so those overrides do nothing until
 * isReady is set. init then reads the title text appearance, title and logo from the same Toolbar
 * styleable and applies them to the centered views; the title and logo overrides never pass values
 * to super.
 */
package com.brisadex.brisadex.common.view

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import de.renrifen.mad.core.extensions.setInvisible

/**
 * [Toolbar] that shows its title and logo in its own centered views
 * instead of the default ones; the title view is marked as an
 * accessibility heading.
 */
class AccessibleCenteredToolbar : Toolbar {
    /**
     * Text may wrap over several lines, is truncated at the end when cut, and is reported to
     * accessibility services as a heading.
     */
    private val tvTitle: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            setLayoutParams(layoutParams)
            isSingleLine = false
            ellipsize = TextUtils.TruncateAt.END
            isAccessibilityHeading = true
        }
    }
    private val ivTitle: ImageView by lazy {
        ImageView(context).apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            setLayoutParams(layoutParams)
        }
    }
    /**
     * Wraps its content horizontally, fills the toolbar's height and is centered by the Toolbar
     * layout gravity; creating it also creates ivTitle and tvTitle.
     */
    private val flContent: FrameLayout by lazy {
        FrameLayout(context).apply {
            val layoutParams = Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            setLayoutParams(layoutParams)

            addView(ivTitle)
            // Added after the image, so the text draws above the logo where the two overlap.
            addView(tvTitle)

            // Animates children as they are shown or hidden by setTitle and setLogo.
            val layoutTransition = LayoutTransition()
            setLayoutTransition(layoutTransition)
        }
    }

    // False while the Toolbar constructor runs, before the views above exist.
    private var isReady = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * A null drawable hides the logo view instead of leaving an empty slot.
     */
    override fun setLogo(drawable: Drawable?) {
        if (!isReady) return
        ivTitle.setImageDrawable(drawable)
        ivTitle.setInvisible(drawable == null)
    }

    /**
     * Resolves the string and goes through setTitle(CharSequence), so the same isReady guard
     * applies.
     */
    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        if (!isReady) return
        tvTitle.text = title
        tvTitle.setInvisible(title.isNullOrEmpty())
    }

    /**
     * Applies the color to the Toolbar's own title as well as to the centered text view.
     */
    override fun setTitleTextColor(color: Int) {
        super.setTitleTextColor(color)
        tvTitle.setTextColor(color)
    }

    override fun setLogo(resId: Int) {
        setLogo(context.getDrawable(resId))
    }

    private fun init(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.toolbarStyle
    ) {
        // Must be set before the setTitle and setLogo calls below; otherwise their guards would
        // drop the styled title and logo.
        isReady = true
        addView(flContent)

        // With the one-argument constructor, attrs is null and defStyleAttr is toolbarStyle, so
        // only theme defaults are read.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Toolbar,
            defStyleAttr,
            0
        )
        val titleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)

        TextViewCompat.setTextAppearance(tvTitle, titleTextAppearance)
        val title = a.getText(R.styleable.Toolbar_title)
        // An empty or missing title leaves tvTitle visible but with no text.
        if (!title.isNullOrEmpty()) setTitle(title)
        val logo = a.getDrawable(R.styleable.Toolbar_logo)
        if (logo != null) setLogo(logo)
        // The TypedArray is recycled only after every value has been read.
        a.recycle()
    }
}
