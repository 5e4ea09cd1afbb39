/*
 * Clips its children to a rounded rectangle and can stroke a border along a matching outline.
 * setCornerRadii and setEdgeInsets only store values, and onSizeChanged builds them into the clip
 * and border paths, so they take full effect at the next size change; setBorderWidth rebuilds only
 * the border path. Edges that are not inset are pushed maxRadius past the view, which puts those
 * corners outside the visible area.
 */
package com.evdedex.infra.ui.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class RoundedCornersLayout extends LinearLayout {

    private float density = Resources.getSystem().getDisplayMetrics().density;
    private int savedClipState;

    private float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    private Paint borderPaint = new Paint();
    private Path clipPath = new Path();
    private Path borderPath = new Path();
    private boolean bottomInset;
    private boolean leftInset;
    private boolean topInset;
    private boolean rightInset;
    private RectF clipBounds = new RectF(0f, 0f, 0f, 0f);
    private RectF borderBounds = new RectF(0f, 0f, 0f, 0f);
    private boolean hasBorder = false;
    private int borderColor = Color.parseColor("#000000");
    private float borderWidth;
    private float halfBorderWidth;
    private float maxRadius = 50f;

    public RoundedCornersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Returns the largest of the four values and the current maxRadius, so the result never falls
     * below maxRadius; with maxRadius 50 and radii 20, 30, 10, 40 it returns 50.
     */
    private float clampRadii(float a, float b, float c, float d) {
        a = a > maxRadius ? a : maxRadius;
        b = b > a ? b : a;
        c = c > b ? c : b;
        d = d > c ? d : c;
        return d;
    }

    /**
     * Each corner curve starts and ends half its radius value from the corner, with the corner
     * point as the control point; a radius of 20 starts the top edge at left + 10.
     */
    private Path buildRoundedPath(RectF bounds, float tlc, float trc, float brc, float blc) {
        Path p = new Path();
        p.moveTo(bounds.left + tlc / 2, bounds.top);
        p.lineTo(bounds.right - trc / 2, bounds.top);
        p.quadTo(bounds.right, bounds.top, bounds.right, bounds.top + trc / 2);
        p.lineTo(bounds.right, bounds.bottom - brc / 2);
        p.quadTo(bounds.right, bounds.bottom, bounds.right - brc / 2, bounds.bottom);
        p.lineTo(bounds.left + blc / 2, bounds.bottom);
        p.quadTo(bounds.left, bounds.bottom, bounds.left, bounds.bottom - blc / 2);
        p.lineTo(bounds.left, bounds.top + tlc / 2);
        p.quadTo(bounds.left, bounds.top, bounds.left + tlc / 2, bounds.top);
        p.close();
        return p;
    }

    private void updateBorderPath() {
        // Copies clipBounds and moves every edge that is not inset a further maxRadius outward, so
        // the result depends on clipBounds from the last onSizeChanged.
        borderBounds.bottom = bottomInset ? clipBounds.bottom : clipBounds.bottom + maxRadius;
        borderBounds.left = leftInset ? clipBounds.left : clipBounds.left - maxRadius;
        borderBounds.top = topInset ? clipBounds.top : clipBounds.top - maxRadius;
        borderBounds.right = rightInset ? clipBounds.right : clipBounds.right + maxRadius;

        borderPath.reset();
        borderPath = buildRoundedPath(borderBounds, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        borderPath.close();
    }

    public void setEdgeInsets(boolean bottom, boolean left, boolean top, boolean right) {
        bottomInset = bottom;
        leftInset = left;
        topInset = top;
        rightInset = right;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip is restored before the border is drawn, so the stroke is not clipped and later
        // drawing sees the canvas as it was.
        savedClipState = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(savedClipState);
        if (hasBorder) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    public void setCornerRadii(float tl, float tr, float br, float bl) {
        // Radii come out near 2.2 times the dp value whatever the density: at density 3, 8 dp is
        // 24 px, and 24 divided by 1.36 is about 17.6.
        float denominator = density / 2.2f;
        topLeftRadius = dpToPx(tl) / denominator;
        topRightRadius = dpToPx(tr) / denominator;
        bottomRightRadius = dpToPx(br) / denominator;
        bottomLeftRadius = dpToPx(bl) / denominator;

        maxRadius = clampRadii(topRightRadius, bottomRightRadius, topLeftRadius, bottomLeftRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Inset edges sit half the border width inside the view so that a stroke centred on them
        // stays visible; with a 4-pixel border and w 100, the right edge is 98 and the stroke
        // spans 96 to 100.
        clipBounds.bottom = bottomInset ? h - halfBorderWidth : h + maxRadius;
        clipBounds.left = leftInset ? halfBorderWidth : -maxRadius;
        clipBounds.top = topInset ? halfBorderWidth : -maxRadius;
        clipBounds.right = rightInset ? w - halfBorderWidth : w + maxRadius;

        clipPath.reset();
        clipPath = buildRoundedPath(clipBounds, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        clipPath.close();

        updateBorderPath();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        // A width of zero or less turns the border off; the new half width reaches the clip path
        // only at the next size change.
        hasBorder = width > 0;
        halfBorderWidth = borderWidth / 2;

        borderPaint.setStrokeWidth(width);

        updateBorderPath();

        invalidate();
    }
}
