/*
 * An empty final class; it holds no state and no methods.
 */
package com.welvotix.sequispro.android.aep.monitoring.chart;

public final class ChartProcessor {

}
