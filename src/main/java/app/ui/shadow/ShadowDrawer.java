/*
 * Paints soft shadows with gradients. drawEdge fills a strip and drawCorner fills a wedge, each
 * under the caller's matrix inside save and restore. setShadowColor derives three shades of one
 * colour that all gradients use. The gradient colour and stop arrays are static and rewritten on
 * each draw, so every instance shares them.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowDrawer {

	private final Paint clipPaint;

	private final Path cornerPath;

	private final Paint edgePaint;
	private final Paint cornerPaint;

	private int clearColor;
	private int midColor;

	private final Paint fillPaint;

	/**
	 * Colours for edge gradients run clear, mid, strong, at stops 0, 0.5 and 1.
	 */
	private static final int[] ambientColors = new int[3];
	private static final float[] ambientStops = new float[]{0.0f, 0.5f, 1.0f};

	private int strongColor;
	/**
	 * Corner gradients use four colours. The first is fully transparent, covering the area inside
	 * the shadow.
	 */
	private static final int[] spotColors = new int[4];
	private static final float[] spotStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};

	public void setShadowColor(int shadowColor) {
		// Keeps the colour's RGB and sets alpha to 68, 20 and 0 for the strong, mid and clear
		// shades. The fill paint takes the strongest shade.
		strongColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 68);
		midColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 20);
		clearColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 0);
		fillPaint.setColor(strongColor);
	}

	public void drawCorner(Canvas canvas, Matrix matrix, RectF rectF, int radius, float startAngle, float sweepAngle) {
		// A non-negative sweep draws an outward shadow: a clipped wedge with colours fading from
		// strong to clear. A negative sweep reverses the colours and skips the clip.
		boolean negativeSweep = sweepAngle < 0.0f;
		Path path = cornerPath;
		int[] colors;
		if (negativeSweep) {
			colors = spotColors;
			colors[0] = 0;
			colors[1] = clearColor;
			colors[2] = midColor;
			colors[3] = strongColor;
		} else {
			// The wedge runs from the rect's centre along the arc. The clip below excludes it, so
			// the shadow shows only outside it.
			path.rewind();
			path.moveTo(rectF.centerX(), rectF.centerY());
			path.arcTo(rectF, startAngle, sweepAngle);
			path.close();
			float outset = -radius;
			// Grows the caller's rectF outward by radius on every side; the change stays visible
			// to the caller after return.
			rectF.inset(outset, outset);
			colors = spotColors;
			colors[0] = 0;
			colors[1] = strongColor;
			colors[2] = midColor;
			colors[3] = clearColor;
		}
		float width = rectF.width() / 2.0f;
		// Returns before drawing when the rect has no width, since the ratio below would divide by
		// zero.
		if (width <= 0.0f) return;
		// Gives the fraction of the gradient radius lying inside the shadow band. For example,
		// half-width 20 and radius 8 give 0.6 and stops 0, 0.6, 0.8, 1.
		float innerRatio = 1.0f - ((float) radius / width);
		float[] stops = spotStops;
		stops[1] = innerRatio;
		stops[2] = ((1.0f - innerRatio) / 2.0f) + innerRatio;
		RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), width, spotColors, stops, Shader.TileMode.CLAMP);
		cornerPaint.setShader(radialGradient);
		canvas.save();
		canvas.concat(matrix);
		// Scales the vertical axis by height over width, after the matrix, so the circular
		// gradient sized from the width alone is stretched vertically.
		canvas.scale(1.0f, rectF.height() / rectF.width());
		if (!negativeSweep) {
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawPath(path, this.clipPaint);
		}
		canvas.drawArc(rectF, startAngle, sweepAngle, true, this.cornerPaint);
		canvas.restore();
	}

	public void drawEdge(Canvas canvas, Matrix matrix, RectF rectF, int shadowRadius) {
		// Moves only the top edge up by shadowRadius, changing the caller's rectF. For example,
		// top 10, bottom 10 and radius 6 become top 4, bottom 10.
		rectF.bottom += shadowRadius;
		rectF.offset(0.0f, -shadowRadius);
		int[] colors = ambientColors;
		colors[0] = this.clearColor;
		colors[1] = this.midColor;
		colors[2] = this.strongColor;
		// A vertical gradient from clear at the top to strong at the bottom; the matrix decides
		// where the strip ends up.
		Shader linearGradient = new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, ambientColors, ambientStops, Shader.TileMode.CLAMP);
		edgePaint.setShader(linearGradient);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, edgePaint);
		canvas.restore();
	}

	public ShadowDrawer() {
		this(Color.BLACK);
	}

	public ShadowDrawer(int shadowColor) {
		this.cornerPath = new Path();
		this.clipPaint = new Paint();
		this.fillPaint = new Paint();
		// Must follow creation of fillPaint, because setShadowColor sets that paint's colour.
		setShadowColor(shadowColor);
		this.clipPaint.setColor(Color.TRANSPARENT);
		this.cornerPaint = new Paint(Paint.DITHER_FLAG);
		this.cornerPaint.setStyle(Paint.Style.FILL);
		// Copies cornerPaint's dither flag and fill style, so both gradient paints draw alike.
		this.edgePaint = new Paint(this.cornerPaint);
	}

	/**
	 * Returns the live paint in the strong shadow shade, so later setShadowColor calls change what
	 * callers hold.
	 */
	public Paint getFillPaint() {
		return this.fillPaint;
	}

}
