package com.welvotix.sequispro.android.findlead.list;

public interface FindLeadPresenter {
    /** Called on each resume of the screen; the presenter has nothing to start. */
    default void onStart() {
    }
}
