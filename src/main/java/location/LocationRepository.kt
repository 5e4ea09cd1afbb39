package location

/**
 * The device location, as RepositoryLocator hands it out. Members come in with the store finder
 * that calls them.
 */
interface LocationRepository
