/*
 * Declares one abstract operation that combines a base and a segment into a single string.
 */
package app.basket.delivery;

public abstract class PathBuilder {
    public abstract String buildPath(String base, String segment);
}
