/*
 * Callback for the lead list that adds lead selection to the paging callbacks it extends.
 */
package com.welvotix.sequispro.android.lead.leadlist;

import com.welvotix.sequispro.android.core.entity.PagingDataCallback;

public interface LeadListCallback extends PagingDataCallback {
    void onLeadSelected(LeadViewParam viewParam);
}
