// Stands in for the Maps SDK's Projection (Play services' map renderer): the region a camera shows on a map of a size, in Web Mercator.
package playservices;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Projection.class)
public class ShadowProjection {
    private CameraPosition camera;
    private int width;
    private int height;
    private float density;

    void set(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** x and y of a point on the world square (0..1, Web Mercator). */
    static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The world square's side in pixels at [zoom]. */
    static double world(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    private LatLng at(double dx, double dy) {
        double world = world(camera.zoom, density);
        double x = x(camera.target) + dx / world;
        double y = Math.max(0, Math.min(1, y(camera.target) + dy / world));
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    @Implementation
    protected VisibleRegion getVisibleRegion() {
        LatLng nearLeft = at(-width / 2.0, height / 2.0), nearRight = at(width / 2.0, height / 2.0);
        LatLng farLeft = at(-width / 2.0, -height / 2.0), farRight = at(width / 2.0, -height / 2.0);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
