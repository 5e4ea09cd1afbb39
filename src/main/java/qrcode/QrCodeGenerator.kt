package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import app.qrcode.QrCodeWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

/**
 * A text as a QR code bitmap (the return label's code): one matrix cell per pixel, black on white.
 */
object QrCodeGenerator {
    fun generate(content: String, size: Int = 700): Bitmap {
        val matrix = QrCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
