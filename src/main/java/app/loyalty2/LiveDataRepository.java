package app.loyalty2;

import androidx.lifecycle.K_2;

/**
 * Each method returns a K_2 for a given flag or token.
 */
public interface LiveDataRepository {
    K_2 observeFlagA(boolean arg);
    K_2 observeFlagB(boolean arg);
    K_2 observeTokenA(String token);
    K_2 observeTokenB(String token);
    K_2 observeFlagC(boolean force);
    K_2 observeTokenC(String token);
}
