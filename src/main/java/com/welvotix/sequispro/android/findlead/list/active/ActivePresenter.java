/*
 * Presenter contract with one request: load the active leads.
 */
package com.welvotix.sequispro.android.findlead.list.active;

public interface ActivePresenter {
    void loadActiveLeads();
}
