// Stands in for the Maps SDK's UiSettings (Play services' map renderer): keeps the settings the app changes.
package playservices;

import com.google.android.gms.maps.UiSettings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UiSettings.class)
public class ShadowUiSettings {
    private boolean gesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    @Implementation protected void setAllGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }
    @Implementation protected void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
}
