package calendar

/** A picked date period: one day or a range (DatePeriod stores it by ordinal). */
enum class PeriodType { SINGLE, RANGE }
