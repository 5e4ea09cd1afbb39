/*
 * Builds image URIs by adding size, blur and background query parameters to a base absolute URI
 * chosen by the factory. The with... setters store state in fields that build2 reads; build2 does
 * not reset them, so a reused instance carries its settings into later builds.
 */
package com.brisadex.repositories.network.uribuilder

import android.net.Uri

import androidx.annotation.Keep

import com.brisadex.repositories.config.countries.CountryServerConfig

class ImageURIBuilder private constructor(private val uri: Uri) {

    private var width: Int? = null
    private var height: Int? = null
    private var opBlur: Int? = null
    private var sizeValue: String? = null
    private var backgroundColorValue: String? = null

    fun build2(productIdPrefix: String): Uri {
        var fullURI = uri
        // Read before any query is added, then used at the end to decide whether bgcolor applies.
        val lastPathSegment = fullURI.lastPathSegment

        // A preset size replaces explicit width and height
        if (sizeValue != null) {
            // Preset values such as PDPHQ contain their own & and $ characters, so they go in raw
            // through appendQuery; appendQueryParameter would encode them.
            fullURI = appendQuery(fullURI, sizeValue!!)
        } else {
            width?.let {
                fullURI = fullURI.buildUpon()
                    .appendQueryParameter("wid", it.toString())
                    .build()
            }
            height?.let {
                fullURI = fullURI.buildUpon()
                    .appendQueryParameter("hei", it.toString())
                    .build()
            }
        }

        opBlur?.let {

            fullURI = fullURI.buildUpon().appendQueryParameter("op_blur", it.toString()).build()
        }

        // bgcolor is added only when the last path segment starts with productIdPrefix, ignoring
        // case; e.g. prefix "P", segment "p123" and GREY give bgcolor=ebebeb.
        return backgroundColorValue?.let {
            if (lastPathSegment.startsWithIgnoreCase(productIdPrefix)) appendQuery(
                fullURI,
                "bgcolor=$it"
            ) else fullURI
        } ?: fullURI
    }


    private fun appendQuery(uri: Uri, query: String): Uri {
        val encodedQuery = uri.encodedQuery
        // Joins the new text with & onto any existing encoded query; with no query, the new text
        // becomes the whole query.
        val combinedQuery = if (encodedQuery != null) "$encodedQuery&$query" else query
        return uri.buildUpon().encodedQuery(combinedQuery).build()
    }

    private fun String?.startsWithIgnoreCase(prefix: String): Boolean {
        return this?.startsWith(prefix, true) ?: false
    }

    fun withBackgroundColor(color: BackgroundColor?): ImageURIBuilder {
        withBackgroundColorValue(color?.value)
        return this
    }

    fun withBackgroundColorValue(value: String?): ImageURIBuilder {
        backgroundColorValue = value
        return this
    }

    fun withSize(size: Size?): ImageURIBuilder {
        withSizeValue(size?.value)
        return this
    }

    /**
     * Clears width and height so a preset size and explicit dimensions never mix; passing null
     * also clears the preset.
     */
    fun withSizeValue(value: String?): ImageURIBuilder {
        sizeValue = value
        width = null
        height = null
        return this
    }

    @Keep
    enum class Size(val value: String) {

        PDPHQ("\$qlt=95&wid=1500&resMode=sharp2"),
        PLPHQ("\$qlt=95&wid=500&resMode=sharp2"),
        HIGHDPI("\$re_category_hidpi\$"),
        SWATCH("\$DSwatch\$"),
        MINI("\$re_mini\$"),
        TEASER("\$ios_teaser\$"),
        STOREDETAIL("\$store_detail\$");

        override fun toString(): String {
            return value
        }

        companion object
    }


    @Keep
    enum class BackgroundColor(val value: String) {

        GREY("ebebeb"), WHITE("ffffff"), BLACK("000000");

        override fun toString(): String {
            return value
        }
    }


    companion object ImageURIBuilderFactory {

        /**
         * Returns null for a null path. An absolute path string is used as is; otherwise it is
         * appended as one encoded segment to the server image URI.
         */
        fun create(serverConfig: CountryServerConfig, path: String?): ImageURIBuilder? {
            if (path == null) {
                return null
            }
            return fromString(path) ?: ImageURIBuilder(
                serverConfig.imageServerUri.buildUpon().appendPath(path).build()
            )
        }

        fun fromUri(uri: Uri?): ImageURIBuilder? {
            return uri?.let {
                // Relative URIs give null, so create falls back to the server base.
                if (it.isAbsolute) {
                    ImageURIBuilder(it)
                } else {
                    null
                }
            }
        }

        fun fromString(uri: String?): ImageURIBuilder? {
            return uri?.let { fromUri(Uri.parse(it)) }
        }
    }
}
