package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.info.InfoFragment;

/**
 * Holds one InfoFragment.Data value, which stays null until setValue runs.
 */
public final class ValueViewModel extends ViewModel {
   private InfoFragment.Data value;

   public final InfoFragment.Data getValue() {
      return this.value;
   }

   public final void setValue(InfoFragment.Data value) {
      this.value = value;
   }
}
