/*
 * Handles clicks for the attending-list fragment. Mode 0 finishes the hosting activity only when
 * g9.a_2.y(fragment).o() returns false. Any other mode sends the view model an init intent with
 * the fragment's event id.
 */
package com.welvotix.sequispro.android.aep;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvotix.sequispro.android.aep.attendingList.AttendingIntent;
import com.welvotix.sequispro.android.aep.attendingList.AttendingViewModel;

public final class AttendingListClickListener implements View.OnClickListener {
   public final int mode;
   public final AttendingListFragment fragment;

   public AttendingListClickListener(AttendingListFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AttendingListFragment fragment = this.fragment;
      switch(this.mode) {
      case 0:
         Fragment host = fragment;
         // closes the activity when there is no back stack entry to go back to
         if (!g9.a_2.y(host).o()) {
            host.requireActivity().finish();
         }
         break;
      // The event id is read from the fragment when the click happens, so the init intent carries
      // its current value.
      default:
         ((AttendingViewModel)((R8.f_2)fragment.viewModelLazy).getValue()).handleIntent((AttendingIntent)(new AttendingIntent.Init(fragment.eventId)));
      }
   }
}
