// Stand-in for the evdedex messaging SDK's user type of a pusher registration (no registry serves the SDK).
package com.evdedex.infra;

public enum UserType {
    CONSUMER,
    AGENT
}
