package app.loyalty.memberid

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.util2.cancelScope
import kotlinx.coroutines.CoroutineScope

// Keeps the first non-null QR bitmap, then cancels the collecting scope
internal suspend fun QrBitmapCoroutine(
    coroutineScope: CoroutineScope,
    bitmap: Bitmap?,
    qrBitmap: MutableState<Bitmap?>
) {
    // Null emissions are skipped, and collection keeps waiting for a real bitmap.
    if (bitmap == null) return

    qrBitmap.value = bitmap

    // Stops collection so later emissions never replace the stored bitmap.
    coroutineScope.cancelScope()
}
