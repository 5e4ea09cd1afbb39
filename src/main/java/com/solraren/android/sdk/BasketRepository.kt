/*
 * Keeps WebView assets in memory keyed by their id, so putting an asset whose id is already stored
 * replaces the earlier one. Lookups by serialization id scan every stored asset.
 */
package com.solraren.android.sdk

import com.solraren.android.internal.features.webviewbridge.assets.WebViewAsset

internal class BasketRepository {
    private val assetsById = hashMapOf<String, WebViewAsset>()

    fun getAsset(assetId: String): WebViewAsset? = assetsById[assetId]

    fun putAsset(asset: WebViewAsset) {
        assetsById[asset.id] = asset
    }

    fun findBySerializationId(serializationId: String): List<WebViewAsset> =
        assetsById.values.filter { it.serializationId == serializationId }

    fun containsAsset(assetId: String): Boolean = assetsById.containsKey(assetId)
}
