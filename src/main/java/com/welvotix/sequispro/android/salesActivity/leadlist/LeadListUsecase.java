package com.welvotix.sequispro.android.salesActivity.leadlist;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Leads are fetched by filter type and status, both strings.
 */
public interface LeadListUsecase {
    SingleMap getLeads(String filterType, String filterStatus);
}
