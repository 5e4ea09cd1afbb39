// Stands in for the Maps SDK's GoogleMap (Play services' map renderer): keeps markers, listeners and the camera; taps come from tap().
package playservices;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {
    /** A camera move as CameraUpdateFactory makes it: the new camera from the old one and the map's size in pixels. */
    public interface Move {
        CameraPosition from(CameraPosition camera, int width, int height, float density);
    }

    View view;
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private UiSettings uiSettings;
    private boolean myLocationEnabled;
    private GoogleMap.OnCameraIdleListener cameraIdleListener;
    private GoogleMap.OnMarkerClickListener markerClickListener;

    /**
     * The delegate is ignored and the map's state lives in this shadow's fields, where the
     * library's GoogleMap forwards each call to its delegate.
     */
    @Implementation
    protected void __constructor__(IGoogleMapDelegate delegate) {}

    /** The markers on the map, shown or hidden. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap on [marker]: its listener first; unless that consumed it, the map centres on the marker and opens its info window. */
    public void tap(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
            animateCamera(move((camera, width, height, density) -> new CameraPosition(marker.getPosition(), camera.zoom, 0, 0)));
        }
    }

    static CameraUpdate move(Move move) {
        return ReflectionHelpers.callConstructor(CameraUpdate.class, ClassParameter.from(com.google.android.gms.dynamic.IObjectWrapper.class, ObjectWrapper.wrap(move)));
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = ReflectionHelpers.callConstructor(Marker.class, ClassParameter.from(zzah.class, null));
        ((ShadowMarker) Shadow.extract(marker)).place(markers, options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected Projection getProjection() {
        Projection projection = ReflectionHelpers.callConstructor(Projection.class, ClassParameter.from(IProjectionDelegate.class, null));
        ((ShadowProjection) Shadow.extract(projection)).set(camera, view.getWidth(), view.getHeight(), density());
        return projection;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        camera = ((Move) ObjectWrapper.unwrap(update.zza())).from(camera, view.getWidth(), view.getHeight(), density());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        // The camera jumps at once, just as in moveCamera, where the library animates it over a
        // span of time.
        moveCamera(update);
    }

    @Implementation
    protected UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = ReflectionHelpers.callConstructor(UiSettings.class, ClassParameter.from(IUiSettingsDelegate.class, null));
        }
        return uiSettings;
    }

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    @Implementation
    protected boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Implementation
    protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // Listeners for events this stand-in never has (map and info-window taps, drags): kept out of the renderer.
    @Implementation protected void setOnMapClickListener(GoogleMap.OnMapClickListener listener) {}
    @Implementation protected void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {}
    @Implementation protected void setOnInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {}
    @Implementation protected void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {}
    @Implementation protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {}
}
