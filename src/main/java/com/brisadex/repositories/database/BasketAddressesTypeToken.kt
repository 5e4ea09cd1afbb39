/*
 * Gson type token for reading a JSON array into Array<BasketAddress>.
 */
package com.brisadex.repositories.database

import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.network.dralelor.dto.BasketAddress

class BasketAddressesTypeToken: TypeToken<Array<BasketAddress>>()
