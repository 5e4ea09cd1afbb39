/*
 * Distinguishes the Filled and Outlined surface styles; the declaration order fixes their ordinal
 * values.
 */
package ui2;

public enum SurfaceStyle {
    Filled,
    Outlined
}
