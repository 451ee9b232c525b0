/*
 * Android ViewModel base for monitoring: subclasses stream MonitoringState values and take
 * MonitoringIntent inputs through handleIntent.
 */
package com.welvotix.sequispro.android.aep.monitoring;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class MonitoringViewModel extends ViewModel {
    public abstract Observable<MonitoringState> getMonitoringData();
    public abstract void handleIntent(MonitoringIntent intent);
}
