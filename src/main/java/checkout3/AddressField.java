/*
 * Lists the address parts a checkout form deals with, plus a Kotlin entries list built from
 * values().
 */
package checkout3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressField {
    STREET,
    STREET_NUMBER,
    ADDITION,
    ZIP_CODE,
    CITY,
    STATE,
    PHONE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
