// Stands in for Play services' on-device barcode detector (BarcodeDetector): reads a frame's grey image with ZXing, in the formats the builder set.
package playservices;

import android.util.SparseArray;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BarcodeDetector.class)
public class ShadowBarcodeDetector {
    private static final int[] FORMATS = {Barcode.CODE_128, Barcode.CODE_39, Barcode.CODE_93, Barcode.CODABAR, Barcode.DATA_MATRIX,
        Barcode.EAN_13, Barcode.EAN_8, Barcode.ITF, Barcode.QR_CODE, Barcode.UPC_A, Barcode.UPC_E, Barcode.PDF417, Barcode.AZTEC};
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
        BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    /** Barcode.* format flags, 0 for all formats (Barcode.ALL_FORMATS). */
    int formats;

    @Implementation
    protected boolean isOperational() {
        // Always true here; on a device it is false until the detector's native dependencies are
        // available.
        return true;
    }

    @Implementation
    protected void release() {}

    @Implementation
    protected SparseArray<Barcode> detect(Frame frame) {
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) if (formats == 0 || (formats & FORMATS[i]) != 0) wanted.add(ZXING[i]);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, true);
        int width = frame.getMetadata().getWidth(), height = frame.getMetadata().getHeight();
        ByteBuffer grey = frame.getGrayscaleImageData();
        byte[] pixels = new byte[width * height];
        grey.duplicate().get(pixels);
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            // This finds at most one barcode per frame, where the Play services detector returns
            // every barcode it finds; only format, rawValue and displayValue are set, with no
            // corner points or bounding box.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(pixels, width, height, 0, 0, width, height, false))), hints);
            Barcode barcode = new Barcode();
            barcode.format = FORMATS[java.util.Arrays.asList(ZXING).indexOf(result.getBarcodeFormat())];
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            found.append(result.getText().hashCode(), barcode);
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return found;
    }
}
