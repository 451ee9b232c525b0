/*
 * Handles two clicks on the policy-holder screen. Mode 0 dispatches a continue intent built from
 * the latest form data, the field params and whether the screen came from the index. Any other
 * mode opens LeadListActivity in pick state through the activity's second result launcher.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;
import android.view.View;

import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityBundleData;
import com.welvotix.sequispro.android.lead.leadlist.LeadListActivityState;
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderIntent;

public final class SIPolicyHolderClickListener implements View.OnClickListener {
   public final int mode;
   public final SIPolicyHolderActivity activity;

   public SIPolicyHolderClickListener(SIPolicyHolderActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SIPolicyHolderActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         activity.getViewModel().dispatch((SIPolicyHolderIntent)(new SIPolicyHolderIntent.ClickContinue(activity.getLatestSIFormData(), activity.getFieldParams(), activity.isFromSIIndex())));
         break;
      default:
         // Because the launcher is registered on the activity, the picked result goes to that
         // launcher's registered callback, not back to this listener.
         androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.getSecondResultLauncher();
         Intent intent = new Intent(activity, LeadListActivity.class);
         // The bundle data is stored under the key "data", so the receiving activity must read
         // that same key to see the PICK state.
         intent.putExtra("data", new LeadListActivityBundleData(LeadListActivityState.PICK));
         launcher.launch(intent);
      }

   }
}
