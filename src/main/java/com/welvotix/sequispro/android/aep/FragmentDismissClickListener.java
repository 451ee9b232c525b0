/*
 * Closes a screen on click, with mode choosing how: 0 dismisses a GenericAEPListFragment, 1
 * finishes the hosting activity when g9.a_2.y(fragment).o() is false, and any other mode dismisses
 * a TipeEventFragment.
 */
package com.welvotix.sequispro.android.aep;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentDismissClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Must match the type the mode casts to; a mismatch in mode 0 or the default throws
    * ClassCastException.
    */
   public final Fragment fragment;

   public FragmentDismissClickListener(Fragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Fragment fragment = this.fragment;
      switch(this.mode) {
      case 0:
         ((GenericAEPListFragment)fragment).dismissAllowingStateLoss();
         break;
      case 1:
         // closes the activity when there is no back stack entry to go back to
         if (!g9.a_2.y(fragment).o()) {
            fragment.requireActivity().finish();
         }
         break;
      default:
         ((TipeEventFragment)fragment).dismissAllowingStateLoss();
      }

   }
}
