/*
 * Handles a click on the work-creation screen, with the constructor's mode choosing the action:
 * mode 0 finishes the activity, and any other mode asks its presenter to validate the employer for
 * the activity's form id.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenter;

public final class EFLKCreateWorkClickListener implements View.OnClickListener {
   public final int mode;
   public final EFLKCreateWorkActivity activity;

   public EFLKCreateWorkClickListener(EFLKCreateWorkActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EFLKCreateWorkActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         EFLKCreateWorkActivity.Companion companion = EFLKCreateWorkActivity.Companion;
         activity.finish();
         break;
      // Any mode but 0 lands here. The form id is read when the click happens, not when the
      // listener was built.
      default:
         EFLKCreateWorkActivity.Companion companionRef = EFLKCreateWorkActivity.Companion;
         ((EFLKCreateWorkPresenter) activity.getPresenter()).validateEmployer(activity.getFormId());
      }

   }
}
