/*
 * Handles three monitoring-screen clicks. Mode 0 pops the navigation back stack and finishes the
 * activity if nothing was popped. Mode 1 sends the init intent to the view model. Any other mode
 * dismisses the object held by the fragment's lazyHolder.
 */
package com.welvotix.sequispro.android.aep;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvotix.sequispro.android.aep.monitoring.MonitoringIntent;

public final class MonitoringClickListener implements View.OnClickListener {
   public final int mode;
   public final MonitoringFragment fragment;

   public MonitoringClickListener(MonitoringFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         Fragment host = this.fragment;
         // closes the activity when there is no back stack entry to go back to
         if (!androidx.navigation.fragment.NavHostFragment.findNavController(host).popBackStack()) {
            host.requireActivity().finish();
         }
         break;
      case 1:
         // The init intent is the single INSTANCE, so repeated clicks send the same object.
         this.fragment.getViewModel().handleIntent((MonitoringIntent)MonitoringIntent.init.INSTANCE);
         break;
      default:
         this.fragment.lazyHolder.getValue().dismiss();
      }

   }
}
