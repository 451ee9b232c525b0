/*
 * Wraps a form verification call as a Kotlin one-argument function bound to one view model and
 * item list; each switchId branch makes the same verifyListMap call, so switchId does not change
 * the result.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck;


import java.util.HashMap;
import java.util.List;

public final class EsubMedicalPhysicalCheckInvoker implements kotlin.jvm.functions.Function1<Object, Object> {
   // Selects which call site this shared function body stands for.
   public final int switchId;

   public final EsubMedicalPhysicalCheckViewModelImpl viewModel;

   public final List items;

   public EsubMedicalPhysicalCheckInvoker(EsubMedicalPhysicalCheckViewModelImpl viewModel, List items, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.switchId) {
         case 0:
            // The argument must be a HashMap or the cast throws ClassCastException; the verifier
            // is looked up anew from the view model on each call.
            return this.viewModel.getFormVerifier().verifyListMap(this.items, (HashMap) value, true);
         case 1:
            return this.viewModel.getFormVerifier().verifyListMap(this.items, (HashMap) value, true);
         default:
            return this.viewModel.getFormVerifier().verifyListMap(this.items, (HashMap) value, true);
      }
   }
}
