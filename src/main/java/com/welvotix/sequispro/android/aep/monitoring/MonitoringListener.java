package com.welvotix.sequispro.android.aep.monitoring;

public interface MonitoringListener {

}
