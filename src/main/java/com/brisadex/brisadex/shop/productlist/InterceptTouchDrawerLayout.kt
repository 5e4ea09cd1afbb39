/*
 * Lets a drawer layout skip intercepting touches whose screen position falls inside any view in
 * nonInterceptChildren, so those views handle the gesture themselves. All other touches go through
 * the normal drawer handling.
 */
package com.brisadex.brisadex.shop.productlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import kotlin.math.roundToInt

/**
 * A drawer layout that does not intercept touch events over the views in [nonInterceptChildren],
 * so those views receive them instead.
 */
class InterceptTouchDrawerLayout : DrawerLayout {
    val nonInterceptChildren: MutableList<View> = ArrayList()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Compares raw screen coordinates with the view's on-screen origin, so the result does not
     * depend on which parent holds the view. Both edges are inclusive: a view at x=100 with width
     * 50 matches rawX values from 100 through 150.
     */
    private fun isTouchOverView(view: View, ev: MotionEvent): Boolean {
        val dX = ev.rawX.roundToInt()
        val dY = ev.rawY.roundToInt()

        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val x = viewLocation[0]
        val y = viewLocation[1]
        return dX >= x && dX <= x + view.width &&
                dY >= y && dY <= y + view.height
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        for (view in nonInterceptChildren) {
            // A null event skips the check and falls through to the drawer's own logic.
            if (ev != null && isTouchOverView(view, ev)) {
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
