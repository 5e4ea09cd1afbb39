/*
 * An image view showing a cross icon. Its minimum width and height are both the touch-target
 * dimension, and it has fixed padding, a translucent black background, a color filter and a
 * "close" content description, all set once in init.
 */
package com.brisadex.brisadex.common.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat as ContextColors
import com.brisadex.brisadex.R

internal class CloseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        minimumHeight = context.resources.getDimensionPixelSize(
            R.dimen.min_touch_target_size
        )
        minimumWidth = context.resources.getDimensionPixelSize(
            R.dimen.min_touch_target_size
        )
        val density = resources.displayMetrics.density
        // Converts 14dp to pixels, rounding half up: at density 2.625, 14 × 2.625 + 0.5 = 37.25,
        // which gives 37px.
        val iconPadding = (14 * density + 0.5f).toInt()
        setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        setImageResource(R.drawable.ic_cross)
        // Stretches the icon to fill the area inside the padding.
        scaleType = ImageView.ScaleType.FIT_XY
        setBackgroundColor(ContextColors.getColor(context, R.color.black_20))
        setColorFilter(ContextColors.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY)
        contentDescription = context.getString(R.string.close)
    }
}
