/*
 * Declares the network calls for an e-submission; every call except the list and uploadEsubAsset
 * is keyed by a String esubId. Reads such as assets, media, errors, UW detail, premium info, agent
 * report, status and detail each emit one response through a Single. Each section update sends its
 * own request body and returns a Completable, as do verify, delete and finalize. Media goes
 * through createEsubAssetMediaUploadUrl and verifyEsubAssetMedia, and the list emits a kotlin Pair
 * of rows and PaginationInfo.
 */
package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.entity.PaginationInfo;
import com.welvotix.sequispro.android.core.entity.UploadAssetResult;
import com.welvotix.sequispro.android.core.server.contract.FinalizeEsubRequest;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetList;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubBeneficiariesRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubDirectInvestmentRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubInsuredRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPayerRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPolicyHolderRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWInsuranceRequest;
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest;
import com.welvotix.sequispro.android.core.server.contract.ValidateEsubResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface EsubApiGateway {
    /**
     * Returns the server's Single as is, unlike the mapped Singles of the other getters.
     */
    Single<ResponseAssetList> getEsubAssets(String esubId);
    /**
     * Emits the esub's media entries as a list; verifyEsubAssetMedia acts on one of them by its
     * mediaId.
     */
    Single<List<GetEsubAssetMediaResponse>> getEsubAssetMedias(String esubId);
    /**
     * Emits the esub's errors as a list of GetEsubErrorResponse; validateEsub returns its own
     * ValidateEsubResponse, so the two are separate calls.
     */
    Single<List<GetEsubErrorResponse>> getEsubErrors(String esubId);
    /**
     * Reads the UW detail, which updateEsubUwInsurance and updateEsubUwMedical write back in two
     * separate request bodies.
     */
    Single<GetEsubUWDetailResponse> getEsubUWDetail(String esubId);
    /**
     * Creates an upload URL for a media file of the esub.
     */
    Single<GetEsubAssetMediaUploadUrlResponse> createEsubAssetMediaUploadUrl(String esubId, String filePath);
    /**
     * Validation returns a response object rather than a Completable, so its outcome has to be
     * read from ValidateEsubResponse.
     */
    Single<ValidateEsubResponse> validateEsub(String esubId);
    /**
     * Reads the premium info; no update method in this interface writes it.
     */
    Single<GetEsubPremiumInfoResponse> getEsubPremiumInfo(String esubId);
    /**
     * Reads the agent report, which updateEsubAgentReport writes with an
     * UpdateEsubAgentReportRequest.
     */
    Single<GetEsubAgentReportDetailResponse> getEsubAgentReportDetail(String esubId);
    /**
     * The only list here; it takes no esub id, only the page, status, page size and search text.
     */
    Single<Pair<List<GetEsubListResponse>, PaginationInfo>> getEsubList(String page, String keyword, String items, String status);
    /**
     * Emits the esub's status as a GetEsubStatusResponse, a separate call from the full detail
     * that getEsub returns.
     */
    Single<GetEsubStatusResponse> getEsubStatus(String esubId);
    /**
     * Each update from here through updateEsubUwMedical takes the esubId and one section's request
     * body, and completes without a value.
     */
    Completable updateEsubAgentReport(String esubId, UpdateEsubAgentReportRequest request);
    /**
     * Assets are sent as an UpdateEsubAssetList, while getEsubAssets reads them back as a
     * ResponseAssetList.
     */
    Completable updateEsubAssets(String esubId, UpdateEsubAssetList request);
    Completable updateEsubBeneficiaries(String esubId, UpdateEsubBeneficiariesRequest request);
    Completable updateEsubDirectInvestment(String esubId, UpdateEsubDirectInvestmentRequest request);
    Completable updateEsubInsured(String esubId, UpdateEsubInsuredRequest request);
    Completable updateEsubPayer(String esubId, UpdateEsubPayerRequest request);
    Completable updateEsubPolicyHolder(String esubId, UpdateEsubPolicyHolderRequest request);
    Completable updateEsubUwInsurance(String esubId, UpdateEsubUWInsuranceRequest request);
    Completable updateEsubUwMedical(String esubId, UpdateEsubUWMedicalRequest request);
    /**
     * The media id is sent as a plain String with no request body.
     */
    Completable verifyEsubAssetMedia(String esubId, String mediaId);
    /**
     * Reads the full detail of one esub as a GetEsubDetailResponse.
     */
    Single<GetEsubDetailResponse> getEsub(String esubId);
    /**
     * Completes with no value, so any list already fetched from getEsubList has to be refreshed by
     * the caller.
     */
    Completable deleteEsub(String esubId);
    /**
     * Finalizing takes a FinalizeEsubRequest body along with the esubId.
     */
    Completable finalizeEsub(String esubId, FinalizeEsubRequest request);
    /**
     * Uploads a file with a note rather than working on a single esub id.
     */
    Single<UploadAssetResult> uploadEsubAsset(String filePath, String note);
}
