/*
 * Static wrapper reporting whether the platform marks a SIM subscription record as opportunistic.
 */
package app.telemetry;

import android.telephony.SubscriptionInfo;

public abstract class OpportunisticSubscriptionHelper {
    public static boolean isOpportunistic(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.isOpportunistic();
    }
}
