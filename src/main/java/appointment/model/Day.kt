package appointment.model

import java.util.Calendar

/** A calendar day of the scheduler; it is enabled when it has at least one slot. */
class Day(val calendar: Calendar, val isEnabled: Boolean)

/** Seven consecutive days, starting on the locale's first weekday. */
class Week(val days: List<Day>)
