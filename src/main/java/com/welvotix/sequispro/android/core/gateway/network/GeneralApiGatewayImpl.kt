/*
 * Implements GeneralApiGateway by calling ServerApi (and AgencyApi for feature access), unwrapping
 * each response's data and attributes envelope and, for most calls, converting it into app
 * entities through ObjectConverterUsecase, all as RxJava Single or Completable. A missing envelope
 * is handled in one of three ways: a `!!` inside map throws, and RxJava delivers that as onError;
 * flatMap returns Single.error with a bare Throwable; or the code falls back to an empty list, a
 * default object or a null pair member. The three paginated calls share one Gson-based conversion
 * of the response meta into PaginationInfo. Only logout touches local state: it clears the
 * database, the shared preferences and the tracker identity.
 */
package com.welvotix.sequispro.android.core.gateway.network

import android.content.Context
import com.google.gson.Gson
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.AvailableLead
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.core.entity.Location
import com.welvotix.sequispro.android.core.entity.NotificationDetail
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.entity.TakenLead
import com.welvotix.sequispro.android.core.entity.TakenLeadCount
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.server.contract.AssignFindLeadToOtherAgentRequest
import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterCountryResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKecamatanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterKelurahanResponse
import com.welvotix.sequispro.android.core.server.contract.GetAddressMasterProvinceResponse
import com.welvotix.sequispro.android.core.server.contract.GetAllBenefitResponse
import com.welvotix.sequispro.android.core.server.contract.GetAllCityResponse
import com.welvotix.sequispro.android.core.server.contract.GetLeadBirthdayResponse
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterBankCodeResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterDatasResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterPhoneCountryCodeResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterPlanResponse
import com.welvotix.sequispro.android.core.server.contract.GetMasterTinResponse
import com.welvotix.sequispro.android.core.server.contract.GetNotificationCategoryResponse
import com.welvotix.sequispro.android.core.server.contract.GetNotificationListResponse
import com.welvotix.sequispro.android.core.server.contract.GetPKDAffirmationResponse
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.server.contract.LoginRequest
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.TakeLeadRequest
import com.welvotix.sequispro.android.core.server.contract.UploadFCMTokenRequest
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import com.welvotix.sequispro.android.ruby.core.network.contract.LogoutRequest
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * context, appDatabase and trackerUsecase are used only by logout, and agencyApi only by
 * getFeatureAccesses; every other call goes through serverApi.
 */
class GeneralApiGatewayImpl(
    private val serverApi: ServerApi,
    private val context: Context,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val appDatabase: AppDatabase,
    private val trackerUsecase: TrackerUsecase,
    private val agencyApi: AgencyApi
) : GeneralApiGateway {

    /**
     * The server takes the id as a String. If data or attributes is null, the Single fails with a
     * Throwable that has no message.
     */
    override fun getAvailableLeadDetail(id: Long): Single<LeadRequestDetail> {
        return serverApi.getAvailableLeadDetail(id.toString())
            .flatMap { wrapper ->
                wrapper.data?.attributes?.let {
                    Single.just(objectConverterUsecase.toLeadRequestDetail(it))
                } ?: Single.error(Throwable())
            }
    }

    /**
     * Lenient: null data gives an empty list, and entries without attributes are skipped. For
     * example, three entries with one null attributes give two TakenLeads.
     */
    override fun getTakenLeadRequests(): Single<List<TakenLead>> {
        return serverApi.getTakenLeadRequests()
            .flatMap { wrapper ->
                val result = mutableListOf<TakenLead>()
                wrapper.data?.forEach {
                    it.attributes?.let {
                        result.add(objectConverterUsecase.toTakenLead(it))
                    }
                }
                Single.just(result)
            }
    }

    /**
     * ignoreElement discards the response body, so callers only see success or failure.
     */
    override fun takeLead(id: Long): Completable {
        return serverApi.takeLead(TakeLeadRequest(id)).ignoreElement()
    }

    /**
     * A null at any of the three levels throws a NullPointerException inside map, which reaches
     * the subscriber as an error.
     */
    override fun createOneTimeToken(): Single<String> {
        return serverApi.createOneTimeToken().map {
            it.data!!.attributes!!.token!!
        }
    }

    override fun saveLead(contract: LeadContract): Single<CreateUpdateLeadResponse> {
        // Flattens agentLeadAddresses.data[].attributes into agentLeadAddressesAttributes and drops
        // entries that have no attributes. A null agentLeadAddresses leaves agentLeadAddressesAttributes
        // null. The nested agentLeadAddresses field is still sent unchanged.
        val lead = contract.copy(
            agentLeadAddressesAttributes = contract.agentLeadAddresses?.data?.mapNotNull {
                it.attributes
            })

        // The response attributes are unwrapped with `!!`, so an empty response fails the Single
        // rather than emitting null.
        return serverApi.createAgentLead(lead).map {
            it.data!!.attributes!!
        }
    }

    override fun rejectTakenLead(leadId: Long, reason: String): Completable {
        return serverApi.rejectTakenLead(leadId.toString(), reason).ignoreElement()
    }

    override fun getCities(
        keyword: String,
        statusAdm: String,
        page: Int,
        filterBy: String,
        filterValue: String
    ): Single<Pair<List<Location>, PaginationInfo>> {
        // Arguments are passed to the server in a different order than this method receives them:
        // filterBy and filterValue come before page.
        return serverApi.getCities(
            keyword,
            statusAdm,
            filterBy,
            filterValue,
            page
        ).flatMap { response ->
            val data = response.data?.map {
                // No entry is dropped. A missing id is replaced by the literal string "0L" and
                // missing attributes by an empty GetAllCityResponse, so the list is as long as
                // response.data.
                objectConverterUsecase.toLocation(
                    it.id ?: "0L",
                    it.attributes ?: GetAllCityResponse()
                )
            } ?: listOf()

            // Stays as a default PaginationInfo when the response carries no meta.
            var pagination = PaginationInfo()
            val meta = response.meta

            if (meta != null) {
                // meta is serialized to a JSON tree and parsed back as MetaResponse, so whatever
                // its declared type, only fields matching MetaResponse survive. A missing
                // pagination block then becomes an empty MetaResponse.Pagination.
                val metaJson = Gson().toJsonTree(meta).asJsonObject
                val rawMeta = Gson().fromJson(metaJson, MetaResponse::class.java)
                pagination =
                    objectConverterUsecase.toPaginationInfo(rawMeta.pagination ?: MetaResponse.Pagination())
            }

            Single.just(Pair(data, pagination))
        }
    }

    /**
     * Applies the same address flattening as saveLead and updateLead, so a loaded lead has
     * agentLeadAddressesAttributes filled the same way as one about to be sent.
     */
    override fun getLeadById(leadId: Long): Single<LeadContract> {
        return serverApi.getAgentLead(leadId.toString()).map {
            it.data!!.attributes!!.let {
                it.copy(agentLeadAddressesAttributes = it.agentLeadAddresses?.data?.mapNotNull {
                    it.attributes
                })
            }
        }
    }

    /**
     * Returns the server's Completable directly, with no unwrapping.
     */
    override fun deleteAgentLead(leadId: Long): Completable {
        return serverApi.deleteAgentLead(leadId.toString())
    }

    override fun getAgentLeads(
        page: Int,
        keyword: String
    ): Single<Pair<List<GetLeadListResponse>, PaginationInfo>> {
        // The page size is fixed at 20. Page and size are sent as strings, with keyword first.
        return serverApi.getAgentLeads(
            keyword,
            page.toString(),
            20.toString()
        ).flatMap { response ->
            val data = response.data?.mapNotNull {
                // Entries without attributes are dropped, and null data gives an empty list.
                it.attributes
            } ?: listOf()

            var pagination = PaginationInfo()
            val meta = response.meta

            if (meta != null) {
                val metaJson = Gson().toJsonTree(meta).asJsonObject
                val rawMeta = Gson().fromJson(metaJson, MetaResponse::class.java)
                pagination =
                    objectConverterUsecase.toPaginationInfo(rawMeta.pagination ?: MetaResponse.Pagination())
            }

            Single.just(Pair(data, pagination))
        }
    }

    /**
     * The credential and the stored FCM token are read when logout() is called, not when the
     * Completable is subscribed. A missing token is sent as an empty string.
     */
    override fun logout(): Completable {
        val credential = CredentialUtil.loadCredential(context)
        return serverApi.logout(
            LogoutRequest(
                credential.accessToken,
                SharedPrefUtil.getPrefValue(
                    context,
                    "fcm_token",
                    ""
                )
            )
        ).ignoreElement()
            .onErrorComplete()
            // Cleared before completion is passed on: the main screen starts the launcher on it.
            .doOnTerminate {
                // Cleanup order is database tables, then preferences, then the tracker identity
                // reset with null. Because onErrorComplete turns server errors into completion,
                // this runs whether or not the server call succeeded. It does not run if the
                // subscription is disposed before the call ends.
                appDatabase.clearAllTables()
                SharedPrefUtil.clearPrefs(context)
                trackerUsecase.identifyAgent(null)
            }
    }

    /**
     * Never fails on a missing body: the attributes, the updatedAt string, or both can be null in
     * the returned pair.
     */
    override fun getMasterDatas(lastUpdatedDate: String): Single<Pair<GetMasterDatasResponse?, String?>> {
        return serverApi.getMasterDatas(lastUpdatedDate).flatMap {
            (Single.just(Pair(it.data?.attributes, it.data?.updatedAt)))
        }
    }

    override fun updateLead(
        leadId: Long,
        leadContract: LeadContract
    ): Single<CreateUpdateLeadResponse> {
        // Same flattening as saveLead. Entries without attributes are dropped, and null
        // agentLeadAddresses leaves the field null.
        val lead = leadContract.copy(
            agentLeadAddressesAttributes = leadContract.agentLeadAddresses?.data?.mapNotNull {
                it.attributes
            })

        // leadId goes to the server as a String, and the response attributes are required through
        // `!!`.
        return serverApi.updateAgentLead(leadId.toString(), lead).map {
            it.data!!.attributes!!
        }
    }

    /**
     * Only success or failure is reported, because the response body is ignored.
     */
    override fun uploadFcmToken(fcmToken: String): Completable {
        return serverApi.uploadFcmToken(UploadFCMTokenRequest(fcmToken)).ignoreElement()
    }

    override fun getNotificationCategories(): Single<List<GetNotificationCategoryResponse>> {
        // A missing data or attributes throws inside map and fails the Single.
        return serverApi.getNotificationCategories().map {
            it.data!!.attributes!!
        }
    }

    override fun getFeatureAccesses(): Single<GetFeatureAccessesResponse> {
        // The only call routed through agencyApi rather than serverApi.
        return agencyApi.getFeatureAccesses().map {
            it.data!!.attributes!!
        }
    }

    override fun getKecamatanList(kabCode: String): Single<List<GetAddressMasterKecamatanResponse>> {
        // Unlike most lists here, data is required (`!!`), but individual entries without
        // attributes are silently dropped.
        return serverApi.getKecamatanList(kabCode).map {
            it.data!!.mapNotNull {
                it.attributes
            }
        }
    }

    /**
     * Missing attributes give an error with a message-less Throwable; otherwise the converter
     * builds the AgentInfo.
     */
    override fun getAgentInfo(): Single<AgentInfo> {
        return serverApi.getAgentInfo().flatMap {
            it.data?.attributes?.let {
                Single.just(objectConverterUsecase.toAgentInfo(it))
            } ?: Single.error(Throwable())
        }
    }

    /**
     * Same shape as getKecamatanList: required data, and entries lacking attributes are filtered
     * out.
     */
    override fun getKelurahanList(kecCode: String): Single<List<GetAddressMasterKelurahanResponse>> {
        return serverApi.getKelurahanList(kecCode).map {
            it.data!!.mapNotNull {
                it.attributes
            }
        }
    }

    /**
     * Null data fails the Single, and null attributes entries are skipped.
     */
    override fun getProvinceList(): Single<List<GetAddressMasterProvinceResponse>> {
        return serverApi.getProvinceList().map {
            it.data!!.mapNotNull {
                it.attributes
            }
        }
    }

    /**
     * Missing data or attributes becomes Single.error instead of a thrown exception.
     */
    override fun getNotificationDetail(messageId: String): Single<NotificationDetail> {
        return serverApi.getNotificationDetail(messageId).flatMap {
            it.data?.attributes?.let {
                Single.just(objectConverterUsecase.toNotificationDetail(it))
            } ?: Single.error(Throwable())
        }
    }

    /**
     * Here data holds one attributes object that is itself the whole list, unlike the per-entry
     * lists of province, city, kecamatan and kelurahan.
     */
    override fun getCountryList(): Single<List<GetAddressMasterCountryResponse>> {
        return serverApi.getCountryList().map {
            it.data!!.attributes!!
        }
    }

    /**
     * propCode selects the province. Entries lacking attributes are filtered out, and null data
     * throws.
     */
    override fun getCityList(propCode: String): Single<List<GetAddressMasterCityResponse>> {
        return serverApi.getCityList(propCode).map {
            it.data!!.mapNotNull {
                it.attributes
            }
        }
    }

    /**
     * Completes on any successful response, whatever the body.
     */
    override fun markNotificationRead(notificationId: String): Completable {
        return serverApi.markNotificationRead(notificationId).ignoreElement()
    }

    override fun getPKDAffirmation(): Single<GetPKDAffirmationResponse> {
        // Both envelope levels are required, so an empty body fails the Single.
        return serverApi.getPkdAffirmation().map {
            it.data!!.attributes!!
        }
    }

    /**
     * All-or-nothing: null data, or any single entry without attributes, fails the whole call,
     * unlike getAvailableLeads, which skips such entries. An empty data list passes the check and
     * yields an empty list.
     */
    override fun getBenefits(): Single<List<Benefit>> {
        return serverApi.getBenefits().flatMap { response ->
            val data = response.data
            if (data != null && data.all {
                    it.attributes != null
                }) {
                Single.just(data.map {
                    objectConverterUsecase.toBenefit(it.attributes ?: GetAllBenefitResponse())
                })
            } else {
                Single.error(Throwable())
            }
        }
    }

    /**
     * Same pair shape as getMasterDatas: attributes and updatedAt may each be null, and no error
     * is raised for a missing body.
     */
    override fun getTinList(updatedAt: String): Single<Pair<List<GetMasterTinResponse>?, String?>> {
        return serverApi.getTinList(updatedAt).map {
            Pair(it.data?.attributes, it.data?.updatedAt)
        }
    }

    /**
     * flatMap with Single.just gives the same result here as the map used by getTinList.
     */
    override fun getPlanList(updatedAt: String): Single<Pair<List<GetMasterPlanResponse>?, String?>> {
        return serverApi.getPlanList(updatedAt).flatMap {
            Single.just(Pair(it.data?.attributes, it.data?.updatedAt))
        }
    }

    /**
     * leadId is sent as a String along with the reason, and the response body is ignored.
     */
    override fun markTakenLeadAvailable(leadId: Long, reason: String): Completable {
        return serverApi.markTakenLeadAvailable(leadId.toString(), reason).ignoreElement()
    }

    /**
     * Lenient like getTakenLeadRequests: null data gives an empty list, and entries without
     * attributes are skipped.
     */
    override fun getAvailableLeads(): Single<List<AvailableLead>> {
        return serverApi.getAvailableLeads().flatMap {
            val result = mutableListOf<AvailableLead>()
            it.data?.forEach {
                it.attributes?.let {
                    result.add(objectConverterUsecase.toAvailableLead(it))
                }
            }
            Single.just(result)
        }
    }

    /**
     * Only converts the response into a Credential. Nothing is stored here, and a body without
     * attributes fails with a bare Throwable.
     */
    override fun login(
        npk: String,
        pswd: String
    ): Single<Credential> {
        return serverApi.login(
            LoginRequest(
                npk,
                pswd
            )
        ).flatMap {
            it.data?.attributes?.let {
                Single.just(objectConverterUsecase.toCredential(it))
            } ?: Single.error(Throwable())
        }
    }

    override fun createAgent(
        avatarFilePath: String,
        cityIds: List<Long>,
        benefitIds: List<Long>
    ): Completable {
        // The file is not read here; asRequestBody streams it from disk only when the request body
        // is written, so an unreadable path fails at send time.
        val file = File(avatarFilePath)
        // The MIME type serves two purposes: it supplies the extension appended to the filename
        // when one is missing, and it sets the part's media type. toMediaTypeOrNull returns null
        // for a string it cannot parse, leaving the part without a content type.
        val extension = FileUtil.getMimeTypeOfFile(avatarFilePath)
        val filename = FileUtil.addExtensionIfMissing(file.name, extension)
        val filenameBody =
            file.asRequestBody(extension.toMediaTypeOrNull())
        val filenameBodyPart =
            MultipartBody.Part.createFormData("avatar", filename, filenameBody)

        return serverApi.createAgent(filenameBodyPart, cityIds, benefitIds).ignoreElement()
    }

    override fun getPhoneCountryCodes(updatedAt: String): Single<Pair<List<GetMasterPhoneCountryCodeResponse>?, String?>> {
        return serverApi.getPhoneCountryCodes(updatedAt).map {
            Pair(it.data?.attributes, it.data?.updatedAt)
        }
    }

    override fun getBankCodes(updatedAt: String): Single<Pair<List<GetMasterBankCodeResponse>?, String?>> {
        return serverApi.getBankCodes(updatedAt).map {
            Pair(it.data?.attributes, it.data?.updatedAt)
        }
    }

    override fun getLeadBirthdays(): Single<List<GetLeadBirthdayResponse>> {
        // data itself is the list, so a null data fails the Single through `!!`.
        return serverApi.getLeadBirthdays().map { it.data!! }
    }

    override fun getNotifications(
        page: Int,
        size: Int,
        categoryCode: String?
    ): Single<Pair<List<NotificationShort>, PaginationInfo>> {
        // page and size are sent as strings. The second argument is always an empty string, and
        // categoryCode may be null.
        return serverApi.getNotifications(
            page.toString(),
            "",
            size.toString(),
            categoryCode
        ).flatMap { response ->
            val data = response.data?.map {
                // Entries without attributes are converted from an empty
                // GetNotificationListResponse rather than dropped, so the list length matches the
                // server's entry count.
                objectConverterUsecase.toNotificationShort(it.attributes ?: GetNotificationListResponse())
            } ?: listOf()

            var pagination = PaginationInfo()
            val meta = response.meta

            if (meta != null) {
                val metaJson = Gson().toJsonTree(meta).asJsonObject
                val rawMeta = Gson().fromJson(metaJson, MetaResponse::class.java)
                pagination =
                    objectConverterUsecase.toPaginationInfo(rawMeta.pagination ?: MetaResponse.Pagination())
            }

            Single.just(Pair(data, pagination))
        }
    }

    override fun reassignLead(
        leadId: Long,
        request: AssignFindLeadToOtherAgentRequest
    ): Completable {
        // Unlike the other lead calls, leadId is passed as a Long, and the server's Completable is
        // returned unchanged.
        return serverApi.assignLeadToOtherAgent(leadId, request)
    }

    override fun getAgentDetail(): Single<Agent> {
        return serverApi.getAgentDetail().flatMap { response ->
            response.data?.attributes?.let {
                // The response id is passed to the converter together with the attributes; a
                // missing id becomes an empty string, while missing attributes fail the call.
                Single.just(
                    objectConverterUsecase.toAgent(
                        it,
                        response.data?.id ?: ""
                    )
                )
            } ?: Single.error(Throwable())
        }
    }

    override fun getTakenLeadCount(): Single<TakenLeadCount> {
        // Missing data or attributes gives Single.error with a bare Throwable.
        return serverApi.getTakenLeadCount().flatMap {
            it.data?.attributes?.let {
                Single.just(objectConverterUsecase.toTakenLeadCount(it))
            } ?: Single.error(Throwable())
        }
    }
}
