/*
 * Concrete BaseNavigationFragment that adds nothing, usable wherever an instance is needed.
 */
package de.renrifen.mad.core.fragment

class BlankFragment : BaseNavigationFragment()
