@file:JvmName("GsonExtensionsKt")

package de.renrifen.mad.core.network.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Map String to item of class type.
 */
fun <T> String?.fromJson(clazz: Class<T>) = gsonInstance.safeFromJson(this, clazz)

/**
 * Map String to item of class type.
 */
inline fun <reified T> String?.fromJson() = gsonInstance.safeFromJson(this, T::class.java)

/**
 * Instanciates an object of [clazz] ([T]), or returns `null` if the [json] can not be mapped,
 */
fun <T> Gson.safeFromJson(json: String?, clazz: Class<T>): T? = json?.let {
    // Only JsonParseException is mapped to null; null json returns null without parsing.
    try {
        this.fromJson(it, clazz)
    } catch (e: JsonParseException) {
        e.message
        null
    }
}

/**
 * Instanciates an object of [typeOfT]([T]), or returns `null` if the [json] cannot be mapped to an object of that type
 */
fun <T> Gson.safeFromJson(json: String?, typeOfT: Type): T? = json?.let {
    // Same null handling as above; T is not checked against typeOfT.
    try {
        fromJson<T>(it, typeOfT)
    } catch (e: JsonParseException) {
        e.message
        null
    }
}

/**
 * Instanciates an object of [T] (generic arguments kept), or returns `null` if the [json] cannot be mapped.
 */
inline fun <reified T> Gson.safeFromJson(json: String?): T? = safeFromJson(json, object : TypeToken<T>() {}.type)

/**
 * Instanciates an object of [classOfT]([T]), or returns `null` if the [json] can not be mapped,
 */
fun <T> Gson.safeFromJson(json: JsonElement?, classOfT: Class<T>): T? = json?.let {
    try {
        fromJson(it, classOfT)
    } catch (e: JsonParseException) {
        e.message
        null
    }
}


/**
 * Transform a list of object of type [T]
 */
inline fun <reified T> String?.listFromJson(): List<T> {
    // Parsed as Array<T>, whose element type the reified T keeps; null input or a parse failure
    // gives an empty list.
    val type: Type = object : TypeToken<Array<T>>() {}.type
    return gsonInstance.safeFromJson<Array<T>>(this, type)
        ?.asList()
        ?: emptyList()
}

/**
 * Instance Object of [T] as JSON String.
 */
fun <T> T.toJson(): String = gsonInstance.toJson(this)
