/*
 * Declares an empty final class; its private constructor blocks instantiation.
 */
package com.brisadex.core.domain.repositories;

public final class R$integer {
        private R$integer() {}
    }
