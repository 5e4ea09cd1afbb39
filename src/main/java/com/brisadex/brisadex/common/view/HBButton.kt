/*
 * A MaterialButton with optional start and end icons read from its own attributes, plus a loading
 * state that disables the button and shows an animated spinner. Icons are placed as compound
 * drawables: the spinner goes in the left slot and the icon in the right one. onMeasure computes
 * iconOffset, and updateCompoundDrawables turns that offset into drawable bounds. Only the loading
 * flag is saved and restored, inside a Bundle.
 */
package com.brisadex.brisadex.common.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.brisadex.brisadex.R
import androidx.core.graphics.drawable.DrawableCompat as DrawableTintCompat
import kotlin.math.min

class HBButton : MaterialButton {

    /**
     * With no attrs, initAttributes returns at once, so this button has no icons and no spinner.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle) {
        initAttributes(context, attrs, defStyle)
    }

    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    private var spinner: Drawable? = null
    private var iconOffset = 0

    /**
     * The JvmName gives the property setter a distinct JVM name so it does not clash with
     * setLoading below. The spinner is stopped before the drawables are swapped and is restarted
     * only when entering the loading state.
     */
    @set:JvmName("setLoadingState") var loading = false
        set(isLoading) {
            if (field != isLoading) {
                field = isLoading
                this.isEnabled = !isLoading
                (spinner as? AnimatedVectorDrawable)?.stop()
                updateCompoundDrawables()
                if (isLoading) {
                    (spinner as? AnimatedVectorDrawable)?.start()
                }
            }
        }

    /** The call form of the checkout screens: button.setLoading(true). */
    fun setLoading(isLoading: Boolean) { loading = isLoading }

    private fun initAttributes(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.secondaryButtonStyle
    ) {
        if (attrs == null) return

        val a = context.theme
            .obtainStyledAttributes(attrs, R.styleable.HBButton, defStyle, 0)
        // Index 1 of the HBButton styleable is read as the start icon and index 0 as the end icon.
        // mutate keeps the tinting below from changing shared drawable state.
        startIcon = a.getDrawable(1)?.mutate()
        endIcon = a.getDrawable(0)?.mutate()

        spinner = context
            .getDrawable(R.drawable.avd_loading)
            ?.mutate()

        // Tint and tint mode are copied once from MaterialButton's icon settings; later changes to
        // them are not applied to these icons.
        startIcon?.let {
            DrawableTintCompat.setTintList(it, iconTint)
            iconTintMode?.also { mode -> DrawableTintCompat.setTintMode(it, mode) }
        }
        endIcon?.let {
            DrawableTintCompat.setTintList(it, iconTint)
            iconTintMode?.also { mode -> DrawableTintCompat.setTintMode(it, mode) }
        }
        a.recycle()

        updateCompoundDrawables()
    }

    /**
     * The superclass is given null, and only the loading flag is taken from the Bundle; any state
     * that is not a Bundle restores loading as false.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(null)
        val bundle = state as? Bundle
        loading = bundle?.getBoolean("isLoading") ?: false
    }

    /**
     * The superclass's state is computed but not returned; only the loading flag is saved.
     */
    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()
        return Bundle().apply {
            putBoolean("isLoading", loading)
        }
    }

    private fun isLoadingWithStartIconOnly() = startIcon != null && endIcon == null && loading

    private fun updateCompoundDrawables() {
        // While loading, the start icon (falling back to the end icon) fills the right slot; when
        // not loading, only the end icon is shown.
        val icon: Drawable? = if (loading) startIcon ?: endIcon else endIcon
        val spinner: Drawable? = if (isLoadingWithStartIconOnly()) spinner else null
        icon?.also {
            val width = it.intrinsicWidth
            val height = it.intrinsicHeight
            // Shifts the icon by iconOffset, which is zero or negative; the spinner keeps the
            // icon's size without any offset.
            it.setBounds(iconOffset, 0, iconOffset + width, height)
            spinner?.setBounds(0, 0, width, height)
        }
        setCompoundDrawables(spinner, null, icon, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val text = text.toString()
        val transformationText =
            transformationMethod?.getTransformation(text, this)?.toString() ?: text

        // Measures the text as displayed, for example after an all-caps transformation.
        val textWidth = paint.measureText(transformationText).toInt()

        val icons = if (loading) startIcon ?: endIcon else endIcon ?: startIcon
        val iconWidth = icons?.intrinsicWidth ?: 0
        // Worked example: textWidth 100, both paddings 16, iconPadding 8, iconWidth 24, one icon,
        // width 300 gives (100 + 16 + 32 − 260) / 2 = −56, so the icon moves 56px toward the text.
        // A positive result is clamped to 0.
        val iconCount = if (isLoadingWithStartIconOnly()) 2 else 1
        // Moves the icons towards the text so that text and icons stay centered together
        iconOffset = min(
            (textWidth + ViewCompat.getPaddingStart(this) + (iconPadding + iconWidth)
                * iconCount - (measuredWidth - ViewCompat.getPaddingEnd(this) - iconWidth)) / 2,
            0
        )

        // Reapplies the bounds with the offset from this measure pass.
        updateCompoundDrawables()
    }
}
