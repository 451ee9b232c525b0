package com.welvotix.sequispro.android.monitoring.choosedata;

/**
 * Declares no members, so any class can implement it.
 */
public interface ChooseDataView {
}
