/*
 * Models the kinds of progress indicator as subclasses of one abstract type: LinearIndicator
 * carries an int progress, IconIndicator an int iconRes, and Empty carries nothing. The two
 * carrying subclasses give value equality on their single int, a matching hashCode and a readable
 * toString. Empty keeps identity equality, so a comparison against it holds only for the same
 * object.
 */
package com.solraren.android.sdk;

import org.jetbrains.annotations.NotNull;

public abstract class ProgressIndicator {
    public ProgressIndicator() {}

    public static final class LinearIndicator extends ProgressIndicator {
      public final int progress;

      public LinearIndicator(int progress) {
        this.progress = progress;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof LinearIndicator)) {
          return false;
        }
        LinearIndicator other = (LinearIndicator) o;
        return progress == other.progress;
      }

      @Override
      public final int hashCode() {
        // Integer.hashCode returns the value unchanged, so LinearIndicator(40) hashes to 40, as
        // does every equal instance.
        return Integer.hashCode(progress);
      }

      @Override
      @NotNull
      public final String toString() {
        return "Linear(progress=" + progress + ")";
      }
    }

    public static final class IconIndicator extends ProgressIndicator {
      public final int iconRes;

      public IconIndicator(int iconRes) {
        this.iconRes = iconRes;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof IconIndicator)) {
          return false;
        }
        IconIndicator other = (IconIndicator) o;
        return iconRes == other.iconRes;
      }

      @Override
      public final int hashCode() {
        return Integer.hashCode(iconRes);
      }

      @Override
      @NotNull
      public final String toString() {
        return "Icon(iconRes=" + iconRes + ")";
      }
    }

    public static final class Empty extends ProgressIndicator {
        /**
         * Shared instance; compare with it to test for the empty state, since separate Empty
         * objects are unequal.
         */
        @NotNull public static final ProgressIndicator.Empty instance = new ProgressIndicator.Empty();

        public Empty() {}
    }
}
