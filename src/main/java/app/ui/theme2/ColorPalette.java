/*
 * Holds the app's color constants as private static longs, each produced by r0_2 from a 32-bit hex
 * literal, and exposes them through getters on a single INSTANCE. AppTypography reads getWhite for
 * every text style it builds. The values are computed once when the class loads and never change.
 */
package app.ui.theme2;

import t0.r0_2;

public final class ColorPalette {

	/**
	 * Eager singleton: the private constructor keeps it the only instance, and its getters only
	 * read static fields.
	 */
	public static final ColorPalette INSTANCE = new ColorPalette();

	/**
	 * Literals whose top byte is below 0x80 go through b as int literals. Those at 0x80 or above,
	 * such as 0xFF000000L, go through d as long literals, because the same digits written as an
	 * int would be a negative number in Java. Follow that split when adding a color.
	 */
	private static final long translucentWhite = r0_2.b(0x00FFFFFF);
	/**
	 * transparent and translucentWhite share a top byte of zero and differ only in the low 24
	 * bits.
	 */
	private static final long transparent = r0_2.b(0x00000000);

	private static final long black = r0_2.d(0xFF000000L);
	private static final long white = r0_2.d(0xFFFFFFFFL);

	private static final long red = r0_2.d(0xFFFF0000L);
	private static final long green = r0_2.d(0xFF987147L);
	private static final long blue = r0_2.d(0xFF392A19L);
	private static final long yellow = r0_2.d(0xFFF6F6F6L);

	private static final long orange = r0_2.d(0xFFB7B7B7L);
	private static final long amber = r0_2.d(0xFFB0B0B0L);
	private static final long brown = r0_2.d(0xFF999999L);
	private static final long gray = r0_2.d(0xFF929292L);
	private static final long darkGray = r0_2.d(0xFF858585L);
	private static final long silver = r0_2.d(0xFF7B7B7BL);

	private static final long slate = r0_2.d(0xFF6F6F6FL);
	private static final long navy = r0_2.d(0xFF484848L);
	private static final long indigo = r0_2.d(0xFF1C1C1CL);
	private static final long violet = r0_2.d(0xFF5C5C5CL);

	private static final long teal = r0_2.d(0xFF141414L);
	private static final long forest = r0_2.d(0xFF090909L);
	private static final long olive = r0_2.d(0xFF0E0E0EL);

	/**
	 * lightBlue, steel, ember and crimson use d even though their top byte is not 0xFF, because it
	 * is still 0x80 or more.
	 */
	private static final long lightBlue = r0_2.d(0xCC090909L);
	private static final long shadow = r0_2.b(0x597B7B7B);
	private static final long steel = r0_2.d(0xA3262626L);
	private static final long overlay = r0_2.b(0x33000000);
	private static final long scrim = r0_2.b(0x4D000000);

	private static final long ember = r0_2.d(0x8C000000L);
	private static final long crimson = r0_2.d(0xE6000000L);


	/**
	 * glassLight through ivory share the low 24 bits FFFFFF and differ only in the top byte, which
	 * rises from 0x0D to 0xB3.
	 */
	private static final long glassLight = r0_2.b(0x0DFFFFFF);

	private static final long glassMid = r0_2.b(0x1AFFFFFF);

	private static final long glassDark = r0_2.b(0x26FFFFFF);

	private static final long glassDeep = r0_2.b(0x33FFFFFF);

	private static final long frost = r0_2.b(0x66FFFFFF);

	private static final long mist = r0_2.b(0x75FFFFFF);

	private static final long pearl = r0_2.d(0x80FFFFFFL);

	private static final long ivory = r0_2.d(0xB3FFFFFFL);

	private ColorPalette() {}

	public final long getSteel() {
		return steel;
	}

	public final long getIvory() {
		return ivory;
	}

	public final long getLightBlue() {
		return lightBlue;
	}

	public final long getCrimson() {
		return crimson;
	}

	public final long getTransparent() {
		return transparent;
	}
	public final long getWhite() {
		return white;
	}

	public final long getBlack() {
		return black;
	}

	public final long getOlive() {
		return olive;
	}

	public final long getGreen() {
		return green;
	}

	public final long getNavy() {
		return navy;
	}

	public final long getBlue() {
		return blue;
	}

	public final long getIndigo() {
		return indigo;
	}

	public final long getViolet() {
		return violet;
	}

	public final long getGray() {
		return gray;
	}

	public final long getForest() {
		return forest;
	}

	public final long getSlate() {
		return slate;
	}

	public final long getOrange() {
		return orange;
	}

	public final long getAmber() {
		return amber;
	}

	public final long getRed() {
		return red;
	}

	public final long getDarkGray() {
		return darkGray;
	}

	public final long getYellow() {
		return yellow;
	}

	public final long getBrown() {
		return brown;
	}

	public final long getTranslucentWhite() {
		return translucentWhite;
	}

	public final long getGlassMid() {
		return glassMid;
	}

	public final long getGlassDark() {
		return glassDark;
	}

	public final long getOverlay() {
		return overlay;
	}

	public final long getGlassDeep() {
		return glassDeep;
	}

	public final long getShadow() {
		return shadow;
	}

	public final long getFrost() {
		return frost;
	}

	public final long getMist() {
		return mist;
	}

	public final long getPearl() {
		return pearl;
	}

	public final long getGlassLight() {
		return glassLight;
	}
}
