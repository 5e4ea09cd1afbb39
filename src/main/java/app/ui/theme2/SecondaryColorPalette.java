/*
 * Singleton holding five more colors, built from long hex literals through r0_2.d and fixed when
 * the class loads; cloud is read through getCloud.
 */
package app.ui.theme2;

import t0.r0_2;

public final class SecondaryColorPalette {

	public static final SecondaryColorPalette INSTANCE = new SecondaryColorPalette();

	private static final long charcoal = r0_2.d(0xFF231F20L);
	private static final long cloud = r0_2.d(0xFFB51F29L);
	private static final long ink = r0_2.d(0xFF003594L);
	private static final long ash = r0_2.d(0xFFEB6608L);
	private static final long sand = r0_2.d(0xFF80BA27L);

	private SecondaryColorPalette() {}

	public final long getCloud() {
		return cloud;
	}
}
