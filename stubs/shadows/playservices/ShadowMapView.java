// Stands in for the Maps SDK's MapView (Play services' map renderer): getMapAsync answers with one map per view; no tiles are drawn.
package playservices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject private MapView view;
    private GoogleMap map;

    /** The map that getMapAsync gave, or null before it was asked for. */
    public GoogleMap getMap() {
        return map;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = ReflectionHelpers.callConstructor(GoogleMap.class, ClassParameter.from(IGoogleMapDelegate.class, null));
            ((ShadowGoogleMap) Shadow.extract(map)).view = view;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * These lifecycle calls do nothing here, where the library's MapView passes them on to its
     * renderer.
     */
    @Implementation protected void onCreate(Bundle state) {}
    @Implementation protected void onStart() {}
    @Implementation protected void onResume() {}
    @Implementation protected void onPause() {}
    @Implementation protected void onStop() {}
    @Implementation protected void onDestroy() {}
    @Implementation protected void onLowMemory() {}
    @Implementation protected void onSaveInstanceState(Bundle state) {}
}
