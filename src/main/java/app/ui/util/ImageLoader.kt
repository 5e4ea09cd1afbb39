package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Images drawn from data on the device, such as the customer number's barcode on the account card.
 */
object ImageLoader {
    private const val WIDTH = 600
    private const val HEIGHT = 150

    /**
     * The content as a black-on-white CODE 128 barcode, or null when it can't be encoded.
     */
    fun getImageDrawable(context: Context, content: String): Drawable? {
        val matrix = try {
            MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, WIDTH, HEIGHT)
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return BitmapDrawable(context.resources, bitmap)
    }
}
