/*
 * Immutable group of four floats for a cube animation: width, height, vertical offset and blur.
 * Instances compare and hash by these values, so two built with the same numbers are equal and
 * hash alike.
 */
package app.ui.animation;

final class CubeAnimationValues {
    private final float width;

    private final float height;

    private final float offsetY;

    private final float blur;

    public CubeAnimationValues(float width, float height, float offsetY, float blur) {
        this.width = width;
        this.height = height;
        this.offsetY = offsetY;
        this.blur = blur;
    }

    public final float getBlur() {
        return blur;
    }

    public final float getHeight() {
        return height;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final float getWidth() {
        return width;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CubeAnimationValues)) return false;
        CubeAnimationValues that = (CubeAnimationValues) other;
        // Float.compare instead of == makes NaN equal to NaN and keeps 0.0f distinct from -0.0f,
        // matching Float.hashCode so equal objects always share a hash.
        if (Float.compare(this.width, that.width) != 0) return false;
        if (Float.compare(this.height, that.height) != 0) return false;
        if (Float.compare(this.offsetY, that.offsetY) != 0) return false;
        if (Float.compare(this.blur, that.blur) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in a fixed order with multiplier 31; for example, all four values at
        // 0.0f give 0, since Float.hashCode(0.0f) is 0.
        int result = Float.hashCode(this.width);

        result = result * 31 + Float.hashCode(this.height);
        result = result * 31 + Float.hashCode(this.offsetY);
        result = result * 31 + Float.hashCode(this.blur);
        return result;
    }


    @Override
    public String toString() {
        // For width 1, height 2, offset 0 and blur 4 this gives CubeAnimationValues(width=1.0,
        // height=2.0, offsetY=0.0, blur=4.0).
        return "CubeAnimationValues(width=" + this.width + ", height=" + this.height + ", offsetY=" + this.offsetY + ", blur=" + this.blur + ')';
    }
}
