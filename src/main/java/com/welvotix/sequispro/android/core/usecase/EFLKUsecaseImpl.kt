package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Each method forwards to one EFLKApiGateway call and adds no caching or retries. The gateway
 * method called is not always the one the usecase name suggests, so follow the call.
 */
class EFLKUsecaseImpl(
    private val apiGateway: EFLKApiGateway,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val remoteConfigUsecase: RemoteConfigUsecase
) : EFLKUsecase {

    override fun cancelEflk(count: Long, formId: String): Completable =
        apiGateway.updateEflkStatus(count, formId)

    override fun updateEflkStatus(
        formId: String,
        fileType: String,
        filePath: String?
    ): Completable =
        apiGateway.submitEflk(formId, fileType, filePath)


    override fun createEflkForm(
        code: String?,
        citizen: String?,
        email: String,
        fullName: String,
        id: String?,
        ktp: String,
        npkLeader: String,
        npkRecruiter: String,
        phoneNumber: String,
        whatsapp: String,
        occupation: Int?
    ) =
        apiGateway.createEflk(code, citizen, email, fullName, id, ktp,
            npkLeader, npkRecruiter, phoneNumber,
            whatsapp, occupation)


    override fun getEflkByPage(
        keyword: String,
        type: Long,
        page: Int
    ) = apiGateway.getEflkPage(keyword, type, page)


    override fun getEflkByNumber(formId: String) =
        apiGateway.getEflkByNumber(formId)


    override fun deleteEflk(id: String?): Completable =
        apiGateway.cancelEflk(id)


    override fun getEflkDetail(formId: String) =
        apiGateway.getEflkDocument(formId)


    override fun getEflkPdf(formId: String) =
        apiGateway.getEflkStatus(formId)


    override fun getEflkSummary(formId: String) =
        apiGateway.getEflkFormData(formId)

    override fun saveEflkNote(
        id: String?,
        comment: String
    ): Completable =
        apiGateway.reviseEflk(id, comment)


    override fun getEflkHistory(formId: String) =
        apiGateway.getEflkAttachments(formId)


    override fun getEflkStatus(formId: String) =
        apiGateway.getEflkPdf(formId)


    /**
     * Differs from submitEflkForm only in the flag given to toSaveEFLKRequest: "S" here, "D"
     * there. Both go through the same saveEflk call.
     */
    override fun saveEflkForm(eflkForm: EFLKForm): Completable =
        eflkForm.formId.let {
            apiGateway.saveEflk(
                it, objectConverterUsecase.toSaveEFLKRequest(eflkForm, "S")
            )
        }


    /**
     * Shares confirmEflk with cancelEflkRequest, which passes "A" and an empty comment instead.
     */
    override fun attachEflkFile(formId: String, comment: String): Completable =
        apiGateway.confirmEflk(formId, "S", comment)


    override fun getEflkAttachments(formId: String) =
        apiGateway.getEflkCities(formId)


    override fun getEflkRemarks(formId: String) =
        apiGateway.getEflkBranches(formId)


    override fun getEflkApprover(formId: String) =
        apiGateway.getEflkPlans(formId)


    override fun getEflkCount(id: Long) =
        apiGateway.getEflkLead(id)


    override fun getEflkById(id: Long) =
        apiGateway.getEflkLeadDetail(id)


    override fun getEflkByRef(formId: String) =
        apiGateway.searchEflk(formId)


    override fun getMyTeam(
        keyword: String,
        type: Long,
        page: Int
    ) = apiGateway.searchEflkPage(keyword, type, page)


    /**
     * All nine requests run, and the form is built only if every one succeeds. The first error
     * fails the whole Single and disposes the rest. Results reach EFLKForm by position after
     * formId, so reordering the sources moves data into other fields. Nine is the largest
     * fixed-arity Single.zip overload in RxJava 3, so more sources need the Iterable form.
     */
    override fun getEflkBranch(formId: String) =
        Single.zip(
            apiGateway.deleteEflk(formId),
            apiGateway.getEflkPlans(formId),
            apiGateway.getEflkBranches(formId),
            apiGateway.getEflkStatus(formId),
            apiGateway.getEflkDocument(formId),
            apiGateway.getEflkPdf(formId),
            apiGateway.getEflkByNumber(formId),
            apiGateway.getEflkById(formId),
            apiGateway.getEflkBanks(formId)
        ) { generalInfo, listIdentity, listContact, listFamily, listAddress, listBank, listWorkHistory, other, listAttachment ->
            EFLKForm(formId, generalInfo, listIdentity, listContact, listFamily, listAddress, listBank, listWorkHistory, other, listAttachment)
        }


    override fun checkEflkDuplicate(
        id: String?,
        fullName: String,
        name: String?
    ) = apiGateway.getEflkHistory(id, fullName, name)


    override fun submitEflkForm(eflkForm: EFLKForm): Completable =
        eflkForm.formId.let {
            apiGateway.saveEflk(
                it, objectConverterUsecase.toSaveEFLKRequest(eflkForm, "D")
            )
        }


    override fun cancelEflkRequest(formId: String): Completable =
        apiGateway.confirmEflk(formId, "A", "")


    /**
     * Same gateway call as the last source of getEFLKIndex.
     */
    override fun getEflkAgent(formId: String) =
        apiGateway.getEflkBanks(formId)


    override fun getEflkByOwner(id: Long, formId: String) =
        apiGateway.getEflkRevision(id, formId)

}
