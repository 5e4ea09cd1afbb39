/*
 * Data holder naming one recommender with its type and description.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
data class Recommender(
    val description:String,
    val recommenderType:String,
    val name:String
)
