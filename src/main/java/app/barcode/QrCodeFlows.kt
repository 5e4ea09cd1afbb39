/*
 * Renders a string as a square QR code image inside a cold Flow, which encodes on every collection
 * and emits one Bitmap, or null on failure. The encoded matrix is copied cell by cell into an ARGB
 * bitmap.
 */
package app.barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.qrcode.QrCodeWriter

abstract class QrCodeFlows {
    companion object Factory {
        fun createQrCodeFlow(content: String, size: Int, foregroundColor: Long, backgroundColor: Long): Flow<Bitmap?> =
            flow {
                val writer = QrCodeWriter()
                // Asks the writer for a margin of 0, so no extra border of background cells is
                // requested around the code.
                val hints = mapOf(EncodeHintType.MARGIN to 0)
                val result: Bitmap? = try {
                    // The requested width and height are both size, so the image is asked to be
                    // square.
                    val matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints)

                    // The bitmap follows the returned matrix size rather than the requested size.
                    val width = matrix.width
                    val height = matrix.height

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until width) {
                        for (y in 0 until height) {
                            // The Long colors are read as packed ARGB, so 0xFFFFFFFF is opaque
                            // white, and toArgb converts them to the Int that setPixel takes.
                            bitmap.setPixel(x, y, Color(if (matrix.get(x, y)) foregroundColor else backgroundColor).toArgb())
                        }
                    }
                    bitmap
                } catch (e: Exception) {
                    // Any failure is printed and emitted as null instead of ending the flow with
                    // an exception.
                    e.printStackTrace()
                    null
                }
                emit(result)
            }
    }
}
