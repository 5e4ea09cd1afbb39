package app.order;

public enum ConfirmationStatus {

	CONFIRMED,
	NOT_CONFIRMED;

	/**
	 * $ENTRIES wraps values(), so declaration order fixes the entry order.
	 */
	private static final On.a_2 $ENTRIES = On.b_2.a(values());

}
