/*
 * Exposes a FrameLayout, a Google Maps MapView and a RecyclerView as final fields set once by a
 * concrete subclass, so a screen can drive the map and the list without lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;

/**
 * The views MapListBinding2 hands over, as public final fields in the order of its constructor.
 */
public abstract class MapListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * A MapView needs its lifecycle calls forwarded by the hosting screen; this class only holds
     * the reference.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerView recyclerView;

    protected MapListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , MapView mapView
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
    }
}
