// Stands in for Play services' barcode detector builder (BarcodeDetector.Builder): hands the formats it was given to ShadowBarcodeDetector.
package playservices;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(BarcodeDetector.Builder.class)
public class ShadowBarcodeDetectorBuilder {
    @RealObject private BarcodeDetector.Builder builder;
    private int formats;

    @Implementation
    protected BarcodeDetector.Builder setBarcodeFormats(int formats) {
        // Unlike the library, the real builder never gets the formats; build hands them to
        // ShadowBarcodeDetector instead.
        this.formats = formats;
        return builder;
    }

    @Implementation
    protected BarcodeDetector build() {
        BarcodeDetector detector = reflector(BuilderReflector.class, builder).build();
        ((ShadowBarcodeDetector) Shadow.extract(detector)).formats = formats;
        return detector;
    }

    @ForType(BarcodeDetector.Builder.class)
    interface BuilderReflector {
        @Direct BarcodeDetector build();
    }
}
