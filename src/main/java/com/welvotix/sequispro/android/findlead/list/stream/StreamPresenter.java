package com.welvotix.sequispro.android.findlead.list.stream;

public interface StreamPresenter {
    void loadStreamLeads();
    void loadStreamWith(StreamListViewParam streamListViewParam);
}
