package app.service

/**
 * Tracks navigation through the app's screens.
 */
interface NavigationTracker
