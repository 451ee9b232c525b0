/*
 * Handles a click on the identity-creation screen, using the mode fixed at construction to choose
 * the action: mode 0 finishes the activity, and any other mode asks its presenter to validate the
 * identity for the activity's form id.
 */
package com.welvotix.sequispro.android;

import android.view.View;

import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenter;

public final class EFLKCreateIdentityClickListener implements View.OnClickListener {
   public final int mode;
   public final EFLKCreateIdentityActivity activity;

   public EFLKCreateIdentityClickListener(EFLKCreateIdentityActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EFLKCreateIdentityActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         EFLKCreateIdentityActivity.Companion companion = EFLKCreateIdentityActivity.Companion;
         activity.finish();
         break;
      // Every mode other than 0, negative ones included, reaches this branch. If the presenter is
      // not an EFLKCreateIdentityPresenter, the cast throws ClassCastException.
      default:
         EFLKCreateIdentityActivity.Companion companionRef = EFLKCreateIdentityActivity.Companion;
         ((EFLKCreateIdentityPresenter) activity.getPresenter()).validateIdentity(activity.getFormId());
      }

   }
}
