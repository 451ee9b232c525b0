/*
 * Wraps a form verification call as a Kotlin one-argument function tied to one women-only view
 * model and item list; both switchId branches make the same verifyListMap call.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly;


import java.util.HashMap;
import java.util.List;

public final class EsubMedicalWomenOnlyInvoker implements kotlin.jvm.functions.Function1<Object, Object> {
   // Selects which call site this shared function body stands for.
   public final int switchId;

   public final EsubMedicalWomenOnlyViewModelImpl viewModel;

   public final List items;

   public EsubMedicalWomenOnlyInvoker(EsubMedicalWomenOnlyViewModelImpl viewModel, List items, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.switchId) {
         case 0:
            // A non-HashMap argument throws ClassCastException at the cast; the stored items and
            // the flag true are passed unchanged.
            return this.viewModel.getFormVerifier().verifyListMap(this.items, (HashMap) value, true);
         default:
            return this.viewModel.getFormVerifier().verifyListMap(this.items, (HashMap) value, true);
      }
   }
}
