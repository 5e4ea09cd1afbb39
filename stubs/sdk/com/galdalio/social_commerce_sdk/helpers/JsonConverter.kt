// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.helpers

import com.google.gson.Gson

interface JsonConverter {
    fun <T> fromJson(json: String, type: Class<T>): T
    fun toJson(value: Any): String
}

class GsonConverter(private val gson: Gson) : JsonConverter {
    override fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    override fun toJson(value: Any): String = gson.toJson(value)
}
