/*
 * Handles clicks on the policy-holder tax screen: mode 0 finishes the activity, and any other mode
 * sends a save intent with the activity's current field values and esub to the view model.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxIntent;
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxViewModel;

public final class TaxClickListener implements View.OnClickListener {
   public final int mode;
   public final EsubPolicyHolderTaxActivity activity;

   public TaxClickListener(EsubPolicyHolderTaxActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EsubPolicyHolderTaxActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         activity.finish();
         break;
      default:
         Esub esub = activity.esub;
         // Until esub is set, a save click is dropped rather than sent with a missing esub, and
         // nothing tells the user.
         if (esub != null) {
            activity.getViewModel().handleIntent((EsubPolicyHolderTaxIntent)(new EsubPolicyHolderTaxIntent.ClickSave(activity.fieldValues, esub)));
         }
      }
   }
}
