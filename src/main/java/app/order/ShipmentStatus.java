/*
 * Three shipment states, with a Kotlin entries list built from values().
 */
package app.order;

public enum ShipmentStatus {

	SHIPPED,
	PART_SHIPPED,
	NOT_SHIPPED;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
