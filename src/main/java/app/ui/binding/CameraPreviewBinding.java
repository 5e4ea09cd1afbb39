/*
 * Gives the scanner screen direct access to the camera preview, an overlay FrameLayout and a
 * LoadingTextView status view. The references are set once in the constructor and never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.LoadingTextView;
import com.brisadex.brisadex.myhugoboss.barcodescanner.camera.CameraSourcePreview;

/**
 * The views CameraPreviewBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class CameraPreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final CameraSourcePreview previewView;
    @NonNull
    public final LoadingTextView statusView;

    /**
     * Views are stored as passed, in overlay, preview, status order.
     */
    protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout overlayLayout
        , CameraSourcePreview previewView
        , LoadingTextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayLayout = overlayLayout;
        this.previewView = previewView;
        this.statusView = statusView;
    }
}
