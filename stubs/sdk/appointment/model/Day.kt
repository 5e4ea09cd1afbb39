// Stand-in for a part of the evdedex messaging SDK's appointment scheduler that the first commit's scheduler files call (no registry serves the SDK).
package appointment.model

import java.util.Calendar

/** A calendar day of the scheduler; it is enabled when it has at least one slot. */
class Day(val calendar: Calendar, val isEnabled: Boolean)

/** Seven consecutive days, starting on the locale's first weekday. */
class Week(val days: List<Day>)
