/*
 * Base builder for session states. buildUnmodifiable swaps in a read-only view of the current
 * attributes before building, so the built state's map rejects changes.
 */
package splitinstall.session;

import java.util.Collections;
import java.util.Map;

abstract class StateBuilder {

    abstract StateBuilder setCode(int code);

    abstract StateBuilder setAttributes(Map attributes);

    abstract SessionState build();

    abstract Map getAttributes();

    final SessionState buildUnmodifiable() {
        // Make the attributes map unmodifiable.
        setAttributes(Collections.unmodifiableMap(getAttributes()));
        return build();
    }
}
