/*
 * State transformer that replaces the current install state with a new session. It passes a
 * CreateSessionCallable for the state and factory to zzbx.c and casts the result.
 */
package splitinstall.session;

import com.google.android.play.core.splitinstall.internal.zzbx;

import splitcore.InstallState;
import splitcore.SessionFactory;

public final class SessionTransformer implements StateTransformer {

    public final SessionFactory sessionFactory;

    public SessionTransformer(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    @Override
    public InstallState transform(InstallState state) {
        SessionFactory sessionFactory = this.sessionFactory;

        return (InstallState) zzbx.c(new CreateSessionCallable(state, sessionFactory));
    }
}
