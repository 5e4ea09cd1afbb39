package app.crashlytics2

import rollouts.RolloutsStateSubscriber
import rollouts.RolloutsState
import metadata.RolloutAssignmentFactory
import metadata.UserMetadata

class RolloutsStateListener(private val userMetadata: UserMetadata) : RolloutsStateSubscriber {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {

        // Each change maps every incoming assignment field by field, keeping its order; an empty
        // state passes an empty list on.
        userMetadata.updateRolloutAssignments(rolloutsState.rolloutAssignments.map { ra ->

            RolloutAssignmentFactory.create(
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
