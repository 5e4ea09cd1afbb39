/*
 * Six order states, including NONE, with a Kotlin entries list built from values().
 */
package app.order;

public enum OrderStatus2 {

	CONFIRMED,
	SHIPPED,
	PARTIALLY_SHIPPED,
	IN_PROGRESS,
	CANCELLED,
	NONE;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
