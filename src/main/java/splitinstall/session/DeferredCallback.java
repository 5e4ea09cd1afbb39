/*
 * Forwards the install outcomes for one session back to the split install manager. It passes along
 * the split names, module names and session id captured at creation.
 */
package splitinstall.session;

import splitcore.InstallCallback;

import java.util.List;

final class DeferredCallback implements InstallCallback {

    final SplitInstallManager manager;
    final List splitNames;
    final List moduleNames;
    final long sessionId;
    final boolean suppressed;
    final List pendingItems;

    DeferredCallback(SplitInstallManager manager, List splitNames, List moduleNames, long sessionId, boolean suppressed, List pendingItems) {
        this.manager = manager;
        this.splitNames = splitNames;
        this.moduleNames = moduleNames;
        this.sessionId = sessionId;
        this.suppressed = suppressed;
        this.pendingItems = pendingItems;
    }

    @Override
    public void onCompleted() {
        SplitInstallManager.completeInstall(this.manager, this.splitNames, this.moduleNames, this.sessionId);
    }

    @Override
    public void onFallback() {
        // On fallback it retries installing the pending items through the manager with the final
        // flag set to true. A callback created as suppressed does nothing here.
        if (!this.suppressed) {
            SplitInstallManager.installSplits(this.manager, this.pendingItems, this.splitNames, this.moduleNames, this.sessionId, true);
        }
    }

    @Override
    public void onError(int errorCode) {
        SplitInstallManager manager = this.manager;
        // Errors are reported to the manager with status 6 and the received code.
        int status = 6;

        SplitInstallManager.access$600(manager, status, errorCode);
    }
}
