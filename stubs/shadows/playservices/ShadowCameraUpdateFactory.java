// Stands in for the Maps SDK's CameraUpdateFactory (Play services' map renderer): the camera moves ShadowGoogleMap carries out.
package playservices;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {
    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return ShadowGoogleMap.move((camera, width, height, density) -> CameraPosition.fromLatLngZoom(target, zoom));
    }

    /** The closest zoom (2 to 21) that shows [bounds] inside the map less [padding] on each side, centred on them. */
    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return ShadowGoogleMap.move((camera, width, height, density) -> {
            if (width == 0 || height == 0) throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            double dx = ShadowProjection.x(bounds.northeast) - ShadowProjection.x(bounds.southwest);
            double dy = ShadowProjection.y(bounds.southwest) - ShadowProjection.y(bounds.northeast);
            double fit = Math.min((width - 2.0 * padding) / ShadowProjection.world(0, density) / (dx < 0 ? dx + 1 : dx),
                (height - 2.0 * padding) / ShadowProjection.world(0, density) / dy);
            float zoom = (float) Math.max(2, Math.min(21, Math.log(fit) / Math.log(2)));
            return CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom);
        });
    }
}
