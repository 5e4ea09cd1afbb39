/*
 * Abstract hook that builds a string from a nullable Integer, an int and two strings.
 */
package app.format;

public abstract class TemplateFormatter {

    public abstract String format(Integer n, int i, String l, String r);

}
