package app.datetime

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Returns `true` if this instant is on or after [otherInstant].
 */
infix fun Instant.isOnOrAfter(otherInstant: Instant): Boolean = this == otherInstant || this.isAfter(otherInstant)

/**
 * Returns `true` if this instant is on or before [otherInstant].
 */
infix fun Instant.isOnOrBefore(otherInstant: Instant): Boolean = this == otherInstant || this.isBefore(otherInstant)

/**
 * Converts this date to an [Instant] truncated to the start of its day (UTC).
 */
fun Date.toInstantAtDayStart(): Instant = this.toInstant().truncatedTo(ChronoUnit.DAYS)
