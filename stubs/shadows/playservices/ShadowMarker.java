// Stands in for the Maps SDK's Marker (Play services' map renderer): keeps what the app sets on a marker of ShadowGoogleMap.
package playservices;

import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Marker.class)
public class ShadowMarker {
    private static int count;
    @RealObject private Marker marker;
    private List<Marker> map;
    private String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private float zIndex;
    private boolean infoWindowShown;

    /**
     * The delegate is ignored and the marker's state lives in this shadow, where the library's
     * Marker forwards each call to its delegate.
     */
    @Implementation
    protected void __constructor__(zzah delegate) {}

    void place(List<Marker> map, MarkerOptions options) {
        this.map = map;
        id = "m" + count++;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
        zIndex = options.getZIndex();
    }

    /** The icon the marker shows now. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Implementation protected String getId() { return id; }
    @Implementation protected LatLng getPosition() { return position; }
    @Implementation protected void setPosition(LatLng position) { this.position = position; }
    @Implementation protected String getTitle() { return title; }
    @Implementation protected void setTitle(String title) { this.title = title; }
    @Implementation protected String getSnippet() { return snippet; }
    @Implementation protected void setSnippet(String snippet) { this.snippet = snippet; }
    @Implementation protected void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    @Implementation protected boolean isVisible() { return visible; }
    @Implementation protected void setVisible(boolean visible) { this.visible = visible; }
    @Implementation protected float getZIndex() { return zIndex; }
    @Implementation protected void setZIndex(float zIndex) { this.zIndex = zIndex; }
    /**
     * Only a flag is set and no info window is drawn, where the library shows one.
     */
    @Implementation protected void showInfoWindow() { infoWindowShown = true; }
    @Implementation protected void hideInfoWindow() { infoWindowShown = false; }
    @Implementation protected boolean isInfoWindowShown() { return infoWindowShown; }
    @Implementation protected void remove() { map.remove(marker); }
    @Implementation public boolean equals(Object other) { return other == marker; }
    @Implementation public int hashCode() { return System.identityHashCode(marker); }
}
