/*
 * Extension helpers turn refinements, brands and string maps into query strings and numbered
 * refine parameters, and map refinements back to their type via findByType.
 */
package com.brisadex.repositories.repository.shop.productsearch

import com.brisadex.repositories.repository.settings.Brand

fun ProductSearchRefinement.toRefinementType() = ProductSearchRefinementType.findByType(type)

fun ProductSearchRefinementValue.valueToRefinementType() = ProductSearchRefinementType.findByType(type)

fun Map<String, String>.toQueryString(): String {
    return if (this.isNotEmpty()) {
        // Keys are sorted so equal maps give the same string: {b=2, a=1} becomes a=1&b=2, while an
        // empty map gives NONE.
        toSortedMap().map { "${it.key}=${it.value}" }.joinToString("&")
    } else{
        "NONE"
    }
}

fun List<String>.toRefineParameters(): Map<String, String> {
    // Values that share a key are joined with | in first-seen key order, then numbered from 1:
    // [brand=A, color=red, brand=B] gives refine_1 to brand=A|B and refine_2 to color=red.
    return this.map { it.split("=").first() }
        .distinct()
        .map { key ->
            val optionsOfSameType = this.filter { it.split("=").first() == key }
            val values = optionsOfSameType.map { it.split("=")[1] }
            "$key=${values.joinToString("|")}"
        }
        .mapIndexed { index, refinementValue ->
            "refine_${index + 1}" to refinementValue
        }
        .toMap()
}

fun Brand.toBrandRefinementValue() = ProductSearchRefinementValue(
    ProductSearchRefinementType.BRAND.type,
    "",
    id.uppercase(),
    0,
    "",
    ""
)

fun ProductSearchRefinementType.toQueryParameter(value: String) = "$type=$value"
fun ProductSearchRefinementValue.valueToQueryParameter() = "$type=$value"
fun List<ProductSearchRefinementValue>.toQueryParameters() = this.map {
    it.valueToQueryParameter()
}

val ProductSearchRefinementValue.label: String
    get() = "$type:$value"
