// Stands in for Play services' fused location provider (LocationServices): the device is where the system property brisadex.location ("latitude,longitude") says.
package playservices;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        Set<LocationCallback> callbacks = new HashSet<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                String name = method.getName();
                int n = args == null ? 0 : args.length;
                if (name.equals("removeLocationUpdates") && args[0] instanceof LocationCallback) {
                    callbacks.remove(args[0]);
                    return Tasks.forResult(null);
                }
                boolean lastLocation = name.equals("getLastLocation") && n == 0;
                boolean updates = name.equals("requestLocationUpdates") && n == 3 && args[1] instanceof LocationCallback;
                // Any other client call throws here, where the library's client supports it.
                if (!lastLocation && !updates) throw new UnsupportedOperationException(name + " is not stood in for");
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return Tasks.forException(new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"));
                }
                Location location = location();
                if (lastLocation) return Tasks.forResult(location);
                LocationCallback callback = (LocationCallback) args[1];
                callbacks.add(callback);
                Looper looper = args[2] != null ? (Looper) args[2] : Looper.myLooper();
                // Only a single fix is posted, and the LocationRequest in args[0] is ignored,
                // where the library keeps sending fixes at the request's interval until
                // removeLocationUpdates.
                if (location != null) new Handler(looper).post(() -> {
                    if (callbacks.contains(callback)) callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                });
                return Tasks.forResult(null);
            });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    /** The device's location from brisadex.location, or null (no fix) when it is not set. */
    private static Location location() {
        String setting = System.getProperty("brisadex.location");
        if (setting == null || setting.isEmpty()) return null;
        String[] parts = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
