package com.solraren.android.sdk

/**
 * Holds a reusable [BitmapBuffer].
 */
internal class ReusableViewBitmapHolder(val reusableViewBitmap: BitmapBuffer = BitmapBuffer(8, 8))
