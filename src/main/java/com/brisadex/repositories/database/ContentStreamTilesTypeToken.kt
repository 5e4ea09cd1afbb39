/*
 * Gson type token that carries the full Array<ContentStreamTile> type for JSON parsing.
 */
package com.brisadex.repositories.database

import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.repository.content.stream.ContentStreamTile

class ContentStreamTilesTypeToken : TypeToken<Array<ContentStreamTile>>()
