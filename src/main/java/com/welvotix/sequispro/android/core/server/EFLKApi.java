/*
 * Retrofit interface for a registration form keyed by form_id and the data around it: per-form
 * section reads and writes, master reference lists, paged lists of the caller's own and team
 * forms, and a few e-recruitment calls. Calls whose reply body is not read return Completable,
 * which completes on a 2xx status and otherwise errors; the rest return Single with the body
 * converted to the declared type. No request is sent until a subscriber attaches, and each
 * subscription sends its own request. Paths have no leading slash, so they resolve under the base
 * URL's path.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.BaseResponseListNoData;
import com.welvotix.sequispro.android.core.server.contract.CreateEFLKRequest;
import com.welvotix.sequispro.android.core.server.contract.CreateEFLKResponse;
import com.welvotix.sequispro.android.core.server.contract.ERecruitmentRegistrationRequest;
import com.welvotix.sequispro.android.core.server.contract.GeneratePKDFLKResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAddressResponse;
import com.welvotix.sequispro.android.core.server.contract.GetAgencyExperienceResponse;
import com.welvotix.sequispro.android.core.server.contract.GetBankResponse;
import com.welvotix.sequispro.android.core.server.contract.GetContactResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEFLKMasterProvinceResponse;
import com.welvotix.sequispro.android.core.server.contract.GetERecruitmentTakenResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFamilyResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFileDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFileResponse;
import com.welvotix.sequispro.android.core.server.contract.GetGeneralInfoResponse;
import com.welvotix.sequispro.android.core.server.contract.GetHistoryResponse;
import com.welvotix.sequispro.android.core.server.contract.GetIdentityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterAddressTypeResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterChannelResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterCityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterContactResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterEducationResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterFamilyRelationResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterIdentityResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterMaritalResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMasterReligionResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyBranchResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyEFLKListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyLeaderResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyRecruiterResponse;
import com.welvotix.sequispro.android.core.server.contract.GetMyTeamEFLKListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetOtherResponse;
import com.welvotix.sequispro.android.core.server.contract.GetPositionStatusResponse;
import com.welvotix.sequispro.android.core.server.contract.GetWorkResponse;
import com.welvotix.sequispro.android.core.server.contract.IsFormDuplicateRequest;
import com.welvotix.sequispro.android.core.server.contract.IsFormDuplicateResponse;
import com.welvotix.sequispro.android.core.server.contract.RegistrationCancelRequest;
import com.welvotix.sequispro.android.core.server.contract.RegistrationResendRequest;
import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EFLKApi {

    @POST("eflk/{form_id}/approval")
    @Multipart
    Completable submitApproval(@Path("form_id") String formId, @Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart);

    /**
     * Master lookups take no arguments, and their reply body is converted straight to a List with
     * no response wrapper type.
     */
    @GET("eflk/master/contact_types")
    Single<List<GetMasterContactResponse>> getContactTypes();

    /**
     * Retrofit URL-encodes path values before substitution, so callers pass form ids unescaped.
     */
    @GET("eflk/{form_id}/history-logs")
    Single<List<GetHistoryResponse>> getHistoryLogs(@Path("form_id") String formId);

    /**
     * agent_code is a primitive long, so it is always sent, written in its decimal string form.
     */
    @GET("eflk/my/branches")
    Single<List<GetMyBranchResponse>> getBranches(@Query("agent_code") long agentCode);

    @GET("eflk/master/banks")
    Single<List<GetMasterBankResponse>> getMasterBanks();

    @GET("eflk/master/maritals")
    Single<List<GetMasterMaritalResponse>> getMaritals();

    /**
     * Lists a form's files; getFileDetail and deleteFile address one of them by adding its file_id
     * as a second path segment.
     */
    @GET("eflk/{form_id}/files")
    Single<List<GetFileResponse>> getFiles(@Path("form_id") String formId);

    @GET("e-recruitment/agency-experiences")
    Single<List<GetAgencyExperienceResponse>> getAgencyExperiences();

    @GET("eflk/master/address_types")
    Single<List<GetMasterAddressTypeResponse>> getAddressTypes();

    @GET("eflk/{form_id}/contacts")
    Single<List<GetContactResponse>> getContacts(@Path("form_id") String formId);

    @GET("eflk/{form_id}/families")
    Single<List<GetFamilyResponse>> getFamilies(@Path("form_id") String formId);

    @GET("eflk/master/identity_types")
    Single<List<GetMasterIdentityResponse>> getIdentityTypes();

    /**
     * A 404 or any other non-2xx reply reaches the subscriber as an error rather than completion.
     */
    @DELETE("eflk/{form_id}/files/{file_id}")
    Completable deleteFile(@Path("form_id") String formId, @Path("file_id") String fileId);

    @GET("eflk/{form_id}/identities")
    Single<List<GetIdentityResponse>> getIdentities(@Path("form_id") String formId);

    /**
     * Paged team list: a null searchBy drops search_by from the URL, while status_id, page and
     * items are primitives and always sent; for searchBy null, statusId 3, page 1 and items 20 the
     * query becomes ?status_id=3&page=1&items=20.
     */
    @GET("eflk/team/list")
    Single<BaseResponseListNoData<GetMyTeamEFLKListResponse>> getTeamList(
        @Query("search_by") String searchBy,
        @Query("status_id") long statusId,
        @Query("page") int page,
        @Query("items") int items
    );

    /**
     * The converter serializes the request as the POST body; the reply body is discarded.
     */
    @POST("eflk/{form_id}/form-input")
    Completable saveForm(@Path("form_id") String formId, @Body SaveEFLKRequest request);

    @GET("eflk/{form_id}/others")
    Single<GetOtherResponse> getOthers(@Path("form_id") String formId);

    @GET("eflk/my/leader")
    Single<GetMyLeaderResponse> getLeader(@Query("agent_code") long agentCode);

    /**
     * generatePkd and generateFlk share one response type and differ only in path.
     */
    @GET("eflk/{form_id}/generate-pkd")
    Single<GeneratePKDFLKResponse> generatePkd(@Path("form_id") String formId);

    /**
     * The form id goes in the path while the cancel request travels as the body.
     */
    @POST("eflk/{form_id}/cancel")
    Completable cancel(@Path("form_id") String formId, @Body RegistrationCancelRequest request);

    @GET("eflk/master/channels")
    Single<List<GetMasterChannelResponse>> getChannels();

    /**
     * Either filter may be null to leave it out of the query; with both null the request carries
     * no query string.
     */
    @GET("eflk/master/cities")
    Single<List<GetMasterCityResponse>> getCities(@Query("province_id") String provinceId, @Query("city_id") String cityId);

    /**
     * This POST returns a parsed body, so it is a Single rather than a Completable like saveForm
     * or cancel.
     */
    @POST("eflk/my/duplicate")
    Single<IsFormDuplicateResponse> checkDuplicate(@Body IsFormDuplicateRequest request);

    /**
     * page and items are Strings here, so a null drops that parameter; ERecruitmentApi declares
     * the same path with int arguments and another response type.
     */
    @GET("e-recruitment/takens")
    Single<BaseResponseListNoData<GetERecruitmentTakenResponse>> getTakens(@Query("page") String page, @Query("items") String items);

    @GET("eflk/my/recruiters")
    Single<List<GetMyRecruiterResponse>> getRecruiters();

    @GET("eflk/{form_id}/works")
    Single<List<GetWorkResponse>> getWorks(@Path("form_id") String formId);

    @GET("eflk/{form_id}/general-info")
    Single<GetGeneralInfoResponse> getGeneralInfo(@Path("form_id") String formId);

    /**
     * Has no path or query arguments; the body is the only per-call input.
     */
    @POST("eflk/my/registration-resend")
    Completable resendRegistration(@Body RegistrationResendRequest request);

    @GET("eflk/{form_id}/position-status")
    Single<GetPositionStatusResponse> getPositionStatus(@Path("form_id") String formId);

    /**
     * Same paging and null rules as getTeamList, applied to the caller's own list.
     */
    @GET("eflk/my/list")
    Single<BaseResponseListNoData<GetMyEFLKListResponse>> getEflkList(
        @Query("search_by") String searchBy,
        @Query("status_id") long statusId,
        @Query("page") int page,
        @Query("items") int items
    );

    @GET("eflk/{form_id}/files/{file_id}")
    Single<GetFileDetailResponse> getFileDetail(@Path("form_id") String formId, @Path("file_id") String fileId);

    @GET("eflk/master/family_relations")
    Single<List<GetMasterFamilyRelationResponse>> getFamilyRelations();

    @GET("eflk/master/religions")
    Single<List<GetMasterReligionResponse>> getReligions();

    /**
     * Starts a registration with no form_id in the path and returns the parsed reply.
     */
    @POST("eflk/my/registration")
    Single<CreateEFLKResponse> createRegistration(@Body CreateEFLKRequest request);

    @Multipart
    @POST("eflk/{form_id}/files")
    Completable uploadFiles(@Path("form_id") String formId, @Part MultipartBody.Part firstPart, @Part MultipartBody.Part secondPart);

    @GET("eflk/master/educations")
    Single<List<GetMasterEducationResponse>> getEducations();

    @GET("eflk/master/provinces")
    Single<List<GetEFLKMasterProvinceResponse>> getProvinces();

    @POST("e-recruitment/register")
    Completable register(@Body ERecruitmentRegistrationRequest request);

    @GET("eflk/{form_id}/banks")
    Single<List<GetBankResponse>> getBanks(@Path("form_id") String formId);

    @GET("eflk/{form_id}/generate-flk")
    Single<GeneratePKDFLKResponse> generateFlk(@Path("form_id") String formId);

    @GET("eflk/{form_id}/addresses")
    Single<List<GetAddressResponse>> getAddresses(@Path("form_id") String formId);
}
