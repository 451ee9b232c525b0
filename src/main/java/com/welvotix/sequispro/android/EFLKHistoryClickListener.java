/*
 * Handles a click on the history screen: mode 0 finishes the activity, and any other mode asks the
 * presenter to load history for the activity's form id.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenter;

public final class EFLKHistoryClickListener implements View.OnClickListener {
   public final int mode;
   public final EFLKHistoryActivity activity;

   public EFLKHistoryClickListener(EFLKHistoryActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EFLKHistoryActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         EFLKHistoryActivity.Companion companion = EFLKHistoryActivity.Companion;
         activity.finish();
         break;
      default:
         EFLKHistoryActivity.Companion companionRef = EFLKHistoryActivity.Companion;
         // The presenter is reached through the activity's lazy holder, and the form id is read at
         // click time, so a later change to it is picked up.
         activity.getPresenterLazy().getValue().loadHistory(activity.getFormId());
      }

   }
}
