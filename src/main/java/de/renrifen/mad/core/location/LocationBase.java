/*
 * Empty abstract class; it declares no state or methods, so subclasses inherit nothing from it.
 */
package de.renrifen.mad.core.location;

public abstract class LocationBase {
}
