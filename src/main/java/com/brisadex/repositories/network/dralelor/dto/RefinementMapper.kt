/*
 * Converts refinement DTOs into domain refinements, keeping only attribute ids in the allowed set
 * and tagging every result with the caller's refinements key.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue

import de.renrifen.mad.core.common.safeLet

fun ProductSearchRefinementDraleLorDTO.toRefinements(
    refinementsKey: String,
    allowedRefinements: Set<String>
): List<ProductSearchRefinement> {
    // A null refinements list yields an empty list; the allowed-set filter runs before any field
    // check.
    return refinements?.filter {
        // Any refinement whose values list is null is dropped by the outer mapNotNull, because let
        // then never runs.
        allowedRefinements.contains(it.attribute_id)
    }?.mapNotNull { refinement ->
        safeLet(refinement.attribute_id, refinement.label) { type, label ->
            refinement.values?.mapNotNull { values ->
                safeLet(values.value, values.hit_count?.toInt(), values.label) { givenValue, givenHitCount, givenLabel ->
                    madeRefinementValue(type, refinementsKey, values, givenValue, givenHitCount, givenLabel)
                }
            }?.let { refinementValues ->
                // refinements without any usable value are dropped
                if (refinementValues.isEmpty()) {
                    null
                } else {
                    ProductSearchRefinement(type, refinementsKey, label, refinementValues)
                }
            }
        }
    } ?: listOf()
}

/**
 * Builds one refinement value with the checked fields. presentationId is copied unchecked from the
 * raw DTO value.
 */
private fun madeRefinementValue(
    type: String, refinementsKey: String, values: ProductSearchRefinementDraleLorDTO.Values, value: String, hitCount: Int, label: String
) = ProductSearchRefinementValue(
    type = type,
    refinementsKey = refinementsKey,
    value = value,
    hitCount = hitCount,
    label = label,
    presentationId = values.presentation_id
)
