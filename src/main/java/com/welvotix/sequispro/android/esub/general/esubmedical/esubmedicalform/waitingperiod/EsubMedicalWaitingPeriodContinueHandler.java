package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

import e9.c_2;

/**
 * Runs when a medical form reports continue, and turns that into a save on the waiting period view
 * model.
 */
public final class EsubMedicalWaitingPeriodContinueHandler implements c_2 {
   public final EsubMedicalWaitingPeriodFragment fragment;

   public EsubMedicalWaitingPeriodContinueHandler(EsubMedicalWaitingPeriodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      EsubMedicalFormItemViewModel.ContinueData it = (EsubMedicalFormItemViewModel.ContinueData) value;
      Esub esub = it.esub;
      // The fragment's esub is overwritten before the check. A null Esub, or a continue from
      // another form type, still replaces the stored value.
      this.fragment.esub = esub;
      // Only the waiting period form saves, and only once an Esub is present.
      if (it.esubMedicalFormType == EsubMedicalFormType.WAITING_PERIOD && esub != null) {
         ((EsubMedicalWaitingPeriodViewModel) ((f_2) this.fragment.waitingPeriodViewModel).getValue()).dispatch(new EsubMedicalWaitingPeriodIntent.ClickSave(this.fragment.fieldViewParams, esub));
      }

      return q.a;
   }
}
