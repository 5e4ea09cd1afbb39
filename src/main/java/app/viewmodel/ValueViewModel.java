package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.info.InfoFragment;

/**
 * Holds one InfoFragment.ContentType value, which stays null until setValue runs.
 */
public final class ValueViewModel extends ViewModel {
   private InfoFragment.ContentType value;

   public final InfoFragment.ContentType getValue() {
      return this.value;
   }

   public final void setValue(InfoFragment.ContentType value) {
      this.value = value;
   }
}
