package app.order;

public enum ShipmentStatus {

	SHIPPED,
	PART_SHIPPED,
	NOT_SHIPPED;

	/**
	 * $ENTRIES is built from values(), keeping the declaration order shown.
	 */
	private static final On.a_2 $ENTRIES = On.b_2.a(values());

}
