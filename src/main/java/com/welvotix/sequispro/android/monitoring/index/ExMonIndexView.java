/*
 * Adds no methods to ExMonView, so implementers fulfil ExMonView's contract alone.
 */
package com.welvotix.sequispro.android.monitoring.index;

import com.welvotix.sequispro.android.monitoring.entity.ExMonView;

public abstract interface ExMonIndexView
  extends ExMonView
{}
