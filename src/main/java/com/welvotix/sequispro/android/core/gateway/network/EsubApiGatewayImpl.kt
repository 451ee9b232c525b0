/*
 * Turns each e-submission operation into an EsubApi call and reshapes the response for callers.
 * File uploads and upload-URL requests are first built from a local path, using FileUtil to detect
 * the MIME type and fix the file name. Read calls unwrap the response's data.attributes with
 * non-null assertions, so a missing payload makes the returned Single fail. The list call also
 * rebuilds pagination from an untyped meta field. Update and delete calls go straight through as
 * Completables, and no state is kept between calls.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.entity.UploadAssetResult
import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.server.contract.FinalizeEsubRequest
import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlRequest
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaUploadUrlResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAgentReportRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubAssetList
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubBeneficiariesRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubDirectInvestmentRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubInsuredRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPayerRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubPolicyHolderRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWInsuranceRequest
import com.welvotix.sequispro.android.core.server.contract.UpdateEsubUWMedicalRequest
import com.welvotix.sequispro.android.core.server.contract.ValidateEsubResponse
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.util.FileUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * objectConverter is used only by getEsubList, to turn the server's pagination into the app's
 * PaginationInfo.
 */
internal class EsubApiGatewayImpl(
    private val api: EsubApi,
    private val objectConverter: ObjectConverterUsecase
) : EsubApiGateway {


    /**
     * Sends the file as a multipart part named "image" and the note as a text part named "note".
     * The file is not read here; OkHttp reads its contents only when it writes the request body.
     */
    override fun uploadEsubAsset(filePath: String, note: String): Single<UploadAssetResult> {
        val file = File(filePath)
        val fileMimeType = FileUtil.getMimeTypeOfFile(filePath)
        // The part name, not the path on disk, is what gets any added extension, and the extension
        // is chosen from the MIME type detected just above.
        val fileName = FileUtil.addExtensionIfMissing(file.name, fileMimeType)
        val requestBody = file.asRequestBody(fileMimeType.toMediaType())
        val partFile = MultipartBody.Part.createFormData("image", fileName, requestBody)
        val partNote = MultipartBody.Part.createFormData("note", note)

        // A response without data or attributes does not fail here: the null id and imageUrl are
        // passed on inside UploadAssetResult.
        return api.uploadEsubAsset(partFile, partNote).map { response ->
            UploadAssetResult(response.data?.id, response.data?.attributes?.imageUrl)
        }
    }

    /**
     * This and the other update methods forward the request body unchanged, so the caller must
     * have filled in every field the server expects.
     */
    override fun updateEsubUwMedical(applyNumber: String, updateEsubUWMedicalRequest: UpdateEsubUWMedicalRequest): Completable =
        api.updateEsubUWMedical(applyNumber, updateEsubUWMedicalRequest)

    override fun updateEsubDirectInvestment(
        applyNumber: String,
        updateEsubDirectInvestmentRequest: UpdateEsubDirectInvestmentRequest
    ): Completable =
        api.updateEsubDirectInvestment(applyNumber, updateEsubDirectInvestmentRequest)

    override fun updateEsubAssets(applyNumber: String, updateEsubAssetList: UpdateEsubAssetList): Completable =
        api.updateEsubAssets(applyNumber, updateEsubAssetList)

    override fun updateEsubPolicyHolder(applyNumber: String, updateEsubPolicyHolderRequest: UpdateEsubPolicyHolderRequest): Completable =
        api.updateEsubPolicyHolder(applyNumber, updateEsubPolicyHolderRequest)

    /**
     * The result pairs the list with its pagination. A null data array gives an empty list,
     * entries whose attributes are null are dropped, and a null meta gives a default
     * PaginationInfo().
     */
    override fun getEsubList(page: String, keyword: String, items: String, status: String): Single<Pair<List<GetEsubListResponse>, PaginationInfo>> {
        return api.getEsubList(page, keyword, items, status).map { response ->
            val apiEsubList = response.data?.mapNotNull { it.attributes } ?: emptyList()
            var appPaginationInfo = PaginationInfo()
            if (response.meta != null) {
                // meta arrives untyped, so it is re-parsed through Gson to read the pagination
                val jsonTree = Gson().toJsonTree(response.meta)
                // asJsonObject throws if meta did not serialize to a JSON object, and the throw in
                // map makes the Single emit an error.
                val jsonObject = jsonTree.asJsonObject
                val meta = Gson().fromJson(jsonObject, MetaResponse::class.java)
                // If meta has no pagination key, a default Pagination is converted instead, so
                // callers still get a PaginationInfo.
                val apiPaginationInfo = meta.pagination ?: MetaResponse.Pagination()
                appPaginationInfo = objectConverter.toPaginationInfo(apiPaginationInfo)
            }
            Pair(apiEsubList, appPaginationInfo)
        }
    }

    override fun updateEsubPayer(applyNumber: String, updateEsubPayerRequest: UpdateEsubPayerRequest): Completable =
        api.updateEsubPayer(applyNumber, updateEsubPayerRequest)

    /**
     * Only the file's metadata is sent here: its name and MIME type, with the document type fixed
     * in code. The file contents are not read or uploaded by this call.
     */
    override fun createEsubAssetMediaUploadUrl(applyNumber: String, filePath: String): Single<GetEsubAssetMediaUploadUrlResponse> {
        val file = File(filePath)
        val documentType = "paydi"
        val fileMimeType = FileUtil.getMimeTypeOfFile(filePath)
        val fileName = FileUtil.addExtensionIfMissing(file.name, fileMimeType)
        val request = GetEsubAssetMediaUploadUrlRequest(documentType, fileName, fileMimeType)
        // When data or attributes is null, the assertion throws inside map, and RxJava turns that
        // into an error on the returned Single.
        return api.createEsubAssetMediaUploadUrl(applyNumber, request).map { it.data?.attributes!! }
    }

    override fun updateEsubAgentReport(
        applyNumber: String,
        updateEsubAgentReportRequest: UpdateEsubAgentReportRequest
    ): Completable =
        api.updateEsubAgentReport(applyNumber, updateEsubAgentReportRequest)

    /**
     * Same unwrapping as the other read calls: the Single fails when data or attributes is null.
     */
    override fun getEsub(applyNumber: String): Single<GetEsubDetailResponse> =
        api.getEsubDetail(applyNumber).map { it.data?.attributes!! }

    override fun updateEsubUwInsurance(
        applyNumber: String,
        updateEsubUWInsuranceRequest: UpdateEsubUWInsuranceRequest
    ): Completable =
        api.updateEsubUWInsurance(applyNumber, updateEsubUWInsuranceRequest)

    override fun updateEsubInsured(applyNumber: String, updateEsubInsuredRequest: UpdateEsubInsuredRequest): Completable =
        api.updateEsubInsured(applyNumber, updateEsubInsuredRequest)

    override fun finalizeEsub(applyNumber: String, request: FinalizeEsubRequest): Completable =
        api.finalizeEsub(applyNumber, request)

    override fun deleteEsub(applyNumber: String): Completable =
        api.deleteEsub(applyNumber)

    override fun verifyEsubAssetMedia(applyNumber: String, mediaId: String): Completable =
        api.verifyEsubAssetMedia(applyNumber, mediaId)

    /**
     * The return type comes from EsubApi unchanged; no unwrapping is applied, unlike the other
     * reads.
     */
    override fun getEsubAssets(applyNumber: String) =
        api.getEsubAssets(applyNumber)

    override fun getEsubStatus(applyNumber: String): Single<GetEsubStatusResponse> =
        api.getEsubStatus(applyNumber).map { it.data?.attributes!! }

    override fun validateEsub(applyNumber: String): Single<ValidateEsubResponse> =
        api.validateEsub(applyNumber).map { it.data?.attributes!! }

    override fun getEsubAssetMedias(applyNumber: String): Single<List<GetEsubAssetMediaResponse>> {
        // Here only the list itself must be non-null. Entries whose attributes are null are
        // skipped instead of failing the call.
        return api.getEsubAssetMedias(applyNumber).map { response -> response.data!!.mapNotNull { it.attributes } }
    }

    override fun getEsubErrors(applyNumber: String): Single<List<GetEsubErrorResponse>> {
        // Same rule as getEsubAssetMedias: a null data list errors the Single, while null
        // attributes just drop that entry.
        return api.getEsubErrors(applyNumber).map { it.data!!.mapNotNull { item -> item.attributes } }
    }

    override fun updateEsubBeneficiaries(
        applyNumber: String,
        updateEsubBeneficiariesRequest: UpdateEsubBeneficiariesRequest
    ): Completable =
        api.updateEsubBeneficiaries(applyNumber, updateEsubBeneficiariesRequest)

    /**
     * Unwraps underwriting detail the same way as getEsub; a missing payload becomes an error on
     * the Single.
     */
    override fun getEsubUWDetail(applyNumber: String): Single<GetEsubUWDetailResponse> =
        api.getEsubUWDetail(applyNumber).map { it.data?.attributes!! }

    override fun getEsubPremiumInfo(applyNumber: String): Single<GetEsubPremiumInfoResponse> {
        return api.getEsubPremiumInfo(applyNumber).map { it.data?.attributes!! }
    }

    override fun getEsubAgentReportDetail(applyNumber: String): Single<GetEsubAgentReportDetailResponse> =
        api.getEsubAgentReportDetail(applyNumber).map { it.data?.attributes!! }
}
