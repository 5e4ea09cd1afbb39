/*
 * Gson type token keeping the full Array<ImplicitSearchConfigRefinement> type at runtime for JSON
 * parsing.
 */
package com.brisadex.repositories.database

import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.repository.shop.categories.ImplicitSearchConfigRefinement

class ImplicitSearchConfigRefinementsTypeToken : TypeToken<Array<ImplicitSearchConfigRefinement>>()
