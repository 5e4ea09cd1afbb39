/*
 * Fixed salutation choices, each carrying the resource id of its label, with a companion that
 * picks the choices for a language and looks one up by constant name.
 */
package com.brisadex.brisadex.common.user;

import androidx.annotation.Keep;

import java.util.Locale;
import java.util.Objects;

@Keep
public enum Salutation {
    // String resource ids of the salutation labels
    Mr(2131886870),
    Ms(2131886871);
    
    /**
     * Single shared instance; the companion's constructor is private, so this is the only way to
     * reach the lookup helpers.
     */
    public static final SalutationCompanion Companion = new SalutationCompanion();
    private final int stringId;

    public static final class SalutationCompanion {
        private SalutationCompanion() {
        }

        /**
         * A null language gives an empty array; English, French and any other language code all
         * give a new array of Mr then Ms, matched against Locale codes such as "en" and "fr".
         */
        public final Salutation[] valuesForLanguage(String language) {
            Salutation[] salutationArr;
            if (language == null) {
                salutationArr = new Salutation[0];
            } else {
                Locale locale = Locale.ENGLISH;
                if (Objects.equals(language, locale.getLanguage())) {
                    salutationArr = new Salutation[]{Salutation.Mr, Salutation.Ms};
                } else {
                    Locale locale2 = Locale.FRENCH;
                    if (Objects.equals(language, locale2.getLanguage())) {
                        salutationArr = new Salutation[]{Salutation.Mr, Salutation.Ms};
                    } else {
                        salutationArr = new Salutation[]{Salutation.Mr, Salutation.Ms};
                    }
                }
            }
            return salutationArr;
        }

        /**
         * Case-sensitive match on the constant name, so "Mr" finds Mr but "mr" or null returns
         * null.
         */
        public final Salutation fromName(String name) {
            for (Salutation salutation : Salutation.values()) {
                if (Objects.equals(salutation.name(), name)) {
                    return salutation;
                }
            }
            return null;
        }
    }

    Salutation(int stringId) {
        this.stringId = stringId;
    }

    public final int getStringId() {
        return this.stringId;
    }
}
