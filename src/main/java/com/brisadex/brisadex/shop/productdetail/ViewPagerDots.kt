/*
 * Draws a row of page-indicator dots, one inflated child per page. setDots rebuilds the row,
 * setDotPosition marks one whole index, and setWavePosition scales the dots smoothly around a
 * fractional position so the highlight can follow a scroll.
 */
package com.brisadex.brisadex.shop.productdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import com.brisadex.brisadex.R
import kotlin.math.sin
import androidx.core.content.ContextCompat

class ViewPagerDots : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
    }

    /**
     * Dot i sits at i/(childCount-1) on a 0..1 scale and position is on the same scale; for 5
     * dots, width 5 and position 0.5, half is 1.25, dot 2 gets sin(1.5708)≈1 (full size) and dot 0
     * gets sin(2.83)≈0.31, shown at the 0.67 scale and 0.6 alpha floors.
     */
    fun setWavePosition(position: Float, width: Float = 5f) {

        if (childCount > 0) {
            if (childCount == 1) {
                setDotPosition(0)
                return
            }
            val num = (childCount - 1).toFloat()
            val half = (width / num)

            val min = position - half
            val max = position + half
            // Dots near the position are scaled up along a sine curve, the others stay small
            children.forEachIndexed { index, child ->
                val start = index / num
                val value = sin((half / 2 + position - start) * (3.14157 / half)).toFloat()
                // Dots outside position ± half get 0 and so the smallest scale and alpha.
                val finalValue = if (start < min) 0f else if (start > max) 0f else value
                val scale = finalValue.coerceIn(0f, 1f)
                // forEachIndexed is inline, so this returns from setWavePosition itself and leaves
                // the remaining dots as they were.
                if (scale.isNaN()) {
                    return
                }
                child.scaleX = scale.coerceIn(0.67f, 1f)
                child.scaleY = scale.coerceIn(0.67f, 1f)
                // Every dot gets the selected drawable here; only scale and alpha show the
                // position.
                child.background = ContextCompat.getDrawable(context, R.drawable.dot_selected)
                child.alpha = scale.coerceIn(0.6f, 1f)

            }
        }
    }

    /**
     * Resets all dots to the empty drawable at 0.67 scale, then enlarges the one at position;
     * alpha is not reset, and a position at or past childCount leaves every dot unselected.
     */
    fun setDotPosition(position: Int) {
        children.forEach {
            it.background = ContextCompat.getDrawable(context, R.drawable.dot_empty)
            it.scaleX = 0.67f
            it.scaleY = 0.67f
        }
        if (childCount > position) {
            try {
                this.getChildAt(position).apply {
                    background = ContextCompat.getDrawable(this@ViewPagerDots.context, R.drawable.dot_selected)
                    scaleX = 1f
                    scaleY = 1f
                }
            } catch (ex: Exception) {
            }
        }

    }

    fun setDots(num: Int) {
        removeAllViews()
        for (i in 1..num) {
            // Zero or negative num leaves the row empty.
            LayoutInflater.from(context).inflate(R.layout.dot_empty, this, true)
        }
        invalidate()
    }
}
