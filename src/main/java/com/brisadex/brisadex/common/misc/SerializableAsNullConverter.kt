/*
 * Writes fields marked SerializableAsNull as explicit JSON nulls and leaves out other null fields.
 * The factory returns an adapter only for types that have such a field. That adapter reads through
 * the next Gson adapter unchanged and rewrites only the output tree.
 */
package com.brisadex.brisadex.common.misc

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field
import naming.JsonFieldName
import serialization.SerializableAsNull
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class SerializableAsNullConverter : TypeAdapterFactory {

    private fun getSerializedName(f: Field) = f.declaredAnnotations.filterIsInstance<JsonFieldName>().firstOrNull()?.value ?: f.name

    /**
     * Only fields declared on the raw type itself are scanned, not inherited ones. Names go
     * through getSerializedName so they match the JSON keys.
     */
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val allFields = type.rawType.declaredFields
        val serializableAsNullFields = allFields.filter { it.declaredAnnotations.filterIsInstance<SerializableAsNull>().isNotEmpty() }
        val serializableAsNullFieldNames = serializableAsNullFields.map(::getSerializedName)
        val allFieldNames = allFields.map(::getSerializedName)
        val fieldNames = allFieldNames - serializableAsNullFieldNames.toSet()

        // Returning null makes Gson fall through to the next factory for types without marked
        // fields.
        if (serializableAsNullFieldNames.isEmpty()) return null
        return object : TypeAdapter<T>() {
            private val delegateAdapter = gson.getDelegateAdapter(this@SerializableAsNullConverter, type)
            private val jsonElementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)

            override fun read(reader: JsonReader): T = delegateAdapter.read(reader)

            override fun write(writer: JsonWriter, value: T) {
                if (value == null) { writer.nullValue(); return }
                // Example: with a marked field a and an unmarked field b, both null, b is removed
                // and a stays, giving {"a":null}.
                val jsonObj = delegateAdapter.toJsonTree(value).asJsonObject
                // Null members are dropped unless marked as serializable as null; the rest is written with nulls enabled
                fieldNames.filter { jsonObj.get(it) is JsonNull }.forEach(jsonObj::remove)
                // The writer's own setting is restored afterwards so it does not carry over into
                // later values.
                val serializeNulls = writer.serializeNulls
                writer.serializeNulls = true
                jsonElementAdapter.write(writer, jsonObj)
                writer.serializeNulls = serializeNulls
            }
        }
    }
}
