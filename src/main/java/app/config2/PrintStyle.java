/*
 * Three print styles: pretty, debug, or no printing at all.
 */
package app.config2;

public enum PrintStyle {
	PRETTY,
	DEBUG,
	NONE
}
