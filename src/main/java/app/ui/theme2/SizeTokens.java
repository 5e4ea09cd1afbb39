/*
 * Singleton with two values built once by w_2.i from 22 and 24; AppTypography passes them into its
 * styles.
 */
package app.ui.theme2;

import h1.w_2;

public final class SizeTokens {

	public static final SizeTokens INSTANCE = new SizeTokens();

	private static final long sizeM = w_2.i(22);

	private static final long sizeL = w_2.i(24);

	private SizeTokens() {}

	public final long getSizeM() {
		return sizeM;
	}

	public final long getSizeL() {
		return sizeL;
	}
}
