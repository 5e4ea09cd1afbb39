/*
 * Holds a titled period, either a single date or a range, with start and end in milliseconds and a
 * date format pattern, and passes it between components as a Parcelable. The public constructor
 * maps the type string and adjusts an end that falls before the start. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package calendar

import android.os.Parcel
import android.os.Parcelable

class DatePeriod private constructor(
    val type: PeriodType,
    val title: String,
    val start: Long,
    /**
     * If end date less start date, we add 150 years for end date
     */
    val end: Long,
    val dateFormat: String,
) : Parcelable {

    /**
     * Any type other than exactly "range" becomes SINGLE. Example: start 1000 and end 500 give end
     * = 1000 + 4,730,400,000,000 ms.
     */
    constructor(type: String, title: String, start: Long, end: Long, dateFormat: String) : this(
        if (type == RANGE_TYPE) PeriodType.RANGE else PeriodType.SINGLE,
        title,
        start,
        if (end < start) start + DIFFERENCE_BETWEEN_DATE_START_AND_END else end,
        dateFormat
    )

    /**
     * The type is restored from its ordinal, so reordering PeriodType entries changes what a
     * written ordinal decodes to; the end adjustment is not reapplied here.
     */
    private constructor(parcel: Parcel) : this(
        PeriodType.values()[parcel.readInt()],
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(title)
        parcel.writeLong(start)
        parcel.writeLong(end)
        parcel.writeString(dateFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Uses a 365-day year and ignores leap days: 31,536,000,000 ms.
         */
        private const val MILLISECONDS_PER_YEAR: Long = 1000L * 60L * 60L * 24L * 365L
        private const val DIFFERENCE_BETWEEN_DATE_START_AND_END = 150L * MILLISECONDS_PER_YEAR
        private const val RANGE_TYPE = "range"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DatePeriod> {
            override fun createFromParcel(parcel: Parcel): DatePeriod {
                return DatePeriod(parcel)
            }

            override fun newArray(size: Int): Array<DatePeriod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
