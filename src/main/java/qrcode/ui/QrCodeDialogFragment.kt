/*
 * Shows a cancelable dialog, inflated through data binding, with the customer number passed to
 * create and a QR code encoded from that same number. onViewCreated draws the code by painting
 * each module of the encoded matrix black or white. onDestroyView then releases the binding.
 */
package qrcode.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.main.AppDialogFragment
import app.qrcode.QrCodeWriter
import app.ui.binding.ContentItemBindingBase
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import java.util.EnumMap

/**
 * Dialog showing the customer number together with its QR code.
 */
class QrCodeDialogFragment : AppDialogFragment() {

    private var binding: ContentItemBindingBase? = null
    /**
     * The number is read lazily from the arguments on first use. The cast needs the fragment to be
     * built through create, because a missing argument makes it fail.
     */
    private val customerNumber: String by lazy { arguments?.getString(ARGUMENT_CUSTOMER_NUMBER) as String }

    // Dialog theme style resource
    override fun getTheme(): Int = 2132018065

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make dialog cancelable
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dialog layout resource
        binding = DataBindingUtil.inflate(inflater, 2131558649, container, false)
        return binding?.root
    }

    /**
     * Clearing the binding stops the fragment from holding views after they are destroyed, since a
     * fragment can outlive its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make dialog background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.textView?.text = customerNumber
        val bitmap = createQrBitmap(customerNumber, 700, 700)
        // Bind QR code bitmap
        binding?.imageView?.setImageBitmap(bitmap)
        // Setup close button
        binding?.imageButton?.setOnClickListener { dismiss() }
    }

    private fun createQrBitmap(content: String, requestedWidth: Int, requestedHeight: Int): Bitmap {
        // UTF-8 lets non-ASCII numbers encode, and a margin of 0 asks for no quiet zone around the
        // code.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8")
            put(EncodeHintType.MARGIN, 0)
        }

        val bitMatrix = QrCodeWriter().encode(
            content,
            BarcodeFormat.QR_CODE,
            requestedWidth,
            requestedHeight,
            hints
        )
        // Monochrome (black/white)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // Pixels are row-major and sized by the matrix, not by the requested 700 by 700. For
        // example, x=3, y=2 in a 700-wide matrix lands at index 2*700+3 = 1403.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix[x, y]) BLACK_COLOR else WHITE_COLOR
            }
        }

        // setPixels uses width as the stride, so each array row maps onto one bitmap row.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    companion object Factory {
        private const val ARGUMENT_CUSTOMER_NUMBER = "customerNumber"
        private const val BLACK_COLOR = Color.BLACK

        private const val WHITE_COLOR = Color.WHITE

        /**
         * Stores the number under the argument key that customerNumber reads, so fragments should
         * be built here rather than with the bare constructor.
         */
        fun create(customerNumber: String): QrCodeDialogFragment {
            return QrCodeDialogFragment().apply {
                arguments = Bundle().apply { putString(ARGUMENT_CUSTOMER_NUMBER, customerNumber) }
            }
        }
    }

}
