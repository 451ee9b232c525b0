package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.AssignFindLeadToOtherAgentRequest;
import com.welvotix.sequispro.android.core.server.contract.LeadContract;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

/**
 * Return types vary: some calls yield flat-mapped or mapped Singles, others Completables built
 * from a Single.
 */
public interface GeneralApiGateway {

    SingleFlatMap getLeads();

    SingleMap getLeadSummary();

    SingleMap getLeadById(long id);

    SingleFlatMap getLeadByNumber(String leadNumber);

    SingleFlatMap searchLeads(String keyword, String status, int page, String sortBy, String sortOrder);

    SingleFlatMap getLeadsByStatus(int status, String agentCode);

    SingleFlatMap getFilteredLeads(String filter, String value);

    SingleFlatMap getPagedLeads(int totalPage, int pageSize, String keyword);

    SingleMap saveLead(LeadContract body);

    SingleMap updateLead(long id, LeadContract body);

    /**
     * Deletion is a Completable built from a Single, so any response value is dropped.
     */
    CompletableFromSingle deleteLead(long id);

    SingleFlatMap getLeadNotes(long id);

    Completable archiveLead(long id);

    /**
     * Takes the lead id as a String, unlike the long ids of the other lead calls.
     */
    CompletableFromSingle cancelLead(String leadId);

    CompletableFromSingle updateLeadStatus(long id, String status);

    CompletableFromSingle assignLead(long id, String agentCode);

    Completable reassignLead(long id, AssignFindLeadToOtherAgentRequest body);

    /**
     * leadIds and notes are raw Lists; their element types are not fixed by this signature.
     */
    CompletableFromSingle submitLeadBatch(String agentCode, List leadIds, List notes);

    SingleFlatMap getDocuments();

    SingleFlatMap getAttachments();

    SingleMap getMasterData();

    SingleMap getSyncStatus();

    /**
     * The returned Completable runs its finally action on completion, error or dispose.
     */
    CompletableDoFinally clearLeadCache();

    SingleMap getUserProfile();

    SingleMap getCurrentAgent();

    SingleMap getAgentSummary();

    SingleMap getAgentByCode(String agentCode);

    SingleMap getAgentRank(String agentCode);

    SingleMap getAgentTarget(String agentCode);

    SingleMap getAgentCommission(String agentCode);

    SingleMap getAgentLicense(String agentCode);

    CompletableFromSingle setAgentStatus(String agentCode);

    SingleFlatMap getAgentDetails(String agentCode);

    SingleFlatMap getNotifications();

    SingleMap getContactInfo(String agentCode);

    SingleFlatMap getDashboard();

    SingleMap getPerformance();

    SingleFlatMap getTeamList();

    SingleFlatMap getPromotion(String promoCode);
}
