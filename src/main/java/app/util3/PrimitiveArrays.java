/*
 * Element-wise equality checks for short, int, byte and long arrays, each built on
 * java.util.Arrays.equals. The class is package-private, and its methods reach outside callers
 * through the public ArrayUtils subclass.
 */
package app.util3;

import java.util.Arrays;

/*
 * Utilities for primitive arrays.
 */
class PrimitiveArrays extends BaseUtils {

	public PrimitiveArrays() {}

	/**
	 * Two null arrays compare equal and one null array never equals a non-null one. Otherwise the
	 * arrays must match in length and in each element.
	 */
	public static boolean equalsShort(short[] arr1, short[] arr2) {
		short[] safeArr2 = arr2 == null ? null : arr2;
		short[] safeArr1 = arr1 == null ? null : arr1;
		return Arrays.equals(safeArr1, safeArr2);
	}

	/**
	 * Follows the same null and length rules as equalsShort; for example, {1,2} and {1,2,0}
	 * differ.
	 */
	public static boolean equalsInt(int[] a, int[] b) {
		int[] arr1 = a == null ? null : a;
		int[] arr2 = b == null ? null : b;
		return Arrays.equals(arr1, arr2);
	}

	public static boolean equalsByte(byte[] arr1, byte[] arr2) {
		byte[] safeArr1 = arr1 == null ? null : arr1;
		byte[] safeArr2 = arr2 == null ? null : arr2;
		return Arrays.equals(safeArr1, safeArr2);
	}

	public static boolean equalsLong(long[] arr1, long[] arr2) {
		long[] safeArr1 = arr1 == null ? null : arr1;
		long[] safeArr2 = arr2 == null ? null : arr2;
		return Arrays.equals(safeArr1, safeArr2);
	}

}
