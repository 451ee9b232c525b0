/*
 * Holds the allowed conduct type strings in one shared list.
 */
package com.welvotix.sequispro.android.aep;

import java.util.List;

public final class EventConductType {
   /**
    * Arrays.asList yields a fixed-size list: add or remove throws UnsupportedOperationException.
    */
   public static final List<String> conductTypes = java.util.Arrays.asList("online", "offline", "hybrid");
}
