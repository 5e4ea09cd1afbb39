/*
 * Seven transaction states, with a Kotlin entries list built from values().
 */
package app.order;

public enum TransactionStatus {

	CANCELLED,
	CREATED,
	COMPLETED,
	FAILED,
	NEW,
	OPEN,
	REPLACED;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
