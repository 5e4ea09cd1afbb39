package checkout3

/**
 * One row of an address form: the fields shown side by side in it (e.g. street and number, postal
 * code and city), each taking its weight of the row's width.
 */
data class FieldSection(val fields: List<FieldConfig>)
