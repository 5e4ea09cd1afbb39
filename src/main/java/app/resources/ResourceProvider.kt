package app.resources

/**
 * The app's resources as the dependency strategy serves them.
 */
interface ResourceProvider
