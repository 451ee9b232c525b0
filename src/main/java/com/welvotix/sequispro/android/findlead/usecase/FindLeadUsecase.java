/*
 * Declares the lead operations as RxJava types, with leads addressed by a long id. Reads such as
 * detail, count, stream, assigned and search results come back as a Single. Adding a remark,
 * assigning, deleting and changing status return a Completable, which completes without a value.
 */
package com.welvotix.sequispro.android.findlead.usecase;

import com.welvotix.sequispro.android.core.entity.AvailableLead;
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail;
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse;
import com.welvotix.sequispro.android.core.entity.TakenLeadCount;
import io.reactivex.rxjava3.core.Completable;
import java.util.List;
import io.reactivex.rxjava3.core.Single;

public interface FindLeadUsecase {
    Completable addLeadRemark(long leadId, String remark);
    /**
     * The two strings are positional, and the implementation sets their meaning.
     */
    Completable assignLead(long leadId, String first, String second);
    Completable deleteLead(long leadId);
    /**
     * Declared as a raw Single with no element type, so subscribers receive the value as Object.
     */
    Single getAllLeads();
    Single<List<GetFindLeadBranchesResponse>> getAssignedLeads();
    Single<TakenLeadCount> getLeadCount();
    Single<LeadRequestDetail> getLeadDetail(long leadId);
    Single<List<AvailableLead>> getStreamLeads();
    Single<List<GetFindLeadListAgentResponse>> searchLeads(String query);
    Completable updateLeadStatus(long leadId, String status);
}
