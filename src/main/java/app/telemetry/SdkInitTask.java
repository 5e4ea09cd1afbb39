/*
 * Initializes the SDK singleton on a background thread from a ClientConfig and reports the outcome
 * through Analytics.setInitStatus. A configured client fetches its RemoteConfig through
 * InitFactory; otherwise a local RemoteConfig marked ready is built from the config. The result is
 * installed, then either buffered events are sent or, on first start, the helpers are created and
 * services started. Status 2 marks success, 4 a missing context or rejected config, and 5 a remote
 * config that is not ready.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;

import com.forter.mobile.fortersdk.InitFactory;
import com.forter.mobile.fortersdk.NetworkClient;

import model.ClientConfig;

public final class SdkInitTask implements Runnable {

    public final Analytics callback;
    public final ClientConfig config;
    public final Context context;

    public SdkInitTask(Analytics analytics, ClientConfig config, Context context) {
        this.callback = analytics;
        this.config = config;
        this.context = context;
    }

    @Override
    public final void run() {
        RemoteConfig initialize;
        int i;
        if (config.isConfigured()) {
            new InitFactory();
            String str = config.getSiteId();
            String mid = config.getMerchantId();
            // Missing ids fall back to fixed literals so InitFactory.create always receives
            // non-empty strings.
            if (JsonUtils.isNullOrEmpty(str)) {
                str = "deadbeefcafe";
            }
            if (JsonUtils.isNullOrEmpty(mid)) {
                mid = "null";
            }
            initialize = InitFactory.create(str, mid, new NetworkClient(new TimeoutConfig()), 3);
        } else {
            ClientConfig clientConfig = config;
            initialize = new RemoteConfig();
            initialize.configState = 1;
            initialize.clientConfig = clientConfig;
            initialize.fromLocalConfig = true;
        }
        // Only configState 1 counts as ready; anything else ends the run here before the SDK
        // singleton is touched.
        if (initialize.configState != 1) {
            callback.setInitStatus(5);
            callback.notifyState(InitState.INIT_FAILURE, null);
            return;
        }
        initialize.setSettings(new ClientConfig(config));
        SdkCore singletonSdk = SdkCore.instance;
        Context context = this.context;
        if (context == null || context.getApplicationContext() == null) {
            DebugLog.log("ForterClient", "Failed to initiate SDK -> context was null");
            singletonSdk.notifyState(InitState.INIT_FAILURE, null);
            i = 4;
        } else {
            if (singletonSdk.updateConfig(initialize)) {
                singletonSdk.initContext(context.getApplicationContext());
                // isInitialized(true) separates a re-init, which only flushes buffered events,
                // from a first start that needs the helpers below.
                if (singletonSdk.isInitialized(true)) {
                    singletonSdk.eventsBuffer.sendAll();
                } else {
                    // Only a weak reference to the application context is held, so the singleton
                    // does not keep the context alive.
                    singletonSdk.appContextRef = new WeakReference<>(context.getApplicationContext());
                    singletonSdk.dispatcher = new EventDispatcher();
                    try {
                        // If construction throws, the error is swallowed and eventsBuffer keeps
                        // its earlier value.
                        singletonSdk.eventsBuffer = new EventsBuffer();
                    } catch (Throwable th) {
                        String.format("ForterClient::initHelpers() -> got exception while creating new events_buffer!! : %s", new Object[]{th.getMessage()});
                    }
                    try {
                        singletonSdk.handlerThread = new HandlerThread("ForterClient");
                        // The thread must be started before getLooper, which returns null for a
                        // thread that is not alive.
                        singletonSdk.handlerThread.start();
                        singletonSdk.handler = new Handler(singletonSdk.handlerThread.getLooper());
                    } catch (Throwable th2) {
                        singletonSdk.reportError(String.format("ForterClient::initHelpers() -> got exception while creating new handlerThread!! : %s", new Object[]{th2.getMessage()}), null);
                    }
                    singletonSdk.startTime = System.currentTimeMillis();
                    singletonSdk.startServices();
                }
                callback.setInitStatus(2);
                return;
            }
            DebugLog.log("ForterClient", "Failed to initiate SDK -> failed updating conf internally");
            singletonSdk.notifyState(InitState.INIT_FAILURE, null);
            i = 4;
        }
        callback.setInitStatus(i);
    }
}
