/*
 * Declares getters and setters for printer settings, such as enable and debug flags, output
 * format, synthesized-member mode, excluded names and annotations, and the renderer. The nested
 * OptionChecks helpers do not read these flags. They ask the object returned by getOptionsHolder,
 * so an implementation must return a non-null holder before they are called.
 */
package app.config2;

import java.util.Set;

public interface PrinterOptions {

	boolean isEnabled();

	void setEnabled(boolean enabled);

	boolean isDebugMode();

	void setDebugMode(boolean debugMode);

	void setVerbose(boolean verbose);

	void setRawMode(boolean rawMode);

	void setShowErrors(boolean showErrors);

	void setOutputFormat(OutputFormat format);

	void setSynthesizedMode(SynthesizedMode synthesizedMode);

	Set getExcludedNames();

	void setExcludedNames(Set names);

	void setExcludedAnnotations(Set annotations);

	void setStrict(boolean strict);

	void setTrimmed(boolean trimmed);

	void setRenderer(RenderSettings renderer);

	OptionsHolder getOptionsHolder();

	public static abstract class OptionChecks {
		public static boolean isPrettyPrint(PrinterOptions printerOptions) {
			return printerOptions.getOptionsHolder().isPrettyPrint();
		}

		public static boolean isDebugPrint(PrinterOptions printerOptions) {
			return printerOptions.getOptionsHolder().isDebugPrint();
		}
	}
}
