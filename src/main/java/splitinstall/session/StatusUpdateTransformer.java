/*
 * Copies an install state into a new one with 6 as the second value and the stored number as the
 * third. Session id, byte counts, modules and languages are kept.
 */
package splitinstall.session;

import splitcore.InstallState;

public final class StatusUpdateTransformer implements StateTransformer {

    public final int status;

    public StatusUpdateTransformer(int status) {
        this.status = status;
    }

    @Override
    public InstallState transform(InstallState state) {
        int status = this.status;
        int marker = SplitInstallManager.LOAD_MARKER;

        // A null state passes through as null.
        if (state == null)
            return null;
        else {
            var sessionId = state.getSessionId();
            var downloadedBytes = state.getDownloadedBytes();
            var totalBytes = state.getTotalBytes();
            var moduleNames = state.getModuleNames();
            var languages = state.getLanguages();

            return InstallState.create(sessionId, 6, status, downloadedBytes, totalBytes, moduleNames, languages);
        }
    }
}
