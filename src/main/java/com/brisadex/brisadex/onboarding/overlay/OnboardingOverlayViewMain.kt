/*
 * Draws an onboarding overlay that points at a toolbar menu action and three bottom navigation
 * entries, placing a labelled box and connector lines beside each. drawContent finds the anchor
 * views through mainActivityBinding and calls drawTopItem, drawLeftItem, drawRightItem and
 * drawBottomItems in that order. The later two read firstRect and secondRect as set by the earlier
 * calls, so that order matters. Each draw method stores its box in rectCoordinates under a
 * BOUNDS_INDEX key. AccessHelper reads that shared map to list ids, label and bound nodes and
 * match a point to a box.
 */
package com.brisadex.brisadex.onboarding.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.g0_2
import com.brisadex.brisadex.R
import de.renrifen.mad.core.extensions.children
import helpers.getRelativePosition
import kotlin.jvm.internal.N_2
import kotlin.math.max

internal class OnboardingOverlayViewMain : CanvasOverlayView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * Keys into rectCoordinates, reused by AccessHelper as virtual view ids; BOUNDS_INDEX_THIRD
     * covers the whole four-row block drawn by drawBottomItems, not a single row.
     */
    companion object {
        private const val BOUNDS_INDEX_TITLE = 0
        private const val BOUNDS_INDEX_FIRST = 1
        private const val BOUNDS_INDEX_SECOND = 2
        private const val BOUNDS_INDEX_THIRD = 3
    }

    /**
     * Resolved once at construction. Each of the four step labels formats step_label with one
     * navigation entry's name.
     */
    private val titleText = context.getString(R.string.title_navbar_main)
    private val descriptionText = context.getString(R.string.desc_navbar_main_general)
    private val tipText = context.getString(R.string.btn_navbar_main_tip)
    private val firstStepLabel = context.getString(R.string.step_label, context.getString(R.string.btn_navbar_main_personal))
    private val secondStepLabel = context.getString(R.string.step_label, context.getString(R.string.btn_navbar_main_calendar))
    private val thirdStepLabel = context.getString(R.string.step_label, context.getString(R.string.btn_navbar_main_plan))
    private val fourthStepLabel = context.getString(R.string.step_label, context.getString(R.string.btn_navbar_main_performance))

    private val titleWidth = textPaint.measureText(titleText)
    private val descriptionWidth = textPaint.measureText(descriptionText)
    private val tipWidth = textPaint.measureText(tipText)
    /**
     * Width shared by the title, description and tip boxes: the widest of the three texts plus
     * horizontal padding on both sides, e.g. widths 180, 240 and 200 with padding 16 give 272. The
     * step labels are not measured.
     */
    private val maxTextWidth = max(titleWidth, max(descriptionWidth, tipWidth)) + (horizontalTextPading * 2)

    /**
     * Reused on every draw rather than allocated per frame; between frames they keep their last
     * positions, which drawRightItem and drawBottomItems read.
     */
    private val titleRect = RectF()
    private val firstRect = RectF()
    private val secondRect = RectF()
    private val thirdRect = RectF()
    private val lowerMiddleRect = RectF()
    private val middleRect = RectF()
    private val bottomRect = RectF()

    private val accessHelper = AccessHelper()

    /**
     * Written only by the draw methods and never cleared, so an entry keeps its last bounds if its
     * anchor is not found later; before the first draw it is empty, so AccessHelper lists no ids
     * and matches no point.
     */
    val rectCoordinates = mutableMapOf<Int, Bounds>()

    init {
        ViewCompat.o0(rootView, accessHelper)
        focusable = View.NOT_FOCUSABLE
    }

    /**
     * The box sits above the icon: left edge at positionX - iconDiameter, bottom 2 * lineLength
     * above the circle's top, height one text line plus vertical padding. E.g. positionX 100,
     * positionY 900, iconDiameter 24, lineLength 10 give left 76 and bottom 856.
     */
    private fun drawLeftItem(
        canvas: Canvas,
        positionX: Float,
        positionY: Float,
    ) {
        firstRect.left = positionX - iconDiameter
        firstRect.right = firstRect.left + maxTextWidth
        firstRect.bottom = positionY - iconDiameter - 2 * lineLength
        firstRect.top = firstRect.bottom - textHeight - 2 * verticalTextPading

        rectCoordinates[BOUNDS_INDEX_FIRST] =
            Bounds(firstRect.left, firstRect.top, firstRect.right, firstRect.bottom)

        // The connector runs straight up from the circle's top to the box's bottom edge; the box
        // is painted after the line and circle.
        canvas.drawLine(positionX, positionY - iconDiameter, positionX, firstRect.bottom, linePaint)
        canvas.drawCircle(
            positionX,
            positionY,
            iconDiameter,
            navbarCirclePaint,
        )

        canvas.drawRect(firstRect, rectPaint)

        drawText(canvas, descriptionText, firstRect, false)
    }

    /**
     * Must run after drawLeftItem and drawRightItem, since its left edge comes from firstRect and
     * its height from secondRect.top; if either anchor was not found, those rects hold previous or
     * all-zero values.
     */
    private fun drawBottomItems(
        canvas: Canvas,
        positionX: Float,
        positionY: Float,
    ) {
        // bottomRect starts at the horizontal middle of firstRect (76..348 gives 212) and ends at
        // the circle's right edge; its bottom lies 2 * verticalTextPading above secondRect.
        bottomRect.left = firstRect.left + (firstRect.right - firstRect.left) / 2
        bottomRect.right = positionX + iconDiameter
        bottomRect.bottom = secondRect.top - 2 * verticalTextPading
        bottomRect.top = bottomRect.bottom - textHeight - 2 * verticalBulletPointTextPadding

        // move rects upwards
        middleRect.set(bottomRect)
        // Each rect copies the one below and shifts up by its height, stacking four equal rows:
        // bottomRect 400..440 gives middleRect 360..400, lowerMiddleRect 320..360, thirdRect
        // 280..320.
        middleRect.top -= bottomRect.height()
        middleRect.bottom -= bottomRect.height()
        lowerMiddleRect.set(middleRect)
        lowerMiddleRect.top -= middleRect.height()
        lowerMiddleRect.bottom -= middleRect.height()
        thirdRect.set(lowerMiddleRect)
        thirdRect.top -= lowerMiddleRect.height()
        thirdRect.bottom -= lowerMiddleRect.height()

        // Rows are padded with verticalBulletPointTextPadding, so the block's outer edges are
        // pushed out by the difference to verticalTextPading; with 12 and 4, offset 8 turns
        // 280..440 into 272..448.
        val offset =
            verticalTextPading - verticalBulletPointTextPadding
        rectCoordinates[BOUNDS_INDEX_THIRD] = Bounds(
            thirdRect.left, thirdRect.top - offset,
            thirdRect.right, bottomRect.bottom + offset,
        )

        canvas.drawLine(positionX, positionY - iconDiameter, positionX, bottomRect.bottom, linePaint)
        canvas.drawCircle(
            positionX,
            positionY,
            iconDiameter,
            navbarCirclePaint,
        )

        // One background spans all four rows using the same offset edges as the stored bounds;
        // each label is then drawn into its own row, bottom row first.
        canvas.drawRect(bottomRect.left, thirdRect.top - offset, bottomRect.right, bottomRect.bottom + offset, rectPaint)

        drawText(canvas, fourthStepLabel, bottomRect, false, defaultPadding)
        drawText(canvas, thirdStepLabel, middleRect, false, defaultPadding)
        drawText(canvas, secondStepLabel, lowerMiddleRect, false, defaultPadding)
        drawText(canvas, firstStepLabel, thirdRect, false, defaultPadding)
    }

    /**
     * The box hangs below the icon, right-aligned with the circle's right edge and lineLength
     * below its bottom; the connector runs down from the circle to the box top.
     */
    private fun drawTopItem(
        canvas: Canvas,
        positionX: Float,
        positionY: Float,
    ) {
        titleRect.right = positionX + iconDiameter
        titleRect.left = titleRect.right - maxTextWidth
        titleRect.top = positionY + iconDiameter + lineLength
        titleRect.bottom = titleRect.top + textHeight + 2 * verticalTextPading

        rectCoordinates[BOUNDS_INDEX_TITLE] =
            Bounds(titleRect.left, titleRect.top, titleRect.right, titleRect.bottom)

        canvas.drawLine(positionX, positionY + iconDiameter, positionX, titleRect.top, linePaint)
        canvas.drawCircle(
            positionX,
            positionY,
            iconDiameter,
            navbarCirclePaint,
        )

        canvas.drawRect(titleRect, rectPaint)

        drawText(canvas, titleText, titleRect, false)
    }

    private fun drawRightItem(
        canvas: Canvas,
        positionX: Float,
        positionY: Float,
    ) {
        // Placed right of firstRect with a 2 * defaultPadding gap and, for icons sharing
        // positionY, at the same height as firstRect, so its connector bends instead of rising
        // straight.
        secondRect.left = firstRect.right + 2 * defaultPadding
        secondRect.right = secondRect.left + maxTextWidth
        secondRect.bottom = positionY - iconDiameter - 2 * lineLength
        secondRect.top = secondRect.bottom - textHeight - 2 * verticalTextPading

        rectCoordinates[BOUNDS_INDEX_SECOND] =
            Bounds(secondRect.left, secondRect.top, secondRect.right, secondRect.bottom)

        // Three segments form an elbow: up lineLength from the circle, across at that height to
        // secondRect.left + 3 * lineLength, then up lineLength to the box bottom, which sits 2 *
        // lineLength above the circle. The half-stroke terms lengthen the horizontal segment so
        // its ends reach the vertical strokes' outer edges.
        canvas.drawLine(positionX, positionY - iconDiameter, positionX, positionY - iconDiameter - lineLength, linePaint)
        canvas.drawLine(secondRect.left + 3 * lineLength, positionY - iconDiameter - lineLength, secondRect.left + 3 * lineLength, positionY - iconDiameter - 2 * lineLength, linePaint)
        canvas.drawLine(positionX - linePaint.strokeWidth / 2, secondRect.bottom + lineLength, secondRect.left + 3 * lineLength + linePaint.strokeWidth / 2, secondRect.bottom + lineLength, linePaint)
        canvas.drawCircle(
            positionX,
            positionY,
            iconDiameter,
            navbarCirclePaint,
        )

        canvas.drawRect(secondRect, rectPaint)

        drawText(canvas, tipText, secondRect, false)
    }

    /**
     * accessHelper.v gets the event first; normal hover dispatch runs only when it returns false.
     */
    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        return if (accessHelper.v(event)) {
            true
        } else {
            super.dispatchHoverEvent(event)
        }
    }

    /**
     * Does nothing while mainActivityBinding is null. Anchors are looked up on every draw, and a
     * failed lookup skips only its own item.
     */
    override fun drawContent(canvas: Canvas) {
        mainActivityBinding?.let {
            val toolbar = it.toolbar
            // In each ActionMenuView yielded for the toolbar, the view whose id equals the
            // action_favorite item's id is the anchor; its centre adds the menu view's offset, the
            // item's offset and half its size, e.g. 300 + 40 + 48 / 2 = 364.
            g0_2.b(toolbar).forEach { child ->
                if (child is ActionMenuView) {
                    val item = child.menu.findItem(R.id.action_favorite)
                    g0_2.b(child).forEach {
                        if (item != null && it.id == item.itemId) {
                            drawTopItem(
                                canvas,
                                child.x + it.x + it.width / 2f,
                                child.y + it.y + it.height / 2f,
                            )
                        }
                    }
                }
            }

            // The navbar's first child is used as a group whose children 0, 1 and 4 anchor the
            // left, right and bottom boxes. For each, the first FrameLayout found is searched for
            // its first image view. The result of getRelativePosition(this) plus positionOffsetX
            // and positionOffsetY is passed on.
            val navbar = it.navigationView
            (navbar.getChildAt(0) as? ViewGroup)?.let { group ->
                (group.getChildAt(0) as? FrameLayout)?.let { g0_2.b(it) }?.find { it is FrameLayout }?.let {
                    val container = it as? FrameLayout
                    // Child 0 matches only AppCompatImageView, while children 1 and 4 accept any
                    // ImageView.
                    val personalNavItem = container?.children?.firstOrNull { it is AppCompatImageView }
                    personalNavItem?.let {
                        val pos = it.getRelativePosition(this)
                        drawLeftItem(
                            canvas,
                            pos.x + positionOffsetX,
                            pos.y + positionOffsetY,
                        )
                    }
                }

                (group.getChildAt(1) as? FrameLayout)?.let { g0_2.b(it) }?.find { it is FrameLayout }?.let {
                    val container = it as? FrameLayout
                    val calendarNavItem = container?.children?.firstOrNull { it is ImageView }
                    calendarNavItem?.let {
                        val pos = it.getRelativePosition(this)
                        drawRightItem(
                            canvas,
                            pos.x + positionOffsetX,
                            pos.y + positionOffsetY,
                        )
                    }
                }

                (group.getChildAt(4) as? FrameLayout)?.let { g0_2.b(it) }?.find { it is FrameLayout }?.let {
                    val container = it as? FrameLayout
                    val assistentNavItem = container?.children?.firstOrNull { it is ImageView }
                    assistentNavItem?.let {
                        val pos = it.getRelativePosition(this)
                        drawBottomItems(
                            canvas,
                            pos.x + positionOffsetX,
                            pos.y + positionOffsetY,
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws everything from rectCoordinates: its keys are the ids, its boxes the node bounds, and
     * no action is handled.
     */
    private inner class AccessHelper : N1.a_2(this@OnboardingOverlayViewMain) {
        private val boundsInParent = Rect()

        /**
         * Adds keys in the map's insertion order, the order in which boxes were first drawn.
         */
        override fun C(virtualViewIds: MutableList<Int>) {
            rectCoordinates.forEach {
                virtualViewIds.add(it.key)
            }
        }

        override fun N(
            virtualViewId: Int,
            nodeInfo: AccessibilityNodeInfoCompat,
        ) {
            nodeInfo.k0(N_2.b(CanvasOverlayView::class.java).w())
            // Each known id gets its own string resource; any other id gets an empty string.
            nodeInfo.o0(
                when (virtualViewId) {
                    BOUNDS_INDEX_TITLE -> context.getString(R.string.access_title_navbar_main)
                    BOUNDS_INDEX_FIRST -> context.getString(R.string.access_btn_navbar_main_personal)
                    BOUNDS_INDEX_SECOND -> context.getString(R.string.access_btn_navbar_main_calendar)
                    BOUNDS_INDEX_THIRD -> context.getString(R.string.access_btn_navbar_main_plan)
                    else -> ""
                },
            )
            // boundsInParent is shared by all ids, so it is refreshed for this id before being
            // handed to nodeInfo.
            updateBoundsFor(virtualViewId)
            nodeInfo.g0(boundsInParent)
        }

        /**
         * Returns false for every id and action.
         */
        override fun J(
            virtualViewId: Int,
            action: Int,
            arguments: Bundle?,
        ): Boolean = false

        /**
         * Float edges are truncated toward zero, so 75.9 becomes 75; an id with no entry leaves
         * boundsInParent unchanged.
         */
        private fun updateBoundsFor(virtualViewId: Int) {
            rectCoordinates[virtualViewId]?.let {
                boundsInParent.left = it.left.toInt()
                boundsInParent.top = it.top.toInt()
                boundsInParent.right = it.right.toInt()
                boundsInParent.bottom = it.bottom.toInt()
            }
        }

        /**
         * Strict comparisons exclude points on an edge, the earliest inserted box wins where boxes
         * overlap, and a point outside every box gives -1. For a box spanning 76..348, x 76 misses
         * and x 77 hits.
         */
        override fun B(
            x: Float,
            y: Float,
        ): Int =
            rectCoordinates.entries
                .firstOrNull { it.value.left < x && it.value.right > x && it.value.top < y && it.value.bottom > y }
                ?.key ?: -1
    }

    /**
     * Copies the edges as floats, so later changes to the shared RectF fields do not alter stored
     * entries.
     */
    inner class Bounds(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
    )
}
