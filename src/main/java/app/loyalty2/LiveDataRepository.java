package app.loyalty2;

import androidx.lifecycle.LiveData;

/**
 * Each method returns a LiveData for a given flag or token.
 */
public interface LiveDataRepository {
    LiveData observeFlagA(boolean arg);
    LiveData observeFlagB(boolean arg);
    LiveData observeTokenA(String token);
    LiveData observeTokenB(String token);
    LiveData observeFlagC(boolean force);
    LiveData observeTokenC(String token);
}
