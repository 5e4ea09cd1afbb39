/*
 * Declares no members, so it carries neither state nor behavior.
 */
package app.telemetry;

public abstract class EmptyHolder {
}
