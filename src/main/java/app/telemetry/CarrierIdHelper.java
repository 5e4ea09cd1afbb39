/*
 * Static wrapper returning the carrier id reported by a SIM subscription record.
 */
package app.telemetry;

import android.telephony.SubscriptionInfo;

public abstract class CarrierIdHelper {
    public static int getCarrierId(SubscriptionInfo subscriptionInfo) {
        return subscriptionInfo.getCarrierId();
    }
}
