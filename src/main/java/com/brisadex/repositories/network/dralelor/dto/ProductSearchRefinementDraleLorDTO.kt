/*
 * Lists the refinements a search offers. Each Refinement names an attribute and holds its
 * selectable Values, and each value has a label, a value, a presentation id and a hit count.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductSearchRefinementDraleLorDTO {
    var refinements: List<Refinement>? = null
    var total: String? = null

    @Keep
    class Refinement {
        var attribute_id: String? = null
        var label: String? = null
        var values: List<Values>? = null
    }

    @Keep
    class Values {
        /**
         * The hit count is kept as a string, not a number.
         */
        var hit_count: String? = null
        var label: String? = null
        var presentation_id: String? = null
        var value: String? = null
    }
}
