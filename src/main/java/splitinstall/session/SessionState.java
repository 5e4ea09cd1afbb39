/*
 * Abstract session state holding an optional integer code and an attribute map. New builders start
 * with an empty HashMap, and EMPTY is built as read-only.
 */
package splitinstall.session;

import java.util.HashMap;

import java.util.Map;

public abstract class SessionState {

    public static final SessionState EMPTY = newBuilder().buildUnmodifiable();

    public SessionState() {
    }

    static StateBuilder newBuilder() {
        SessionStateBuilder builder = new SessionStateBuilder();
        builder.setAttributes(new HashMap());

        return builder;
    }

    public abstract Integer getCode();

    public abstract Map getAttributes();
}
