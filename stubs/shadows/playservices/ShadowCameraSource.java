// Stands in for Play services' camera source (CameraSource): once started, the camera sees the image file that the system property brisadex.camera names, one frame to the detector.
package playservices;

import android.graphics.ImageFormat;
import android.view.SurfaceHolder;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(CameraSource.class)
public class ShadowCameraSource {
    @RealObject private CameraSource source;

    @Implementation
    protected CameraSource start(SurfaceHolder holder) throws IOException {
        String path = System.getProperty("brisadex.camera");
        // With brisadex.camera unset, no frame ever reaches the detector, unlike the library,
        // which opens the device camera.
        if (path == null || path.isEmpty()) return source;
        BufferedImage image = ImageIO.read(new File(path));
        if (image == null) throw new IOException("not an image: " + path);
        int width = image.getWidth(), height = image.getHeight();
        // NV21, as a camera gives it: the grey (Y) plane, then neutral colour
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                nv21[y * width + x] = (byte) ((299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000);
            }
        }
        Frame frame = new Frame.Builder().setImageData(ByteBuffer.wrap(nv21), width, height, ImageFormat.NV21)
            .setTimestampMillis(System.currentTimeMillis()).build();
        Detector<?> detector = detector();
        // Only one frame is sent, on a new thread, where the library keeps feeding preview frames
        // until stop.
        new Thread(() -> detector.receiveFrame(frame), "CameraSource frames").start();
        return source;
    }

    /** The detector the builder was given, which the source's frame processor holds. */
    private Detector<?> detector() {
        try {
            for (Field processor : CameraSource.class.getDeclaredFields()) {
                if (processor.getType().getEnclosingClass() != CameraSource.class) continue;
                processor.setAccessible(true);
                for (Field field : processor.getType().getDeclaredFields()) {
                    if (Detector.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        return (Detector<?>) field.get(processor.get(source));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no detector in " + source);
    }
}
