// Stand-in for com.adobe.marketing.mobile.MobilePrivacyStatus of Adobe Mobile SDK Core (served by no registry).
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
