/*
 * Two confirmation states, with a Kotlin entries list built once from values().
 */
package app.order;

public enum ConfirmationStatus {

	CONFIRMED,
	NOT_CONFIRMED;

	private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
