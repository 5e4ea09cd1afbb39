/*
 * Captures the List<Translation> type so Gson can deserialize translation lists despite type
 * erasure.
 */
package com.brisadex.repositories.repository.config

import com.google.gson.reflect.TypeToken

class TranslationsTypeToken : TypeToken<List<Translation>>()
