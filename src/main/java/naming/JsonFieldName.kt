package naming

/** The JSON field name of a property, as Gson reads and writes it. */
typealias JsonFieldName = com.google.gson.annotations.SerializedName
