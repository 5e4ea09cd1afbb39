/*
 * Single-step mapping from one install state to the next.
 */
package splitinstall.session;

import splitcore.InstallState;

interface StateTransformer {

    InstallState transform(InstallState state);
}
