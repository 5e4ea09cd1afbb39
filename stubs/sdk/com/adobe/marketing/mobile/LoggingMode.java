// Stand-in for com.adobe.marketing.mobile.LoggingMode of Adobe Mobile SDK Core (served by no registry).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
