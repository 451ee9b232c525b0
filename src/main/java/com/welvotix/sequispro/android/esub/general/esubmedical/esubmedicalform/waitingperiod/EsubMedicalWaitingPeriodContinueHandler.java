/*
 * Handles continue events: each ContinueData gives its Esub to the waiting period fragment, and a
 * waiting period event that carries an Esub makes the fragment's view model save.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod;


import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

import androidx.lifecycle.Observer;

public final class EsubMedicalWaitingPeriodContinueHandler implements Observer<Object> {
   public final EsubMedicalWaitingPeriodFragment fragment;

   public EsubMedicalWaitingPeriodContinueHandler(EsubMedicalWaitingPeriodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Any other emitted type makes this cast throw ClassCastException.
      EsubMedicalFormItemViewModel.ContinueData it = (EsubMedicalFormItemViewModel.ContinueData) value;
      Esub esub = it.getEsub();
      // Runs before the check, so the fragment's Esub is replaced even for other form types or a
      // null Esub.
      this.fragment.setEsub(esub);
      // Only the waiting period form saves, and only once an Esub is present.
      if (it.getEsubMedicalFormType() == EsubMedicalFormType.WAITING_PERIOD && esub != null) {
         this.fragment.getWaitingPeriodViewModel().dispatch(new EsubMedicalWaitingPeriodIntent.ClickSave(this.fragment.getFieldViewParams(), esub));
      }

   }
}
