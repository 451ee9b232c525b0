/*
 * Stream list presenter contract: reload the list, or take one lead.
 */
package com.welvotix.sequispro.android.findlead.list.stream;

public interface StreamPresenter {
    void reload();
    void takeLead(StreamListViewParam streamListViewParam);
}
