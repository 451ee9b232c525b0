package com.welvotix.sequispro.android.salesActivity.leadlist;

/**
 * Callbacks from the lead-list sheet: a search, a picked lead, closing, the next page.
 */
public interface LeadListContext {
    void search(String keyword);

    void clicked(String leadId, String leadName);

    void dismiss();

    void loadNextPage();
}
