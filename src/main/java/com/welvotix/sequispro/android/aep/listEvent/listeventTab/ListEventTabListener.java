package com.welvotix.sequispro.android.aep.listEvent.listeventTab;

public interface ListEventTabListener {

    /** Opens the detail of the event a row shows. */
    void navigateToDetail(int eventId);
}
