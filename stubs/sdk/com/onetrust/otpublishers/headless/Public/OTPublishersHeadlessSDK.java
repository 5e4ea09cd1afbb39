// Stand-in for the OneTrust CMP SDK's headless entry point (com.onetrust.cmp:native-sdk), which no
// registry serves. startSDK checks its arguments and keeps the location instead of downloading the
// rules from the CDN. The preference center is a plain dialog: allowing or rejecting stores the
// status of each consent category and, as the SDK does, broadcasts one in-app intent per category
// (action = category id, extra OTT_EVENT_STATUS = 1 allowed / 0 rejected).
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTGeolocationModel;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    /** OneTrust's standard categories past strictly necessary (C0001, always on). */
    public static final String[] CATEGORIES = {"C0002", "C0003", "C0004", "C0005"};

    private final Context context;
    private final SharedPreferences prefs;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("onetrust_standin", Context.MODE_PRIVATE);
    }

    public void startSDK(String cdnDomain, String domainId, String language, OTSdkParams params, OTCallback callback) {
        if (isEmpty(cdnDomain) || isEmpty(domainId) || isEmpty(language)) {
            callback.onFailure(new OTResponse("OT_ERROR", 0, "Missing domain, id or language"));
            return;
        }
        String country = params != null ? params.getOTCountryCode() : null;
        String region = params != null ? params.getOTRegionCode() : null;
        prefs.edit().putString("domain_id", domainId).putString("language", language)
            .putString("country", country).putString("region", region).apply();
        callback.onSuccess(new OTResponse("OT_SUCCESS", 1, "Data for " + domainId + " (" + language + ") ready"));
    }

    public OTGeolocationModel getLastDataDownloadedLocation() {
        return prefs.contains("domain_id") ? new OTGeolocationModel(prefs.getString("country", null), prefs.getString("region", null)) : null;
    }

    public OTGeolocationModel getLastUserConsentedLocation() {
        return prefs.contains("consented") ? new OTGeolocationModel(prefs.getString("country", null), prefs.getString("region", null)) : null;
    }

    /** 1 allowed, 0 rejected, -1 not answered yet. */
    public int getConsentStatusForGroupId(String categoryId) {
        return prefs.getInt("status_" + categoryId, -1);
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
        new AlertDialog.Builder(activity)
            .setTitle("Privacy preference center")
            .setPositiveButton("Allow all", (dialog, which) -> saveConsent(true))
            .setNegativeButton("Reject all", (dialog, which) -> saveConsent(false))
            .show();
    }

    private void saveConsent(boolean allowed) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean("consented", true);
        for (String category : CATEGORIES) {
            editor.putInt("status_" + category, allowed ? 1 : 0);
        }
        editor.apply();
        for (String category : CATEGORIES) {
            context.sendBroadcast(new Intent(category).setPackage(context.getPackageName()).putExtra("OTT_EVENT_STATUS", allowed ? 1 : 0));
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
