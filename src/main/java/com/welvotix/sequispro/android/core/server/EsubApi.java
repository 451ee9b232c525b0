/*
 * Declares the HTTP calls for one electronic submission as a Retrofit interface. Retrofit
 * generates the implementation at runtime, and the relative paths resolve against the base URL the
 * Retrofit instance was built with. Most calls are keyed by an apply number in the path. Reads
 * come back as Single values that carry the parsed body, and all but one of them are wrapped in
 * BaseResponse or BaseResponseList. Writes are Completable, which completes on a successful status
 * and discards the body. No request is sent until a caller subscribes, and a failed status arrives
 * as an error on the stream rather than as a value.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.BaseResponse;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList;
import com.welvotix.sequispro.android.core.server.contract.FinalizeEsubRequest;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlRequest;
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
import com.welvotix.sequispro.android.core.server.contract.UploadAssetResponse;
import com.welvotix.sequispro.android.core.server.contract.ValidateEsubResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EsubApi {
    /**
     * The apply number is URL-encoded into a single path segment, so a value containing a slash
     * becomes %2F instead of adding a segment. A null apply number makes Retrofit throw
     * IllegalArgumentException when the call is built, before anything is sent. The same holds for
     * every {apply_number} method below.
     */
    @GET("sales_tools/esubmission/spaj/{apply_number}")
    Single<BaseResponse<GetEsubDetailResponse>> getEsubDetail(
            @Path("apply_number") String applyNumber
    );

    /**
     * Shares its URL with getEsubDetail and differs only in the HTTP method, so a path change made
     * to one and not the other splits them apart.
     */
    @DELETE("sales_tools/esubmission/spaj/{apply_number}")
    Completable deleteEsub(
            @Path("apply_number") String applyNumber
    );

    @GET("sales_tools/esubmission/spaj/{apply_number}/status")
    Single<BaseResponse<GetEsubStatusResponse>> getEsubStatus(
            @Path("apply_number") String applyNumber
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/validate")
    Single<BaseResponse<ValidateEsubResponse>> validateEsub(
            @Path("apply_number") String applyNumber
    );

    /**
     * The GET lists media entries for the submission, and createEsubAssetMediaUploadUrl below
     * POSTs to the same path.
     */
    @GET("sales_tools/esubmission/spaj/{apply_number}/medias")
    Single<BaseResponseList<GetEsubAssetMediaResponse>> getEsubAssetMedias(
            @Path("apply_number") String applyNumber
    );

    @GET("sales_tools/esubmission/spaj/{apply_number}/errors")
    Single<BaseResponseList<GetEsubErrorResponse>> getEsubErrors(
            @Path("apply_number") String applyNumber
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/beneficiaries")
    Completable updateEsubBeneficiaries(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubBeneficiariesRequest request
    );

    @GET("sales_tools/esubmission/spaj/{apply_number}/uw")
    Single<BaseResponse<GetEsubUWDetailResponse>> getEsubUWDetail(
            @Path("apply_number") String applyNumber
    );

    @GET("sales_tools/esubmission/spaj/{apply_number}/premiums")
    Single<BaseResponse<GetEsubPremiumInfoResponse>> getEsubPremiumInfo(
            @Path("apply_number") String applyNumber
    );

    /**
     * Unlike the other reads here, the body is parsed straight into ResponseAssetList with no
     * BaseResponse wrapper. updateEsubAssets writes to the same path with POST.
     */
    @GET("sales_tools/esubmission/spaj/{apply_number}/assets")
    Single<ResponseAssetList> getEsubAssets(
            @Path("apply_number") String applyNumber
    );

    @Multipart
    @POST("esubmission/assets")
    Single<BaseResponse<UploadAssetResponse>> uploadEsubAsset(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part data
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/uw_insurance")
    Completable updateEsubUWInsurance(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubUWInsuranceRequest request
    );

    @GET("sales_tools/esubmission/spaj/{apply_number}/agent_report")
    Single<BaseResponse<GetEsubAgentReportDetailResponse>> getEsubAgentReportDetail(
            @Path("apply_number") String applyNumber
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/life_insured")
    Completable updateEsubInsured(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubInsuredRequest request
    );

    /**
     * Both values are encoded as separate path segments, so the media id always lands after the
     * apply number even if it contains a slash.
     */
    @POST("sales_tools/esubmission/spaj/{apply_number}/medias/{media_id}/verify")
    Completable verifyEsubAssetMedia(
            @Path("apply_number") String applyNumber,
            @Path("media_id") String mediaId
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/finalize")
    Completable finalizeEsub(
            @Path("apply_number") String applyNumber,
            @Body FinalizeEsubRequest request
    );

    /**
     * Shares the medias path with getEsubAssetMedias. The POST body is a
     * GetEsubAssetMediaUploadUrlRequest, and the reply is parsed into a
     * GetEsubAssetMediaUploadUrlResponse inside a BaseResponse.
     */
    @POST("sales_tools/esubmission/spaj/{apply_number}/medias")
    Single<BaseResponse<GetEsubAssetMediaUploadUrlResponse>> createEsubAssetMediaUploadUrl(
            @Path("apply_number") String applyNumber,
            @Body GetEsubAssetMediaUploadUrlRequest request
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/uw_medical")
    Completable updateEsubUWMedical(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubUWMedicalRequest request
    );

    /**
     * Sent as PATCH, while every other update in this interface uses POST.
     */
    @PATCH("sales_tools/esubmission/spaj/{apply_number}/direct_investment")
    Completable updateEsubDirectInvestment(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubDirectInvestmentRequest request
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/assets")
    Completable updateEsubAssets(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubAssetList assets
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/policy_holder")
    Completable updateEsubPolicyHolder(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubPolicyHolderRequest request
    );

    /**
     * All four filters are plain strings sent as query parameters, and any null argument is left
     * out of the URL. For example, page "2", q null, items "10" and submissionStatus null build
     * sales_tools/esubmission/spaj?page=2&items=10.
     */
    @GET("sales_tools/esubmission/spaj")
    Single<BaseResponseList<GetEsubListResponse>> getEsubList(
            @Query("page") String page,
            @Query("q") String q,
            @Query("items") String items,
            @Query("submission_status") String submissionStatus
    );

    @POST("sales_tools/esubmission/spaj/{apply_number}/payer")
    Completable updateEsubPayer(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubPayerRequest request
    );

    /**
     * Posts to the same path that getEsubAgentReportDetail reads with GET.
     */
    @POST("sales_tools/esubmission/spaj/{apply_number}/agent_report")
    Completable updateEsubAgentReport(
            @Path("apply_number") String applyNumber,
            @Body UpdateEsubAgentReportRequest request
    );
}
