package com.welvotix.sequispro.android.aep.listEvent;

public interface ListEventParentViewModel {

}
