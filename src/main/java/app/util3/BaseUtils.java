/*
 * Empty package-private base at the root of the array utility hierarchy.
 */
package app.util3;

class BaseUtils {

	public BaseUtils() {}

}
