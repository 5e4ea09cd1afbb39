package com.brisadex.repositories.repository.config

/**
 * Like the primary task, it looks up the source from impl again on each load.
 */
class SecondaryFetchImpl constructor(private val impl: AppConfigurationRepositoryImpl) : AppConfigurationRepositoryImpl.SecondaryFetchTask() {
    // Delegates to the repository's configuration source and returns its result.
    override suspend fun loadSecondary() = AppConfigurationRepositoryImpl.getConfigurationSource(impl).fetchSecondary()
}
