package app.content

/**
 * The loyalty onboarding page: its pages are pageResult's items.
 */
data class OnboardingDataModel(
    val name: String?,
    val path: String?,
    val lastReplicated: String?,
    val pageResult: RewardList?
)
