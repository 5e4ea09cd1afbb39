/*
 * A final class with no members; its private constructor blocks instantiation.
 */
package com.brisadex.libs.formatters.date;

public final class R$drawable {
    private R$drawable() {}
}
