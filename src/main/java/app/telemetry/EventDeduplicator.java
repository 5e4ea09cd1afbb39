/*
 * Suppresses repeated events by keeping, per event key, the sanitized JSON text of the last event
 * and an expiry time. isDuplicate computes the key and, while the entry is unexpired, compares the
 * event's sanitized text with the stored text. In every other case it stores a fresh entry through
 * putWithTtl, which takes its time-to-live from the core's client configuration.
 */
package app.telemetry;

import app.model.ClientConfig;

import org.json.JSONObject;

import java.util.HashMap;

public abstract class EventDeduplicator {
    /**
     * Raw map from event key string to CachedEntry; isDuplicate reads and writes it under the
     * class lock.
     */
    public static final HashMap cache = new HashMap();

    // Network events are keyed per network type so that a change of network is not deduplicated.
    public static String getEventKey(AppEvent event) {
        String key = event.getEventType();

        String eventType = key;
        switch (eventType) {
            case "app/network":
            case "app/network2":
                JSONObject eventData = event.copyData();

                String networkType = eventData.optString("currentNetworkType", "");
                return key + networkType;
            default:
                return key;
        }
    }

    public static void putWithTtl(AppEvent event, String key) {
        SdkCore sdk = SdkCore.instance;
        ClientConfig config;
        synchronized (sdk) {
            config = sdk.config;
        }
        // With no configuration, no entry is stored, so that key keeps counting as new until a
        // config exists.
        if (config == null) {
            return;
        }

        int ttlSeconds = config.getCacheTtlSeconds();
        // Example: a 60-second TTL at time 1,000,000 ms gives an expiry of 1,060,000 ms.
        Long expiryTime = System.currentTimeMillis() + ttlSeconds * 1000;

        JSONObject sanitizedJson = event.toSanitizedJson();
        String hash = sanitizedJson.toString();

        Object entry = new CachedEntry(expiryTime, hash);
        cache.put(key, entry);
    }

    // True only when an unexpired entry holds the same sanitized content; otherwise the entry is refreshed.
    public static synchronized boolean isDuplicate(AppEvent event) {
        if (event == null) {
            return false;
        }
        try {
            String key = getEventKey(event);
            if (cache.containsKey(key)) {
                CachedEntry cachedEntry = (CachedEntry) cache.get(key);
                // An expired entry is replaced and the event passes, even when its content is
                // unchanged.
                if (cachedEntry != null && cachedEntry.expiry < System.currentTimeMillis()) {
                    putWithTtl(event, key);
                    return false;
                }

                if (cachedEntry != null) {
                    JSONObject cached = event.toSanitizedJson();
                    String currentHash = cached.toString();
                    String cachedHash = cachedEntry.hash;
                    if (cachedHash != null && cachedHash.equals(currentHash)) {
                        return true;
                    }
                }

                putWithTtl(event, key);
                event.toSanitizedJson().toString();
                return false;
            } else {
                putWithTtl(event, key);
                event.getEventType();
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }
}
