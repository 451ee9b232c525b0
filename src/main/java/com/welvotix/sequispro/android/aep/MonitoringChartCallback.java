package com.welvotix.sequispro.android.aep;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin callback that takes an Integer and opens the fragment's number picker with the stored
 * month and year lists and that value. Both modes make the same call.
 */
public final class MonitoringChartCallback implements Function1 {
   public final int mode;
   public final MonitoringFragment fragment;
   public final ArrayList listMonth;
   public final ArrayList listYear;

   public MonitoringChartCallback(int mode, MonitoringFragment fragment, ArrayList listMonth, ArrayList listYear) {
      this.mode = mode;
      this.fragment = fragment;
      this.listMonth = listMonth;
      this.listYear = listYear;
   }

   @Override
   public final Object invoke(Object p1) {
      // Unboxing throws NullPointerException for null and ClassCastException for a non-Integer
      // argument.
      int it = (Integer)p1;
      switch(this.mode) {
      case 0:
         this.fragment.showNumberPicker(this.listMonth, this.listYear, it);
         return Unit.INSTANCE;
      default:
         this.fragment.showNumberPicker(this.listMonth, this.listYear, it);
         return Unit.INSTANCE;
      }
   }
}
