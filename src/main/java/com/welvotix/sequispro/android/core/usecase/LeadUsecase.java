package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.server.contract.LeadContract;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Lead ids are long throughout, and list paging uses an int page and a query string.
 */
public interface LeadUsecase {
    Single createLead(LeadContract contract);
    Single getLead(long id);
    Single getLeadList(int page, String query);
    Completable deleteLead(long id);
    Single updateLead(long id, LeadContract contract);
}
