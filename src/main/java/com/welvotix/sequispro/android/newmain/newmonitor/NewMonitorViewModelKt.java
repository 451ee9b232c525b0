/*
 * Declares an empty final class with no fields or methods.
 */
package com.welvotix.sequispro.android.newmain.newmonitor;

public final class NewMonitorViewModelKt {
}
