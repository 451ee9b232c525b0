/*
 * Adapts EFLKApi to the EFLKApiGateway contract. Each read maps the API response, or every item of
 * a list response, through ObjectConverterUsecase into the model the gateway returns. Most writes
 * build a request object or multipart parts and hand back the API's Completable as is. Nullable
 * text arguments are mostly sent as empty strings. The two paged list reads pair their converted
 * items with pagination rebuilt from an untyped meta block. Only the two injected collaborators
 * are held, so methods share no state and can be called in any order.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.server.contract.CreateEFLKRequest
import com.welvotix.sequispro.android.core.server.contract.ERecruitmentRegistrationRequest
import com.welvotix.sequispro.android.core.server.contract.IsFormDuplicateRequest
import com.welvotix.sequispro.android.core.server.contract.MetaResponseInt
import com.welvotix.sequispro.android.core.server.contract.RegistrationCancelRequest
import com.welvotix.sequispro.android.core.server.contract.RegistrationResendRequest
import com.welvotix.sequispro.android.core.server.contract.SaveEFLKRequest
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.util.FileUtil
import io.reactivex.rxjava3.core.Completable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class EFLKApiGatewayImpl(
    private val api: EFLKApi,
    private val converter: ObjectConverterUsecase
) : EFLKApiGateway {

    override fun getContactTypes() =
        api.getContactTypes().map { it.map { responseItem -> converter.toMasterContact(responseItem) } }

    /**
     * The two fixed numbers are sent as strings. A response whose data is null gives an empty list
     * instead of an error.
     */
    override fun getTakens() =
        api.getTakens(1.toString(), 3.toString()).map {
            (it.data ?: emptyList()).map { responseItem -> converter.toERecruitmentTaken(responseItem) }
        }

    /**
     * The API takes formId first and fileId second, as a string, which is the reverse of this
     * method's parameter order.
     */
    override fun deleteFile(fileId: Long, formId: String): Completable {
        return api.deleteFile(formId, fileId.toString())
    }

    override fun getProvinces() =
        api.getProvinces().map { it.map { responseItem -> converter.toEFLKMasterProvince(responseItem) } }

    /**
     * Builds a two-part multipart upload from a file on local disk.
     */
    override fun uploadFiles(formId: String, fileType: String, filePath: String?): Completable {
        val file = File(filePath)
        // The MIME type comes from the file path and is used twice: to fix up the sent file name
        // and to type the request body.
        val mimeType = FileUtil.getMimeTypeOfFile(file.path)
        val fileName = FileUtil.addExtensionIfMissing(file.name, mimeType)
        // OkHttp's toMediaType throws IllegalArgumentException if the MIME string cannot be
        // parsed, so a bad type fails here before any request is made.
        val requestBody = file.asRequestBody(mimeType.toMediaType())
        // The file part is sent under the field name "file", carrying the adjusted name. A second
        // plain text field, "file_type", carries the caller's type.
        val filePart = MultipartBody.Part.createFormData("file", fileName, requestBody)
        val fileTypePart = MultipartBody.Part.createFormData("file_type", fileType)
        return api.uploadFiles(formId, filePart, fileTypePart)
    }

    /**
     * A null birthDate, birthPlace or gender becomes an empty string, but yearsOfExperience stays
     * nullable. Of the response, only formId is emitted.
     */
    override fun createRegistration(
        birthDate: String?,
        birthPlace: String?,
        email: String,
        fullName: String,
        gender: String?,
        ktp: String,
        npkLeader: String,
        npkRecruiter: String,
        phoneNumber: String,
        whatsapp: String,
        yearsOfExperience: Int?
    ) = api.createRegistration(
        CreateEFLKRequest(
            birthDate.orEmpty(),
            birthPlace.orEmpty(),
            email,
            fullName,
            gender.orEmpty(),
            ktp,
            npkLeader,
            npkRecruiter,
            phoneNumber,
            whatsapp,
            yearsOfExperience
        )
    ).map { it.formId }

    override fun getMaritals() =
        api.getMaritals().map { it.map { responseItem -> converter.toMasterMarital(responseItem) } }

    override fun getOthers(formId: String) =
        api.getOthers(formId).map { converter.toOther(it) }

    override fun getEflkList(keyword: String, status: Long, page: Int) =
        // 10 items per page
        api.getEflkList(keyword, status, page, 10).map { response ->
            val items = response.data?.map { item -> converter.toMyEFLKList(item) } ?: emptyList()
            // This empty Pagination is the fallback, so the pair always holds a non-null
            // pagination even when meta or its pagination is missing.
            var pagination = MetaResponseInt.Pagination()
            val meta = response.meta
            // The meta is turned into a Gson JSON tree and read back as MetaResponseInt, so fields
            // that class does not declare are dropped. asJsonObject throws IllegalStateException
            // if the meta does not serialise to a JSON object.
            if (meta != null) {
                // The meta block arrives untyped, so it is reparsed into MetaResponseInt
                val parsedPagination = Gson()
                    .fromJson(Gson().toJsonTree(meta).asJsonObject, MetaResponseInt::class.java).pagination
                if (parsedPagination != null) {
                    pagination = parsedPagination
                }
            }
            // The converted items come first and the pagination second. With null data and no
            // meta, the result is an empty list and a default Pagination.
            Pair(items, pagination)
        }

    override fun getGeneralInfo(formId: String) =
        api.getGeneralInfo(formId).map { converter.toGeneralInfo(it) }

    override fun getEducations() =
        api.getEducations().map { list -> list.map { converter.toMasterEducation(it) } }

    override fun getWorks(formId: String) =
        api.getWorks(formId).map { list -> list.map { itemResponse -> converter.toWork(itemResponse) } }

    /**
     * Action and comment go as multipart form fields, not as a JSON body. A null action is sent as
     * an empty "action" field.
     */
    override fun submitApproval(formId: String, action: String?, comment: String): Completable {
        val actionPart = MultipartBody.Part.createFormData("action", action.orEmpty())
        val commentPart = MultipartBody.Part.createFormData("comment", comment)
        return api.submitApproval(formId, actionPart, commentPart)
    }

    override fun saveEflk(formId: String, saveEFLKRequest: SaveEFLKRequest): Completable {
        return api.saveForm(formId, saveEFLKRequest)
    }

    override fun register(
        branchId: Long,
        channelId: Long,
        email: String?,
        fullName: String,
        phoneNumber: String,
        whatsapp: String?
    ): Completable {
        // The arguments follow the request constructor's order, with channelId after fullName and
        // a fixed empty string in sixth place. A null email or whatsapp becomes an empty string.
        val request = ERecruitmentRegistrationRequest(branchId, email.orEmpty(), fullName, channelId, phoneNumber, "", whatsapp.orEmpty())
        return api.register(request)
    }

    override fun resendRegistration(registrationId: String?): Completable {
        // A null registrationId is sent as an empty string in the request body.
        return api.resendRegistration(RegistrationResendRequest(registrationId.orEmpty()))
    }

    override fun getAddresses(formId: String) =
        api.getAddresses(formId).map { list -> list.map { itemResponse -> converter.toAddress(itemResponse) } }

    override fun getFamilies(formId: String) =
        api.getFamilies(formId).map { list -> list.map { itemResponse -> converter.toFamily(itemResponse) } }

    override fun getPositionStatus(formId: String) =
        api.getPositionStatus(formId).map { converter.toPositionStatus(it) }

    override fun cancel(registrationId: String?, comment: String): Completable {
        // Unlike resendRegistration, the registrationId is passed on as is, even when null. Only
        // the comment goes into the request body.
        return api.cancel(registrationId, RegistrationCancelRequest(comment))
    }

    override fun getHistoryLogs(formId: String) =
        api.getHistoryLogs(formId).map { list -> list.map { itemResponse -> converter.toHistory(itemResponse) } }

    override fun getBanks(formId: String) =
        api.getBanks(formId).map { list -> list.map { itemResponse -> converter.toBank(itemResponse) } }

    override fun getAgencyExperiences() =
        api.getAgencyExperiences().map { list -> list.map { itemResponse -> converter.toAgencyExperience(itemResponse) } }

    override fun getRecruiters() =
        api.getRecruiters().map { list -> list.map { itemResponse -> converter.toMyRecruiter(itemResponse) } }

    /**
     * generateFlk and generatePkd both map their response with toGeneratePKDFLK, so they produce
     * the same model type.
     */
    override fun generateFlk(formId: String) =
        api.generateFlk(formId).map { converter.toGeneratePKDFLK(it) }

    override fun getContacts(formId: String) =
        api.getContacts(formId).map { it.map { itemResponse -> converter.toContact(itemResponse) } }

    override fun getIdentities(formId: String) =
        api.getIdentities(formId).map { list -> list.map { itemResponse -> converter.toIdentity(itemResponse) } }

    override fun getBranches(id: Long) =
        api.getBranches(id).map { list -> list.map { itemResponse -> converter.toMyBranch(itemResponse) } }

    /**
     * getLeader maps a single response object, not a list, unlike getBranches above, which takes
     * the same kind of Long id.
     */
    override fun getLeader(id: Long) =
        api.getLeader(id).map { converter.toMyLeader(it) }

    override fun generatePkd(formId: String) =
        api.generatePkd(formId).map { converter.toGeneratePKDFLK(it) }

    /**
     * This follows the same steps as getEflkList but converts each item with toMyTeamEFLKList.
     */
    override fun getTeamList(keyword: String, status: Long, page: Int) =
        // 10 items per page
        api.getTeamList(keyword, status, page, 10).map { response ->
            val items = response.data?.map { item -> converter.toMyTeamEFLKList(item) } ?: emptyList()
            // As in getEflkList, the default Pagination is kept whenever meta or its pagination is
            // absent.
            var pagination = MetaResponseInt.Pagination()
            val meta = response.meta
            // The untyped meta goes through the same Gson round trip, with the same
            // IllegalStateException if it is not a JSON object.
            if (meta != null) {
                // The meta block arrives untyped, so it is reparsed into MetaResponseInt
                val parsedPagination = Gson()
                    .fromJson(Gson().toJsonTree(meta).asJsonObject, MetaResponseInt::class.java).pagination
                if (parsedPagination != null) {
                    pagination = parsedPagination
                }
            }
            // Items first, pagination second, matching getEflkList so callers can handle both
            // lists the same way.
            Pair(items, pagination)
        }

    override fun getReligions() =
        api.getReligions().map { list -> list.map { itemResponse -> converter.toMasterReligion(itemResponse) } }

    /**
     * Only the duplicate flag from the response is emitted; a response without it fails.
     */
    override fun checkDuplicate(birthDate: String?, fullName: String, ktp: String?) =
        api.checkDuplicate(IsFormDuplicateRequest(birthDate, fullName, ktp)).map { it.duplicate!! }

    override fun getIdentityTypes() =
        api.getIdentityTypes().map { list -> list.map { itemResponse -> converter.toMasterIdentity(itemResponse) } }

    override fun getMasterBanks() =
        api.getMasterBanks().map { list -> list.map { itemResponse -> converter.toMasterBank(itemResponse) } }

    override fun getAddressTypes() =
        api.getAddressTypes().map { list -> list.map { itemResponse -> converter.toMasterAddressType(itemResponse) } }

    override fun getFamilyRelations() =
        api.getFamilyRelations().map { list ->
            list.map { itemResponse -> converter.toMasterFamilyRelation(itemResponse) }
        }

    override fun getFiles(formId: String) =
        api.getFiles(formId).map { list -> list.map { itemResponse -> converter.toFile(itemResponse) } }

    override fun getChannels() =
        api.getChannels().map { list -> list.map { itemResponse -> converter.toMasterChannel(itemResponse) } }

    /**
     * Like deleteFile, the API gets formId first and fileId as a string, reversing the parameter
     * order.
     */
    override fun getFileDetail(fileId: Long, formId: String) =
        api.getFileDetail(formId, fileId.toString()).map { converter.toFileDetail(it) }

    /**
     * Both ids are passed to the API as strings in the order provinceId, cityId, and each city
     * item is converted one by one.
     */
    override fun getCities(provinceId: String, cityId: String) =
        api.getCities(provinceId, cityId).map { it.map { responseItem -> converter.toMasterCity(responseItem) } }

}
