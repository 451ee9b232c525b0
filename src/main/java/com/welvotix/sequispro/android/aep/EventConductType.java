package com.welvotix.sequispro.android.aep;

import java.util.List;

public final class EventConductType {
   /**
    * These are the three conduct type values, kept in this fixed order.
    */
   public static final List conductTypes = S8.o_2.W(new String[]{"online", "offline", "hybrid"});
}
