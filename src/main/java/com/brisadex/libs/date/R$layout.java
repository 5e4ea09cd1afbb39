/*
 * A final class with no members; its private constructor blocks instantiation.
 */
package com.brisadex.libs.date;

public final class R$layout {
    private R$layout() {}
}
