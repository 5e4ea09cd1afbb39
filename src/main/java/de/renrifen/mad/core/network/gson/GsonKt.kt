@file:JvmName("GsonKt")

package de.renrifen.mad.core.network.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brisadex.repositories.repository.content.stories.ContentElement
import com.brisadex.repositories.repository.content.stories.StoryElementJsonReader

/**
 * Gson Configuration
 */
val gsonTypeAdapter = AdapterFactory()

/**
 * Gson Builder
 */
val gsonBuilder: GsonBuilder = GsonBuilder().setLenient().registerTypeAdapterFactory(gsonTypeAdapter)

/**
 * Gson Instance; a story's typed elements are read by StoryElementJsonReader
 */
val gsonInstance: Gson = gsonBuilder.registerTypeAdapter(ContentElement::class.java, StoryElementJsonReader(Gson())).create()
