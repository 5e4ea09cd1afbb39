/*
 * Builds telemetry payloads and sends them as HTTP requests through a TaskQueue. buildPayload
 * stamps an event's JSON with ids and times from the current SdkCore config. send optionally
 * compresses and signs the payload with encryptPayload, picks GET or POST, applies the shared
 * headers and runs each interceptor before queueing. Responses come back through
 * ListenerBroadcast, which forwards them to the registered listeners. The settings field is
 * shared: initHeaders and buildPayload refresh it from SdkCore, send and encryptPayload read it,
 * and a null config makes send return false.
 */
package app.telemetry;

import android.net.Uri;

import app.config.ClientConfig;

import com.forter.mobile.fortersdk.Response2;
import com.forter.mobile.fortersdk.TaskQueue;

import java.net.IDN;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {
    public static String apiToken = "";
    public static String host = "";
    public final ArrayList listeners;
    public final ArrayList interceptors;
    public final ListenerBroadcast responseListener = new ListenerBroadcast();
    public final TaskQueue requestQueue;
    /**
     * Built once by initHeaders at construction and empty when no config existed then; each
     * request receives this same map instance.
     */
    public HashMap headers;
    public ClientConfig settings;

    public EventDispatcher() {
        this(new TaskQueue());
    }

    /**
     * initHeaders runs before the default interceptor and listener are added, so the headers
     * reflect only the config present at construction time.
     */
    public EventDispatcher(TaskQueue queue) {
        settings = null;
        requestQueue = queue;
        interceptors = new ArrayList();
        listeners = new ArrayList();
        initHeaders();
        interceptors.add(new EventSanitizer());
        listeners.add(new IgnoringEventListener());
    }

    public JSONObject buildPayload(TelemetryEvent event) {
        JSONObject json = event.toJson();
        try {
            SdkCore core = SdkCore.instance;
            ClientConfig current;
            // The config is read under the SdkCore lock and kept in settings for later sends; a
            // null config throws NullPointerException below, which the JSONException handler does
            // not catch.
            synchronized (core) {
                current = core.config;
            }
            settings = current;
            Object uid = current.getMobileUid();
            json.put("mobileUID", uid != null ? uid : JSONObject.NULL);
            Object accountId = settings.getAccountId();
            json.put("accountID", accountId != null ? accountId : JSONObject.NULL);
            // Both times are written as decimal strings, not numbers; timestamp is the event's own
            // time and sentTS the moment of building.
            json.put("timestamp", Long.toString(event.getTimestamp()));
            json.put("sentTS", Long.toString(System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public JSONObject encryptPayload(final JSONObject source) {
        try {
            JSONObject encrypted = new JSONObject();
            String raw = source.toString();
            String data = LzCodec.compress(raw);
            encrypted.put("data", data);
            encrypted.put("type", "enc");
            // The signature input is the site id concatenated with the compressed text's length,
            // e.g. site "s" and 40 characters hash "s40" with SHA-1.
            String sign = settings.getSiteId() + data.length();
            String signature = JsonUtils.hash(sign, "SHA-1");
            encrypted.put("signature", signature);
            Object mobileUid = settings.getMobileUid();
            encrypted.put("mobileUID", mobileUid != null ? mobileUid : JSONObject.NULL);
            return encrypted;
        } catch (Exception e) {
        }
        return source;
    }

    public void initHeaders() {
        HashMap headerMap = new HashMap();
        SdkCore core = SdkCore.instance;
        ClientConfig current;
        synchronized (core) {
            current = core.config;
        }
        settings = current;
        if (settings != null) {
            headerMap.put("User-agent", settings.getUserAgent());
            headerMap.put("x-forter-siteid", settings.getSiteId());
            headerMap.put("x-forter-nativeapp", String.format(Locale.ENGLISH, "%s(%d)", "2.5.0", IntConstants.VERSION_CODE));
        }
        headers = headerMap;
    }

    public boolean send(String baseUrl, JSONObject source) {
        Request2 request;
        TaskQueue taskQueue;
        try {
            String url = baseUrl;
            // A null settings throws here, and the outer handler returns false before any request
            // exists.
            JSONObject payload = settings.isEncryptionEnabled() ? EventDispatcher.this.encryptPayload(source) : source;
            if (settings.useGetRequests()) {
                // GET requests carry the payload as query parameters
                try {
                    // If any key fails to append, the exception leaves url as the bare base URL
                    // and the request is still sent without a query.
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    Iterator keys = payload.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        builder.appendQueryParameter(key, payload.getString(key));
                    }
                    url = builder.build().toString();
                } catch (Exception e) {
                }
                request = new GetRequest(url, responseListener);
            } else {
                request = new PostRequest(url, payload, responseListener);
            }
            HashMap headerMap = headers;
            if (headerMap != null) {
                request.headers = headerMap;
            }
            try {
                // Interceptors run in list order on the built request; an exception stops the
                // remaining ones, but the request is still queued.
                for (EventCallback interceptor : (ArrayList<EventCallback>) interceptors) {
                    if (interceptor != null) {
                        interceptor.handle(request);
                    }
                }
            } catch (Exception e2) {
                e2.getMessage();
            }

            taskQueue = requestQueue;
        } catch (Exception e3) {
            return false;
        }
        try {
            // The pending count is raised before submit; past this point the method returns true
            // whether or not submission threw.
            taskQueue.pendingCount.incrementAndGet();
            taskQueue.executor.submit(new RequestTask(taskQueue, request));
        } catch (Exception e) {
        }
        return true;
    }

    // true when the host cannot be converted to its ASCII (IDN) form
    public static boolean isInvalidHost(String str) {
        // Flag 2 is IDN.USE_STD3_ASCII_RULES, so labels with characters outside letters, digits
        // and hyphen also count as invalid.
        try {
            IDN.toASCII(str, 2);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public final class ListenerBroadcast extends ResponseListener {
        private ListenerBroadcast() {
        }

        @Override
        public final void onResponse(Request2 request, Response2 response) {
            // Listeners are called in list order on the thread delivering the response; an
            // exception from one stops the rest.
            for (ResponseListener listener : (ArrayList<ResponseListener>) listeners) {
                listener.onResponse(request, response);
            }
        }
    }
}
