/*
 * Routes clicks on the policy-holder work screen by mode. Mode 0 finishes the activity, mode 1
 * sends the view model a save intent with the activity's fields and esub, and any other mode sends
 * an init intent with the esub.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkIntent;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkViewModel;

public final class EsubPolicyHolderWorkClickListener implements View.OnClickListener {
   public final int mode;
   public final EsubPolicyHolderWorkActivity activity;

   public EsubPolicyHolderWorkClickListener(EsubPolicyHolderWorkActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EsubPolicyHolderWorkActivity activity = this.activity;
      Esub esub;
      switch(this.mode) {
      case 0:
         activity.finish();
         break;
      case 1:
         esub = activity.esub;
         // While esub is null, the click does nothing: no intent is built and the view model is
         // not reached.
         if (esub != null) {
            ((EsubPolicyHolderWorkViewModel)((R8.f_2)activity.viewModel).getValue()).handleIntent((EsubPolicyHolderWorkIntent)(new EsubPolicyHolderWorkIntent.ClickSave(activity.fields, esub)));
         }
         break;
      // Covers every mode except 0 and 1, and keeps the same null guard before asking the view
      // model to initialise from the esub.
      default:
         esub = activity.esub;
         if (esub != null) {
            ((EsubPolicyHolderWorkViewModel)((R8.f_2)activity.viewModel).getValue()).handleIntent((EsubPolicyHolderWorkIntent)(new EsubPolicyHolderWorkIntent.Init(esub)));
         }
      }
   }
}
