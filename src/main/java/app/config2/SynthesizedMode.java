/*
 * Fixed set of three modes for handling synthesized members.
 */
package app.config2;

public enum SynthesizedMode {
	ALL,
	ONLY_NON_SYNTHESIZED,
	NONE
}
