package com.welvotix.sequispro.android.findlead.usecase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Leads are addressed by a long id. Changes return Completable, and queries return Single.
 */
public interface FindLeadUsecase {
    Completable addLeadRemark(long leadId, String remark);
    /**
     * The two strings are positional and unnamed, so their order must match the implementation.
     */
    Completable assignLead(long leadId, String first, String second);
    Completable deleteLead(long leadId);
    Single getAllLeads();
    Single getAssignedLeads();
    Single getLeadCount();
    Single getLeadDetail(long leadId);
    Single getStreamLeads();
    Single searchLeads(String query);
    Completable updateLeadStatus(long leadId, String status);
}
