package serialization

/** Marks a field that is written to JSON even when it is null (see SerializableAsNullConverter). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializableAsNull
