/*
 * Converts a size recommendation reply into a list of SizeRecommendation models. Only the included
 * list feeds that conversion, while data, errors and the nested relationship ids are carried but
 * not read here. Every field is nullable except errors.
 */
package com.brisadex.repositories.repository.obbera.responses

import androidx.annotation.Keep
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import de.renrifen.mad.core.common.safeLet

@Keep
data class SizeRecommendationResponse(
    val data: Data?,
    val included: List<SizeRecommendationItemResponse>?,
    val errors: List<Error>,
) {

    @Keep
    data class Data(
        val relationships: Relationships?,
    ) {
        @Keep
        data class Relationships(
            val profile: Profile?,
        ) {
            @Keep
            data class Profile(
                val data: Data?,
            ) {
                @Keep
                data class Data(
                    val id: String?,
                    val type: String?,
                )
            }
        }
    }

    @Keep
    data class Error(
        val status: String?,
        val code: String?,
        val title: String?,
    )

    @Keep
    data class SizeRecommendationItemResponse(
        val id: String?,
        val type: String?,
        val attributes: Attributes?,
        val relationships: Relationships?,
    ) {

        @Keep
        data class Attributes(
            val name: String?,
            val abbreviation: String?,
            val score: Int?,
            val isOutOfScale: Boolean?,
            val isInStock: Boolean?,
        )

        @Keep
        data class Relationships(
            val size: Size?,
        ) {

            @Keep
            data class Size(
                val data: Data?,
            ) {
                @Keep
                data class Data(
                    val id: String?,
                    val type: String?,
                )
            }
        }
    }
}

@Keep
fun SizeRecommendationResponse.toSizeRecommendations() = included?.filter {
    // Matching ignores case and needs the type only to contain the marker, so "Recommended-Sizes"
    // or a longer type both pass. A null type fails the == true check.
    it.type?.contains("recommended-sizes", true) == true
}?.mapNotNull { response ->
    safeLet(
        response.attributes?.name,
        response.attributes?.score
    ) { name, score ->
        createSizeRecommendation(
            response = response,
            name = name,
            score = score,
        )
    }
} ?: emptyList()

/**
 * Name and score arrive already non-null, while the scale and stock flags stay nullable and pass
 * through unchanged, null included.
 */
private fun createSizeRecommendation(
    response: SizeRecommendationResponse.SizeRecommendationItemResponse,
    name: String,
    score: Int,
) = SizeRecommendation(
    name = name,
    score = score,
    isOutOfScale = response.attributes?.isOutOfScale,
    isInStock = response.attributes?.isInStock
)
