/*
 * Forwards the date chosen in a Material date picker to a Kotlin callback. Both mode branches pass
 * the Long selection straight through, so mode does not change the outcome.
 */
package com.welvotix.sequispro.android.aep;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
   public final int mode;
   /**
    * Gets the picker's selection as its only argument; whatever it returns is discarded.
    */
   public final Function1 callback;

   public DatePickerSelectionListener(int mode, Function1 callback) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void onPositiveButtonClick(Long selection) {
      switch(this.mode) {
      case 0:
         this.callback.invoke(selection);
         return;
      default:
         this.callback.invoke(selection);
         return;
      }
   }
}
