/*
 * Produces the next install session state for the factory's modules. It numbers the session one
 * past the current id, so 4 gives 5, or 1 when there is no current state.
 */
package splitinstall.session;

import com.google.android.play.core.splitinstall.SplitInstallException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import splitcore.InstallState;
import splitcore.SessionFactory;

public final class CreateSessionCallable implements Callable {

    public final InstallState state;
    public final SessionFactory factory;

    public CreateSessionCallable(InstallState state, SessionFactory factory) {
        this.state = state;
        this.factory = factory;
    }

    public Object call() throws SplitInstallException {
        InstallState state = this.state;

        int sessionId = state != null ? state.getSessionId() + 1 : 1;

        SessionFactory factory = this.factory;
        int marker = SplitInstallManager.LOAD_MARKER;

        // An existing session that has not finished blocks a new one, raising an install error
        // with code -1.
        if (state != null)
            if (!state.isFinished())
                throw new SplitInstallException(-1);

        return InstallState.create(sessionId, 1, 0, 0L, 0L, factory.getModuleNames(), new ArrayList());
    }
}
