package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.core.entity.AgentInfo;
import com.welvotix.sequispro.android.core.entity.AvailableLead;
import com.welvotix.sequispro.android.core.entity.Benefit;
import com.welvotix.sequispro.android.core.entity.Credential;
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail;
import com.welvotix.sequispro.android.core.entity.Location;
import com.welvotix.sequispro.android.core.entity.NotificationDetail;
import com.welvotix.sequispro.android.core.entity.NotificationShort;
import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.entity.TakenLead;
import com.welvotix.sequispro.android.core.entity.TakenLeadCount;
import com.welvotix.sequispro.android.core.server.contract.AssignFindLeadToOtherAgentRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadBirthdayResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankCodeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterDatasResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterPhoneCountryCodeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterPlanResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterTinResponse;
import com.welvotix.sequispro.android.core.server.contract.GetNotificationCategoryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetPKDAffirmationResponse;
import com.welvotix.sequispro.android.core.server.contract.LeadContract;
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

/**
 * Return types vary: some calls yield flat-mapped or mapped Singles, others Completables built
 * from a Single.
 */
public interface GeneralApiGateway {

    Single<List<TakenLead>> getLeads();

    /**
     * Emits the one-time token.
     */
    Single<String> getLeadSummary();

    Single<LeadContract> getLeadById(long id);

    Single<Pair<GetMasterDatasResponse, String>> getLeadByNumber(String leadNumber);

    Single<Pair<List<Location>, PaginationInfo>> searchLeads(String keyword, String status, int page, String sortBy, String sortOrder);

    Single<Pair<List<GetLeadListResponse>, PaginationInfo>> getLeadsByStatus(int status, String agentCode);

    Single<Pair<List<NotificationShort>, PaginationInfo>> getPagedLeads(int totalPage, int pageSize, String keyword);

    Single<CreateUpdateLeadResponse> saveLead(LeadContract body);

    Single<CreateUpdateLeadResponse> updateLead(long id, LeadContract body);

    /**
     * Deletion is a Completable built from a Single, so any response value is dropped.
     */
    Completable deleteLead(long id);

    Single<LeadRequestDetail> getLeadNotes(long id);

    Completable archiveLead(long id);

    /**
     * Takes the lead id as a String, unlike the long ids of the other lead calls.
     */
    Completable cancelLead(String leadId);

    Completable updateLeadStatus(long id, String status);

    Completable assignLead(long id, String agentCode);

    Completable reassignLead(long id, AssignFindLeadToOtherAgentRequest body);

    Completable submitLeadBatch(String agentCode, List<Long> leadIds, List<Long> notes);

    Single<Agent> getDocuments();

    Single<List<AvailableLead>> getAttachments();

    Single<TakenLeadCount> getSyncStatus();

    /**
     * The returned Completable runs its finally action on completion, error or dispose.
     */
    Completable clearLeadCache();

    Single<AgentInfo> getAgentInfo();

    Single<List<GetAddressMasterCountryResponse>> getCurrentAgent();

    Single<List<GetAddressMasterProvinceResponse>> getAgentSummary();

    Single<List<GetAddressMasterKecamatanResponse>> getAgentByCode(String agentCode);

    Single<Pair<List<GetMasterPhoneCountryCodeResponse>, String>> getAgentRank(String agentCode);

    Single<Pair<List<GetMasterBankCodeResponse>, String>> getAgentTarget(String agentCode);

    Single<List<GetAddressMasterCityResponse>> getAgentCommission(String agentCode);

    Single<Pair<List<GetMasterTinResponse>, String>> getAgentLicense(String agentCode);

    Completable markNotificationRead(String notificationId);

    Single<NotificationDetail> getNotificationDetail(String notificationId);

    Single<List<GetNotificationCategoryResponse>> getNotifications();

    Single<List<GetAddressMasterKelurahanResponse>> getContactInfo(String agentCode);

    Single<List<Benefit>> getDashboard();

    Single<List<GetLeadBirthdayResponse>> getPerformance();

    Single<GetFeatureAccessesResponse> getFeatureAccesses();

    Single<GetPKDAffirmationResponse> getPKDAffirmation();

    Single<Pair<List<GetMasterPlanResponse>, String>> getPromotion(String promoCode);

    Single<Credential> login(String npk, String password);
}
