/*
 * Sends one of two intents to the product-info view model. Mode 0 sends continue with the latest
 * form data, current fields, rider list, investment fund parameter and the from-index flag. Any
 * other mode sends an investment-fund click carrying only the form data and the fund parameter.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoIntent;

import java.util.List;

public final class SIProductInfoClickListener implements View.OnClickListener {
   public final int mode;
   public final SIProductInfoActivity activity;

   public SIProductInfoClickListener(SIProductInfoActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SIProductInfoActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         // The fields and riders passed are whatever lists the activity holds at the moment of the
         // click.
         activity.getViewModel().handleIntent((SIProductInfoIntent)(new SIProductInfoIntent.ClickContinue(activity.getLatestSIFormData(), (List)activity.currentFields, (List)activity.riderList, activity.investmentFundParam, activity.fromSiIndex)));
         break;
      default:
         activity.getViewModel().handleIntent((SIProductInfoIntent)(new SIProductInfoIntent.ClickInvestmentFund(activity.getLatestSIFormData(), activity.investmentFundParam)));
      }

   }
}
