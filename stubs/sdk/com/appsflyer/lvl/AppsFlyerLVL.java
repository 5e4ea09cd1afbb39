// Stand-in for com.appsflyer.lvl.AppsFlyerLVL, AppsFlyer's optional licence-verification companion, which no
// registry serves: the served AppsFlyer SDK loads it. As a licence server's stand-in it always refuses.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {}

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused"));
    }
}
