package com.welvotix.sequispro.android.salesActivity.leadlist;

/**
 * Callbacks from the lead-list screen; filter and status arrive as strings.
 */
public interface LeadListContext {
    void onBackPressed();

    void refresh();

    void selectFilter(String filterType, String filterStatus);

    void selectStatus(String statusCode);
}
