/*
 * Fixed set of three render modes with no fields or behaviour.
 */
package app.config2;

public enum RenderMode {
	RENDER_OVERRIDE,
	RENDER_OPEN,
	RENDER_OPEN_OVERRIDE
}
