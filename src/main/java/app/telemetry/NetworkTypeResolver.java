/*
 * Names the current network connection as a string. It first reads the active network's
 * capabilities and joins the names of every transport present with underscores. If capabilities
 * are missing or list none of the known transports, it falls back to the older network info type.
 * It returns "Offline" when nothing usable is connected, and "FAILURE" when there is no
 * connectivity manager or an exception occurs.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;

public abstract class NetworkTypeResolver {
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = ServiceLocator.getConnectivityManager(context);
            if (cm != null) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        // A network without the internet capability counts as offline, and the
                        // fallback is not consulted.
                        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            ArrayList<String> types = new ArrayList<>();

                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                types.add("Mobile");
                            }
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                types.add("WiFi");
                            }
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                                types.add("Bluetooth");
                            }
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                types.add("Ethernet");
                            }
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                types.add("VPN");
                            }
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                                types.add("WiFiAware");
                            }
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                                types.add("LoWPAN");
                            }

                            // Example: a VPN over Wi-Fi collects WiFi then VPN and returns
                            // "WiFi_VPN"; the order follows these checks.
                            if (types.size() > 0) {
                                return TextUtils.join("_", types);
                            }
                        } else {
                            return "Offline";
                        }
                    }
                }

                // Fallback for when capabilities give no transport.
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Reached when there is no active network, no capabilities or no known transport.
                // Only a connected network of one of five legacy types is named; any other type
                // falls through to "Offline".
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return "Mobile";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "WiFi";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                        return "Bluetooth";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return "Ethernet";
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                        return "VPN";
                    }
                }

                return "Offline";
            }
        } catch (Exception ignored) {
        }

        // Also reached when the connectivity manager is null, not only on exceptions.
        return "FAILURE";
    }
}
