/*
 * Singleton holding eight values built once by w_2.i from the integers 9 through 40, rising in
 * step with the names from Xs to Huge.
 */
package app.ui.theme2;

import h1.w_2;

public final class SpacingTokens {

	public static final SpacingTokens INSTANCE = new SpacingTokens();

	/**
	 * AppTypography draws on spaceS, spaceM, spaceL and spaceXl, giving each of its styles one of
	 * them as the second argument.
	 */
	private static final long spaceXs = w_2.i(9);

	private static final long spaceS = w_2.i(14);

	private static final long spaceM = w_2.i(16);

	private static final long spaceL = w_2.i(20);

	private static final long spaceXl = w_2.i(24);

	private static final long spaceXxl = w_2.i(32);

	private static final long spaceXxxl = w_2.i(36);

	private static final long spaceHuge = w_2.i(40);

	private SpacingTokens() {}

	public final long getSpaceM() {
		return spaceM;
	}

	public final long getSpaceL() {
		return spaceL;
	}

	public final long getSpaceXl() {
		return spaceXl;
	}

	public final long getSpaceXxl() {
		return spaceXxl;
	}

	public final long getSpaceS() {
		return spaceS;
	}

	public final long getSpaceXs() {
		return spaceXs;
	}

	public final long getSpaceHuge() {
		return spaceHuge;
	}
}
