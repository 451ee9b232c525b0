/*
 * Declares an empty final class with no members or behavior.
 */
package com.welvotix.sequispro.android.aep.monitoring;

public final class MonitoringContract {
}
