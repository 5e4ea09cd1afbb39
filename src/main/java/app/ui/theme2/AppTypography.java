/*
 * Builds one typography object when the class loads and serves it through getTypography. It first
 * combines four font resources, each paired with a weight from D_2.b, into a single font family.
 * It then passes that family into nine text styles inside the typography constructor. Every style
 * uses ColorPalette's white, a SpacingTokens value and one of the weights, and some also take a
 * SizeTokens value.
 */
package app.ui.theme2;

import V0.e1_2;

import W.u0_2;

import Z0.D_2;
import Z0.l_2;
import Z0.m_2;
import Z0.s_2;

import com.brisadex.brisadex.loyalty.R;

import org.jetbrains.annotations.NotNull;

public abstract class AppTypography {

	/**
	 * Assigned before typography in the static block because every style reads it; swapping the
	 * two statements would not compile, since a blank final cannot be read before it is assigned.
	 */
	@NotNull
	private static final l_2 fontFamily;

	/**
	 * Fifteen style slots: null in the first three and in the seventh to ninth, a style in the
	 * rest. 455 is binary 111000111, which sets bits 0 to 2 and 6 to 8 and so matches those null
	 * slots. Within each style the trailing numbers 16777176 and 16646104 differ only by 131072,
	 * bit 17. The smaller one is used exactly by the styles that pass a SizeTokens value as their
	 * eighteenth argument, so change the two together.
	 */
	@NotNull
	private static final u0_2 typography;

	static {
		// The weight paired with R.font.regular (b) goes to the first three styles, the one paired
		// with R.font.bold (e) to the next three, and the one paired with R.font.light (a) to the
		// last three; the weight paired with R.font.medium (c) appears only in the family.
		D_2.a_2 fontWeights = D_2.b;
		fontFamily = m_2.b(
				s_2.b(R.font.medium, fontWeights.c(), 0, 0, 12, null),
				s_2.b(R.font.bold, fontWeights.e(), 0, 0, 12, null),
				s_2.b(R.font.light, fontWeights.a(), 0, 0, 12, null),
				s_2.b(R.font.regular, fontWeights.b(), 0, 0, 12, null));

		// The mask 455 marks the styles passed as null, which keep their defaults.
		typography = new u0_2(
				null,
				null,
				null,
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceXl(),
						fontWeights.b(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						0L,
						null,
						null,
						null,
						0,
						0,
						null,
						16777176,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceXl(),
						fontWeights.b(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						SizeTokens.INSTANCE.getSizeM(),
						null,
						null,
						null,
						0,
						0,
						null,
						16646104,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceL(),
						fontWeights.b(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						SizeTokens.INSTANCE.getSizeM(),
						null,
						null,
						null,
						0,
						0,
						null,
						16646104,
						null),
				null,
				null,
				null,
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceL(),
						fontWeights.e(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						SizeTokens.INSTANCE.getSizeL(),
						null,
						null,
						null,
						0,
						0,
						null,
						16646104,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceM(),
						fontWeights.e(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						SizeTokens.INSTANCE.getSizeL(),
						null,
						null,
						null,
						0,
						0,
						null,
						16646104,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceS(),
						fontWeights.e(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						0L,
						null,
						null,
						null,
						0,
						0,
						null,
						16777176,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceL(),
						fontWeights.a(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						0L,
						null,
						null,
						null,
						0,
						0,
						null,
						16777176,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceM(),
						fontWeights.a(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						0L,
						null,
						null,
						null,
						0,
						0,
						null,
						16777176,
						null),
				new e1_2(
						ColorPalette.INSTANCE.getWhite(),
						SpacingTokens.INSTANCE.getSpaceS(),
						fontWeights.a(),
						null,
						null,
						fontFamily,
						null,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						null,
						0,
						0,
						0L,
						null,
						null,
						null,
						0,
						0,
						null,
						16777176,
						null),
				455,
				null);
	}

	/**
	 * Returns the same instance on every call, since it is built once in the static block.
	 */
	public static final u0_2 getTypography() {
		return typography;
	}
}
