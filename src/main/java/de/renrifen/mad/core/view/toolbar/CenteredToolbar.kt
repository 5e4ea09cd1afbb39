/*
 * Shows a title and logo centered over an AppCompat Toolbar, stacked in one FrameLayout, in place
 * of the Toolbar's own start-aligned ones. The Toolbar constructor can call the overridden setters
 * before these views exist, so the setters wait for init, which then reapplies the styled title,
 * logo and text appearance. The resource-id overloads route into the CharSequence and Drawable
 * setters.
 */
package de.renrifen.mad.core.view.toolbar

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import de.renrifen.mad.core.extensions.setInvisible
import androidx.appcompat.content.res.AppCompatResources

class CenteredToolbar : Toolbar {

    /**
     * Creating this also creates ivTitle and tvTitle; tvTitle is added last, so it draws above the
     * logo when both are shown.
     */
    private val flContent by lazy {
        FrameLayout(context).also {
            it.layoutParams = Toolbar.LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.CENTER)
            it.addView(ivTitle)
            it.addView(tvTitle)
            it.layoutTransition = LayoutTransition() // animate insertion and removal of tvTitle/ivTitle
        }
    }

    private val tvTitle by lazy {
        AppCompatTextView(context).also {
            it.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private val ivTitle by lazy {
        ImageView(context).also { it.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER) }
    }

    // False while the Toolbar constructor runs, before the views above exist.
    private var isReady = false

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Every constructor ends here; with no attrs, the values still come from the theme's
     * toolbarStyle, so a title appearance, title or logo set there is applied.
     */
    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.toolbarStyle) {
        isReady = true
        addView(flContent)
        context.theme.obtainStyledAttributes(attrs, R.styleable.Toolbar, defStyleAttr, 0).apply {
            TextViewCompat.setTextAppearance(tvTitle, getResourceId(R.styleable.Toolbar_titleTextAppearance, 0))
            // The Toolbar constructor's own title and logo calls came before the views existed.
            getText(R.styleable.Toolbar_title)?.let { title = it }
            getDrawable(R.styleable.Toolbar_logo)?.let { logo = it }
            recycle()
        }
    }

    /**
     * The super call keeps the Toolbar's own title view in the same color as tvTitle.
     */
    override fun setTitleTextColor(color: Int) {
        super.setTitleTextColor(color)
        tvTitle.setTextColor(color)
    }

    /**
     * Goes through setTitle(CharSequence) so the isReady guard and the visibility update apply.
     */
    override fun setTitle(@StringRes resId: Int) {
        title = context.getString(resId)
    }

    override fun setTitle(title: CharSequence?) {
        if (!isReady) return
        tvTitle.text = title
        // A null title and "" are treated alike: both pass true to setInvisible.
        tvTitle.setInvisible(title.isNullOrEmpty())
    }

    /**
     * Resolved through AppCompatResources, then sent to setLogo(Drawable) so the guard applies; a
     * null drawable passes true to setInvisible.
     */
    override fun setLogo(@DrawableRes resId: Int) {
        logo = AppCompatResources.getDrawable(context, resId)
    }

    override fun setLogo(drawable: Drawable?) {
        if (!isReady) return
        ivTitle.setImageDrawable(drawable)
        ivTitle.setInvisible(drawable == null)
    }

}
