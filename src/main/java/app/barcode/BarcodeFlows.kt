/*
 * Renders a string as a Code 128 barcode image inside a cold Flow, which encodes again on every
 * collection and emits one Bitmap, or null when encoding fails. The ZXing matrix is copied cell by
 * cell into an ARGB bitmap.
 */
package app.barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class BarcodeFlows {
    companion object Factory {
        fun createCode128Flow(content: String, width: Int, height: Int, foregroundColor: Long, backgroundColor: Long): Flow<Bitmap?> =
            flow {
                val writer = MultiFormatWriter()
                val result: Bitmap? = try {
                    val matrix = writer.encode(content, BarcodeFormat.CODE_128, width, height)

                    // The bitmap uses the matrix width and height, and each pixel reads the
                    // matrix at the same coordinates.
                    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until matrix.width) {
                        for (y in 0 until matrix.height) {
                            // Set cells take foregroundColor and clear cells take backgroundColor.
                            // The Long is read as a packed ARGB color, so 0xFF000000 gives opaque
                            // black, and toArgb returns the Int that setPixel needs.
                            bitmap.setPixel(x, y, Color(if (matrix.get(x, y)) foregroundColor else backgroundColor).toArgb())
                        }
                    }
                    bitmap
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                emit(result)
            }
    }
}
