/*
 * Declares an empty final class; its private constructor blocks instantiation.
 */
package com.brisadex.core.domain.services.tracking;

public final class R$dimen {
        private R$dimen() {}
    }
