// Stand-in for the evdedex messaging SDK's log categories (no registry serves the SDK).
package com.evdedex.infra.log;

public enum LogCategory {
    QUICK_REPLIES
}
