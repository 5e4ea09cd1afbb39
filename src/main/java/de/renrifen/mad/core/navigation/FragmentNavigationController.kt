package de.renrifen.mad.core.navigation

// Logging tag.
private const val TAG = "FragmentNavigationController"
