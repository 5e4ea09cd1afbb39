/*
 * Holds a benefit's icon as two URLs and two alt texts, all nullable and without defaults.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
class BenefitsIconEntity(
    var url: String?,
    var lurl: String?,
    var altText: String?,
    var smallAltText: String?
)
