// Stands in for the device's geocoder (android.location.Geocoder): a place name goes to the backend stand-in's geocoding service
// (GET /geocode?address=... on the server that the system property brisadex.backend, else BACKEND_URL, names), which answers with the
// place its data set knows by that name, or none.
package host;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoder {
    private Locale locale;

    @Implementation
    protected void __constructor__(Context context, Locale locale) {
        this.locale = locale;
    }

    @Implementation
    protected static boolean isPresent() {
        // Always true in this shadow, unlike a device, where isPresent() is false when no
        // geocoding service is installed.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        return lookUp(name, maxResults);
    }

    /** As on a device, the answer comes on another thread. */
    @Implementation(minSdk = 33)
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        new Thread(() -> {
            try {
                listener.onGeocode(lookUp(name, maxResults));
            } catch (IOException e) {
                listener.onError(e.getMessage());
            }
        }).start();
    }

    private List<Address> lookUp(String name, int maxResults) throws IOException {
        String server = System.getProperty("brisadex.backend", System.getenv().getOrDefault("BACKEND_URL", "http://127.0.0.1:8765"));
        // A null name fails here in URLEncoder.encode with a NullPointerException, where Geocoder
        // throws IllegalArgumentException; the places come from an HTTP server, not the device's
        // geocoding service.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/geocode?address="
            + URLEncoder.encode(name, StandardCharsets.UTF_8)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JSONArray results = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            List<Address> addresses = new ArrayList<>();
            for (int i = 0; i < Math.min(maxResults, results.length()); i++) {
                JSONObject place = results.getJSONObject(i);
                Address address = new Address(locale);
                address.setLocality(place.getString("locality"));
                address.setPostalCode(place.isNull("postal_code") ? null : place.getString("postal_code"));
                address.setCountryCode(place.getString("country_code"));
                address.setLatitude(place.getDouble("latitude"));
                address.setLongitude(place.getDouble("longitude"));
                addresses.add(address);
            }
            return addresses;
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
