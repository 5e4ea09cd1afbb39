// Stand-in for the evdedex messaging SDK's error for a server message it can't read (no registry serves the SDK).
package com.evdedex.api.exception;

public class BadMessageException extends Exception {
    public BadMessageException(String message) {
        super(message);
    }
}
