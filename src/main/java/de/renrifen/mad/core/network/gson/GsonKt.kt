@file:JvmName("GsonKt")

package de.renrifen.mad.core.network.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson Configuration
 */
val gsonTypeAdapter = AdapterFactory()

/**
 * Gson Builder
 */
val gsonBuilder: GsonBuilder = GsonBuilder().setLenient().registerTypeAdapterFactory(gsonTypeAdapter)

/**
 * Gson Instance
 */
val gsonInstance: Gson = gsonBuilder.create()
