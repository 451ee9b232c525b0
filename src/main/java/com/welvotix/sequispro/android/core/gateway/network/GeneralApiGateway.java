/*
 * Declares the app's general network calls: login and logout, the agent profile and feature
 * access, notifications, and master data. Lead calls cover the agent's own leads, available leads
 * to take, and taken leads to reject, release or reassign. The address lists chain by parent code:
 * provinces first, then cities by propCode, kecamatan by kabCode and kelurahan by kecCode. Paged
 * lists emit rows paired with PaginationInfo.
 */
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

public interface GeneralApiGateway {

    /**
     * Lists the leads the agent has taken; getTakenLeadCount reads a separate TakenLeadCount
     * rather than one derived from this list.
     */
    Single<List<TakenLead>> getTakenLeadRequests();

    /**
     * Emits the one-time token.
     */
    Single<String> createOneTimeToken();

    /**
     * Reads a lead by its long id in the same LeadContract shape that saveLead and updateLead
     * send.
     */
    Single<LeadContract> getLeadById(long id);

    /**
     * Takes a last-updated date String and emits the master data paired with a String, like the
     * updatedAt-based master lists further down.
     */
    Single<Pair<GetMasterDatasResponse, String>> getMasterDatas(String lastUpdatedDate);

    /**
     * statusAdm, filterBy and filterValue are free Strings and only page is an int; the result
     * pairs Location rows with PaginationInfo.
     */
    Single<Pair<List<Location>, PaginationInfo>> getCities(String keyword, String statusAdm, int page, String filterBy, String filterValue);

    /**
     * Pages through the agent's own leads by an int page and a keyword.
     */
    Single<Pair<List<GetLeadListResponse>, PaginationInfo>> getAgentLeads(int page, String keyword);

    /**
     * Notification pages take both a page and a size, plus a category code of the kind
     * getNotificationCategories lists.
     */
    Single<Pair<List<NotificationShort>, PaginationInfo>> getNotifications(int page, int size, String categoryCode);

    /**
     * Creating and updating share the LeadContract body and the CreateUpdateLeadResponse result;
     * updateLead also takes the lead's long id.
     */
    Single<CreateUpdateLeadResponse> saveLead(LeadContract body);

    Single<CreateUpdateLeadResponse> updateLead(long id, LeadContract body);

    /**
     * Taking a lead is a Completable built from a Single, so any response value is dropped.
     */
    Completable takeLead(long id);

    /**
     * Reads the detail of an available lead by the long id that takeLead also takes.
     */
    Single<LeadRequestDetail> getAvailableLeadDetail(long id);

    /**
     * Deletes one of the agent's leads by its long id, completing with no value.
     */
    Completable deleteAgentLead(long id);

    /**
     * Takes the FCM token as a String.
     */
    Completable uploadFcmToken(String fcmToken);

    /**
     * Rejecting a taken lead and marking it available both take the lead id and a reason String.
     */
    Completable rejectTakenLead(long id, String reason);

    Completable markTakenLeadAvailable(long id, String reason);

    /**
     * Reassigns a lead to another agent, sending an AssignFindLeadToOtherAgentRequest body.
     */
    Completable reassignLead(long id, AssignFindLeadToOtherAgentRequest body);

    /**
     * Sends the avatar as a file path and the chosen cities and benefits as lists of Long ids;
     * getBenefits supplies the benefit choices.
     */
    Completable createAgent(String avatarFilePath, List<Long> cityIds, List<Long> benefitIds);

    Single<Agent> getAgentDetail();

    Single<List<AvailableLead>> getAvailableLeads();

    Single<TakenLeadCount> getTakenLeadCount();

    /**
     * Logout is a plain Completable with no arguments.
     */
    Completable logout();

    /**
     * getAgentDetail emits an Agent, while this emits the separate AgentInfo type.
     */
    Single<AgentInfo> getAgentInfo();

    Single<List<GetAddressMasterCountryResponse>> getCountryList();

    Single<List<GetAddressMasterProvinceResponse>> getProvinceList();

    Single<List<GetAddressMasterKecamatanResponse>> getKecamatanList(String kabCode);

    /**
     * This call, getBankCodes, getTinList and getPlanList each take an updatedAt String and emit
     * their rows paired with a String.
     */
    Single<Pair<List<GetMasterPhoneCountryCodeResponse>, String>> getPhoneCountryCodes(String updatedAt);

    Single<Pair<List<GetMasterBankCodeResponse>, String>> getBankCodes(String updatedAt);

    Single<List<GetAddressMasterCityResponse>> getCityList(String propCode);

    Single<Pair<List<GetMasterTinResponse>, String>> getTinList(String updatedAt);

    /**
     * Marking a notification read and reading its detail both key it by a String id, unlike the
     * long ids of leads.
     */
    Completable markNotificationRead(String notificationId);

    Single<NotificationDetail> getNotificationDetail(String notificationId);

    Single<List<GetNotificationCategoryResponse>> getNotificationCategories();

    Single<List<GetAddressMasterKelurahanResponse>> getKelurahanList(String kecCode);

    Single<List<Benefit>> getBenefits();

    Single<List<GetLeadBirthdayResponse>> getLeadBirthdays();

    Single<GetFeatureAccessesResponse> getFeatureAccesses();

    Single<GetPKDAffirmationResponse> getPKDAffirmation();

    Single<Pair<List<GetMasterPlanResponse>, String>> getPlanList(String updatedAt);

    /**
     * Takes the npk and password and emits a Credential, the same type that
     * CredentialGateway.saveCredential stores.
     */
    Single<Credential> login(String npk, String password);
}
