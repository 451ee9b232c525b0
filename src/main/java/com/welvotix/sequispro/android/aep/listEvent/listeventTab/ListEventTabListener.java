package com.welvotix.sequispro.android.aep.listEvent.listeventTab;

public interface ListEventTabListener {

}
