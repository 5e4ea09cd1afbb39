/*
 * Receives remote-config rollout updates and copies each assignment field by field into a
 * Crashlytics rollout assignment. The resulting list replaces the state held in the given
 * UserMetadata, and a debug line is logged afterwards.
 */
package app.crashlytics2

import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class RolloutsStateListener(private val userMetadata: UserMetadata) : RolloutsStateSubscriber {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {

        // The whole list goes in one call, so an empty assignment set is passed on as an empty
        // list.
        userMetadata.updateRolloutsState(rolloutsState.rolloutAssignments.map { ra ->

            RolloutAssignment.create(
                ra.rolloutId,
                ra.parameterKey,
                ra.parameterValue,
                ra.variantId,
                ra.templateVersion,
            )

        })

        Logger.getLogger().d("Updated Crashlytics Rollout State")
    }
}
