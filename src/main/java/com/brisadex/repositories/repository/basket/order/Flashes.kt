/*
 * Mutable wrapper around a nullable list of Flash objects.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

import com.brisadex.repositories.network.dralelor.dto.Flash

@Keep
class Flashes(var flash: List<Flash>?)
