/*
 * Adds no methods to ExMonView, so implementers fulfil ExMonView's contract alone.
 */
package com.welvotix.sequispro.android.monitoring.product;

import com.welvotix.sequispro.android.monitoring.entity.ExMonView;

public abstract interface ExMonProductView
  extends ExMonView
{}
