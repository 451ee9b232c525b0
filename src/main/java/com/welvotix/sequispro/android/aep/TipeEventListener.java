/*
 * An interface with no methods, so any class can implement it.
 */
package com.welvotix.sequispro.android.aep;

public abstract interface TipeEventListener {
}
