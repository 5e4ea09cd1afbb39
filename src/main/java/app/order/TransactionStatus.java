package app.order;

public enum TransactionStatus {

	CANCELLED,
	CREATED,
	COMPLETED,
	FAILED,
	NEW,
	OPEN,
	REPLACED;

	/**
	 * Entry order comes from values(), so reordering constants changes it.
	 */
	private static final On.a_2 $ENTRIES = On.b_2.a(values());

}
