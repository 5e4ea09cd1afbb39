/*
 * Fires configured analytics GET calls from a background Runnable, at most one pass per 1500 ms.
 * When the client is enabled and the SDK singleton is initialized, it reads the "analytics"
 * feature from remote config. It expands each entry's URL template with the site id, an identifier
 * and a fresh UUID, and lets the dispatcher's interceptors see the request. It then hands the
 * request to the dispatcher's TaskQueue, sharing the lastAnalyticsTime stamp and the
 * pending-request counter with the rest of the SDK.
 */
package app.telemetry;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;

import com.forter.mobile.fortersdk.TaskQueue;

import device.DeviceIds;
import model.ClientConfig;

public final class AnalyticsTask implements Runnable {

    public final Analytics client;
    public final Context context;
    
    public AnalyticsTask(Analytics analytics, Context context) {
        this.client = analytics;
        this.context = context;
    }

    @Override
    public final void run() {
        if (client.isEnabled()) {
            SdkCore singletonSdk = SdkCore.instance;
            Context context = this.context;

            // Example: with the last run at 10,000 ms, a call at 11,499 returns at once and a call
            // at 11,500 proceeds.
            if (singletonSdk.isInitialized(false) && singletonSdk.lastAnalyticsTime + 1500L <= System.currentTimeMillis()) {

                // Stamped before any request is built, so a later run within 1500 ms is skipped
                // even if this pass sends nothing.
                singletonSdk.lastAnalyticsTime = System.currentTimeMillis();
                FeatureFlag feature = singletonSdk.remoteConfig.getFeature("analytics");

                // Entries are queued only when the feature exists and ConfigParser.isServerError
                // accepts its errorCode; otherwise nothing is sent.
                if (feature != null && ConfigParser.isServerError(feature.errorCode)) {
                    PropertyEntry[] entries = feature.entries;

                    for (PropertyEntry entry : entries) {
                        Object[] objArr = new Object[1];
                        objArr[0] = entry.key;
                        String.format("Queueing analytics call to %s", objArr);

                        String urlTemplate = entry.value;
                        EventDispatcher dispatcher = singletonSdk.dispatcher;

                        try {
                            SdkCore instance = SdkCore.instance;
                            ClientConfig config;
                            // clientConfig is read under the singleton's lock, the pattern every
                            // file here follows for this field.
                            synchronized (instance) {
                                config = instance.clientConfig;
                            }
                            String mid = config.getMerchantId();
                            // The identifier moves from merchant id to device id to the literal
                            // "error-no-ids" each time isValidHost returns true, and becomes
                            // "error-ex" if either lookup throws.
                            try {
                                if (EventDispatcher.isValidHost(mid)) {
                                    mid = DeviceIds.getDeviceId(context);
                                    if (EventDispatcher.isValidHost(mid)) {
                                        mid = "error-no-ids";
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                                mid = "error-ex";
                            }
                            String siteId = config.getSiteId();
                            String guid = UUID.randomUUID().toString();
                            // Each placeholder is replaced everywhere it occurs; a null siteId or
                            // mid makes replace throw, which drops only this entry.
                            String url = urlTemplate.replace("#SID#", siteId).replace("#MID#", mid).replace("#GID#", guid);
                            GetRequest request = new GetRequest(url, dispatcher.responseListener);
                            // Interceptor failures are swallowed so the request is still queued.
                            try {
                                for (EventCallback callback : (ArrayList<EventCallback>) dispatcher.interceptors) {
                                    if (callback != null) {
                                        callback.handle(request);
                                    }
                                }
                            }
                            catch (Exception exception) {
                                exception.getMessage();
                            }

                            TaskQueue queue = dispatcher.requestQueue;
                            // The counter is raised before submission so EventsBuffer.sendAll
                            // counts this request as pending against the buffer limit.
                            queue.pendingCount.incrementAndGet();
                            queue.executor.submit(new DispatchTask(queue, request));
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }
    }
}
