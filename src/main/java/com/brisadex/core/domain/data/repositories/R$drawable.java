/*
 * Declares an empty final class; its private constructor blocks instantiation.
 */
package com.brisadex.core.domain.data.repositories;

public final class R$drawable {
        private R$drawable() {}
    }
