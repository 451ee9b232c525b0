/*
 * Wraps EFLKApiGateway for the EFLK form workflow, mostly by forwarding each method's arguments
 * unchanged to one gateway call and returning its Single or Completable. The gateway call a method
 * uses is set by the code, not by the method's name. saveEflkForm and submitEflkForm convert an
 * EFLKForm through objectConverterUsecase with the code "S" or "D" before calling saveEflk.
 * attachEflkFile and cancelEflkRequest share submitApproval with different fixed arguments.
 * getEflkBranch runs nine reads in parallel and assembles one EFLKForm from them.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class EFLKUsecaseImpl(
    private val apiGateway: EFLKApiGateway,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val remoteConfigUsecase: RemoteConfigUsecase
) : EFLKUsecase {

    /**
     * Forwards count and formId to deleteFile and completes when that call completes.
     */
    override fun cancelEflk(count: Long, formId: String): Completable =
        apiGateway.deleteFile(count, formId)

    /**
     * filePath may be null and is passed to uploadFiles as is.
     */
    override fun updateEflkStatus(
        formId: String,
        fileType: String,
        filePath: String?
    ): Completable =
        apiGateway.uploadFiles(formId, fileType, filePath)


    /**
     * All eleven arguments are passed positionally to createRegistration. Several are plain
     * Strings, so a swapped order would still compile and would send the wrong fields.
     */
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
        apiGateway.createRegistration(code, citizen, email, fullName, id, ktp,
            npkLeader, npkRecruiter, phoneNumber,
            whatsapp, occupation)


    /**
     * Forwards keyword, type and page to getEflkList; getMyTeam takes the same three arguments but
     * calls getTeamList.
     */
    override fun getEflkByPage(
        keyword: String,
        type: Long,
        page: Int
    ) = apiGateway.getEflkList(keyword, type, page)


    override fun getEflkByNumber(formId: String) =
        apiGateway.getWorks(formId)


    /**
     * Sends the nullable id to resendRegistration.
     */
    override fun deleteEflk(id: String?): Completable =
        apiGateway.resendRegistration(id)


    override fun getEflkDetail(formId: String) =
        apiGateway.getAddresses(formId)


    override fun getEflkPdf(formId: String) =
        apiGateway.getFamilies(formId)


    override fun getEflkSummary(formId: String) =
        apiGateway.getPositionStatus(formId)

    /**
     * Sends the nullable id and the comment to the gateway's cancel call.
     */
    override fun saveEflkNote(
        id: String?,
        comment: String
    ): Completable =
        apiGateway.cancel(id, comment)


    override fun getEflkHistory(formId: String) =
        apiGateway.getHistoryLogs(formId)


    override fun getEflkStatus(formId: String) =
        apiGateway.getBanks(formId)


    /**
     * The form's own formId keys the saveEflk call. "S" is the only difference from
     * submitEflkForm, which sends the same converted request with "D".
     */
    override fun saveEflkForm(eflkForm: EFLKForm): Completable =
        eflkForm.formId.let {
            apiGateway.saveEflk(
                it, objectConverterUsecase.toSaveEFLKRequest(eflkForm, "S")
            )
        }


    /**
     * Shares submitApproval with cancelEflkRequest, which passes "A" and an empty comment instead.
     */
    override fun attachEflkFile(formId: String, comment: String): Completable =
        apiGateway.submitApproval(formId, "S", comment)


    override fun getEflkAttachments(formId: String) =
        apiGateway.generateFlk(formId)


    override fun getEflkRemarks(formId: String) =
        apiGateway.getContacts(formId)


    override fun getEflkApprover(formId: String) =
        apiGateway.getIdentities(formId)


    override fun getEflkCount(id: Long) =
        apiGateway.getLeader(id)


    override fun getEflkById(id: Long) =
        apiGateway.getBranches(id)


    override fun getEflkByRef(formId: String) =
        apiGateway.generatePkd(formId)


    override fun getMyTeam(
        keyword: String,
        type: Long,
        page: Int
    ) = apiGateway.getTeamList(keyword, type, page)


    /**
     * Single.zip subscribes to all nine reads and emits only after each one succeeds; if any read
     * fails, the whole result fails and the other results are dropped. Lambda parameters follow
     * source order, so adding a source means changing the zip arguments, the lambda and the
     * EFLKForm constructor together. Nine is the largest fixed-arity zip overload, so a tenth
     * source would need the Iterable form.
     */
    override fun getEflkBranch(formId: String) =
        Single.zip(
            apiGateway.getGeneralInfo(formId),
            apiGateway.getIdentities(formId),
            apiGateway.getContacts(formId),
            apiGateway.getFamilies(formId),
            apiGateway.getAddresses(formId),
            apiGateway.getBanks(formId),
            apiGateway.getWorks(formId),
            apiGateway.getOthers(formId),
            apiGateway.getFiles(formId)
        ) { generalInfo, listIdentity, listContact, listFamily, listAddress, listBank, listWorkHistory, other, listAttachment ->
            EFLKForm(formId, generalInfo, listIdentity, listContact, listFamily, listAddress, listBank, listWorkHistory, other, listAttachment)
        }


    /**
     * Forwards id, fullName and name unchanged to checkDuplicate.
     */
    override fun checkEflkDuplicate(
        id: String?,
        fullName: String,
        name: String?
    ) = apiGateway.checkDuplicate(id, fullName, name)


    /**
     * Uses the same conversion and saveEflk call as saveEflkForm, but with the code "D".
     */
    override fun submitEflkForm(eflkForm: EFLKForm): Completable =
        eflkForm.formId.let {
            apiGateway.saveEflk(
                it, objectConverterUsecase.toSaveEFLKRequest(eflkForm, "D")
            )
        }


    /**
     * Calls submitApproval with "A" and an empty comment.
     */
    override fun cancelEflkRequest(formId: String): Completable =
        apiGateway.submitApproval(formId, "A", "")


    override fun getEflkAgent(formId: String) =
        apiGateway.getFiles(formId)


    /**
     * Passes the numeric id and formId to getFileDetail.
     */
    override fun getEflkByOwner(id: Long, formId: String) =
        apiGateway.getFileDetail(id, formId)

}
