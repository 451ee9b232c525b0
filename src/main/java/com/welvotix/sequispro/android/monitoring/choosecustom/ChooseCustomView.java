package com.welvotix.sequispro.android.monitoring.choosecustom;

/**
 * Declares no members, so any class can implement it.
 */
public interface ChooseCustomView {
}
