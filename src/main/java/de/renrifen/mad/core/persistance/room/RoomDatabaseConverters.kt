/*
 * Room type converters that store a Date as its epoch milliseconds from getTime and turn those
 * back into a Date, with null passing through unchanged both ways.
 */
package de.renrifen.mad.core.persistance.room

import androidx.room.TypeConverter
import java.util.Date

class RoomDatabaseConverters {

    @TypeConverter
    fun dateToLong(date: Date?) = date?.time

    @TypeConverter
    fun longToDate(date: Long?) = date?.let { Date(it) }
}
