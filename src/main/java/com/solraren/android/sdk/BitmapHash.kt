/*
 * Builds a cache key and a similarity test for a captured view bitmap from its perceptual hash,
 * size, mask flag, resolved class color and text. The key chains the hash's hashCode with width,
 * height and mask flag using multiplier 31, then appends the view type and, only for non-empty
 * text, a hex text hash. isSimilar passes only when every filter passes: same mask flag, same
 * size, each average ARGB channel within 8, equal text and view type, and both 64-bit hashes
 * differing in at most 16 bits.
 */
package com.solraren.android.sdk

import android.graphics.Bitmap
import android.graphics.Color

import com.solraren.android.common.sessionreplay.ViewLight

internal class BitmapHash(val perceptualHash: PerceptualHash, viewLight: ViewLight, viewBitmap: Bitmap) {
    private val isMasked = viewLight.isMasked

    private val width = viewBitmap.width
    private val height = viewBitmap.height
    private val viewType = ThemeColorResolver.resolveClassColor(viewLight)

    private val text = viewLight.text?.toString() ?: ""

    /**
     * Int multiplication wraps on overflow, and toHexString prints negatives in unsigned
     * two's-complement form, so the hex part has at most 8 digits; with empty text the key is just
     * "<hex>.<viewType>".
     */
    val cacheKey: String = Integer.toHexString(
        ((perceptualHash.hashCode() * 31 + width) * 31 + height) * 31 + if (isMasked) 1 else 0
    ).let {
        if (text.isEmpty()) {
            "$it.$viewType"
        } else {
            "$it.$viewType.${Integer.toHexString(text.hashCode())}"
        }
    }

    /**
     * Each filter runs even after an earlier one fails; the flag can only go from true to false.
     */
    fun isSimilar(otherBitmapHash: BitmapHash): Boolean {
        var isSimilar = true

        isSimilar = isSimilar && isMasked == otherBitmapHash.isMasked

        // FILTER: Size
        if (width != otherBitmapHash.width || height != otherBitmapHash.height) {
            isSimilar = false
        }

        // FILTER: AverageColor
        val currColor = perceptualHash.color
        val otherColor = otherBitmapHash.perceptualHash.color
        // Channels are compared one by one, so red 120 against 130 differs by 10, over 8, and
        // fails even if the other channels match exactly.
        if (Math.abs(Color.alpha(currColor) - Color.alpha(otherColor)) > CALM_COLORS_ALPHA_DELTA
            || Math.abs(Color.red(currColor) - Color.red(otherColor)) > CALM_COLORS_DELTA
            || Math.abs(Color.green(currColor) - Color.green(otherColor)) > CALM_COLORS_DELTA
            || Math.abs(Color.blue(currColor) - Color.blue(otherColor)) > CALM_COLORS_DELTA
        ) {
            isSimilar = false
        }

        // FILTER: Text & Class
        if (text != otherBitmapHash.text || viewType != otherBitmapHash.viewType) {
            isSimilar = false
        }

        // FILTER HASH 1
        var hash1d = 0
        val bm1Hash1 = perceptualHash.hash1
        val bm2Hash1 = otherBitmapHash.perceptualHash.hash1

        // Count the differing bits of the 64-bit hashes
        for (i in 0..63) {
            val bit1 = (bm1Hash1 ushr i) and 1L
            val bit2 = (bm2Hash1 ushr i) and 1L
            if (bit1 != bit2) hash1d++
        }

        // Up to 16 of the 64 bits, a quarter, may differ before the bitmaps count as different.
        if (hash1d > MAX_HASH_DIFFERENCES) {
            isSimilar = false
        }

        // FILTER HASH 2
        var hash2d = 0
        val bm1Hash2 = perceptualHash.hash2
        val bm2Hash2 = otherBitmapHash.perceptualHash.hash2

        // Count the differing bits of the 64-bit hashes
        for (i in 0..63) {
            val bit1 = (bm1Hash2 ushr i) and 1L
            val bit2 = (bm2Hash2 ushr i) and 1L
            if (bit1 != bit2) hash2d++
        }

        if (hash2d > MAX_HASH_DIFFERENCES) {
            isSimilar = false
        }

        return isSimilar
    }

    private companion object {
        const val CALM_COLORS_ALPHA_DELTA = 8
        const val CALM_COLORS_DELTA = 8
        const val MAX_HASH_DIFFERENCES = 16
    }
}
