package com.brisadex.repositories.repository.config

/**
 * Looks up the configuration source from impl on every load, not once at construction.
 */
class PrimaryFetchImpl constructor(private val impl: AppConfigurationRepositoryImpl) : AppConfigurationRepositoryImpl.PrimaryFetchTask() {
    // Delegates to the repository's configuration source and returns its result.
    override suspend fun loadPrimary() = AppConfigurationRepositoryImpl.getConfigurationSource(impl).fetchPrimary()
}
