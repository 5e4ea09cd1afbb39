/*
 * Declares one abstract operation mapping a string to a normalized string; subclasses supply the
 * rule.
 */
package app.basket.delivery;

public abstract class StringNormalizer {
    public abstract String normalize(String value);
}
