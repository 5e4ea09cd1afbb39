/*
 * A final class with no members; its private constructor blocks instantiation.
 */
package com.brisadex.libs.formatters.image;

public final class R$drawable {
    private R$drawable() {}
}
