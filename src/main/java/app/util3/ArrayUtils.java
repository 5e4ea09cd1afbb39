/*
 * Public abstract entry point to the package-private primitive array comparisons.
 */
package app.util3;

public abstract class ArrayUtils extends PrimitiveArrays {

}
