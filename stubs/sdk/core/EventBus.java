// Stand-in for the evdedex messaging SDK's socket (no registry serves the SDK): one OkHttp WebSocket per
// brand to the account's asyncMessagingEnt domain (found by Messaging.initialize); on the backend
// stand-in's host:port it speaks the backend URL's own scheme (ws for http).
package core;

import android.os.Handler;
import android.os.Looper;

import app.event.EventNotificationHandler;
import com.evdedex.messaging.Messaging;
import network.Request;
import parser.ResponseParser;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * post(request) sends the request's frame; a reply ({"kind":"resp","reqId":id,"code":..,"type":..,
 * "body":..}) goes to the request's parser, a notification ({"kind":"notification","type":..,"body":..})
 * to the handlers registered for its type. All of it runs on the main thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();
    private final Map<Long, Request> pending = new ConcurrentHashMap<>();
    private final List<EventNotificationHandler> handlers = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Request request) {
        String brandId = request.getBrandId();
        WebSocket socket = socket(brandId);
        if (request.getResponseParser() != null) pending.put(request.getRequestId(), request);
        if (socket == null || !socket.send(request.getData())) lost(brandId);
    }

    public void register(EventNotificationHandler handler) {
        handlers.add(handler);
    }

    public void unregister(EventNotificationHandler handler) {
        handlers.remove(handler);
    }

    /** Whether the brand's socket is connected. */
    public boolean isReady(String brandId) {
        return brandId != null && Boolean.TRUE.equals(open.get(brandId));
    }

    /** A new start of the app (Messaging.initialize): the sockets close, and no request waits and no handler listens any more. */
    public void reset() {
        for (String brandId : sockets.keySet()) close(brandId);
        open.clear();
        pending.clear();
        handlers.clear();
    }

    /** Closes the brand's socket; requests still waiting hear of a lost connection. */
    public void close(String brandId) {
        WebSocket socket = sockets.remove(brandId);
        if (socket != null) socket.close(1000, null);
        lost(brandId);
    }

    private synchronized WebSocket socket(String brandId) {
        WebSocket socket = sockets.get(brandId);
        if (socket != null) return socket;
        String domain = brandId == null ? null : Messaging.INSTANCE.getAccountsController().getServiceDomain(brandId, "asyncMessagingEnt");
        if (domain == null) return null;
        String url = scheme(domain) + "://" + domain + "/ws_api/account/" + brandId + "/messaging/consumer?v=3";
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        String token = Messaging.INSTANCE.getAccountsController().getAccessToken(brandId);
        if (token != null) builder.header("Authorization", "jwt " + token);
        socket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open.put(brandId, true);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                main.post(() -> {
                    if (sockets.get(brandId) == webSocket) receive(text);
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                ended(brandId, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                ended(brandId, webSocket);
            }
        });
        sockets.put(brandId, socket);
        return socket;
    }

    /** The backend stand-in's host speaks plain HTTP, so its socket is ws; other hosts wss. */
    private static String scheme(String domain) {
        String backend = System.getProperty("brisadex.backend");
        if (backend != null && domain.equals(URI.create(backend).getRawAuthority())) {
            return "https".equals(URI.create(backend).getScheme()) ? "wss" : "ws";
        }
        return "wss";
    }

    private void ended(String brandId, WebSocket webSocket) {
        if (sockets.remove(brandId, webSocket)) {
            open.remove(brandId);
            lost(brandId);
        }
    }

    private void lost(String brandId) {
        main.post(() -> {
            for (Request request : pending.values()) {
                if (brandId == null || brandId.equals(request.getBrandId()) && !sockets.containsKey(brandId)) {
                    pending.remove(request.getRequestId());
                    request.getResponseParser().connectionLost();
                }
            }
        });
    }

    private void receive(String text) {
        JSONObject frame;
        try {
            frame = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        String type = frame.optString("type");
        if ("resp".equals(frame.optString("kind"))) {
            Request request = pending.remove(frame.optLong("reqId"));
            ResponseParser parser = request == null ? null : request.getResponseParser().selectParser(type);
            if (parser != null) parser.dispatch(frame);
            return;
        }
        for (EventNotificationHandler handler : handlers) {
            if (type.equals(handler.getType())) {
                Object event = handler.parseEvent(frame);
                if (event != null) handler.handle(event);
            }
        }
    }
}
