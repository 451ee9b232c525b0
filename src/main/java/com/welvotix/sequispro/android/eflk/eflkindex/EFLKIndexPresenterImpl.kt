/*
 * Runs the EFLK index screen's actions as RxJava chains that call use cases on the io scheduler
 * and deliver results on the main thread. Each chain shows loading on subscribe, dismisses it in
 * doFinally, routes most failures to handleError, and is added to the shared CompositeDisposable.
 * Saving and submitting first pass the form through uploadNpwpIfNeeded and then filterIdentities.
 * After a submit or a load, showForm rebuilds the section items, the status banner and the footer
 * buttons from the form, its position status, the owner type and the agent.
 */
package com.welvotix.sequispro.android.eflk.eflkindex

import android.view.View

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.EFLKUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.eflk.usecase.EFLKFormUsecase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException

/**
 * The view is the concrete activity, so showForm reaches into its binding directly. The
 * CompositeDisposable is passed in, so clearing it, and with it any pending chain, is left to its
 * creator.
 */
class EFLKIndexPresenterImpl(
    private val eflkIndexView: EFLKIndexActivity,
    private val eflkUsecase: EFLKUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val formUsecase: EFLKFormUsecase,
    private val agentUsecase: AgentUsecase,
    private val disposable: CompositeDisposable
) : EFLKIndexPresenter {
    /**
     * Every success and error callback touches views, so results are observed here while the work
     * itself subscribes on the io pool.
     */
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * Returns true whenever generalInfo.isNpwp is false. When it is true, the result is true only
     * if there is an identity of type 26, gender is "F", maritalId is not in the listed codes, and
     * an identity of type 27 also exists. Example: isNpwp true, a type-26 entry, gender "F",
     * maritalId "M6" and a type-27 entry gives true; the same form with maritalId "M1" gives
     * false.
     */
    override fun isEditable(eflkForm: EFLKForm): Boolean {
        val isNpwp = eflkForm.generalInfo.isNpwp
        val hasFamily = eflkForm.listIdentity.any { it.type == 26L }
        val hasHeir = eflkForm.listIdentity.any { it.type == 27L }

        return if (isNpwp) {
            if (hasFamily) {
                val isValidSpouse =
                    eflkForm.generalInfo.gender == "F" && !listOf("M0", "M1", "M2", "M3", "M4", "M5", "M7", "M8", "M9").contains(eflkForm.generalInfo.maritalId) && hasHeir
                if (isValidSpouse) true else false
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * The NPWP step may call a use case and must finish before identities are filtered, and only
     * the filtered copy is saved. On success the view receives the form argument, not the filtered
     * copy.
     */
    override fun validateForm(form: EFLKForm) {
        uploadNpwpIfNeeded(form)
            .flatMap { filterIdentities(it) }
            .flatMapCompletable { eflkUsecase.saveEflkForm(it) }
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkIndexView.showLoading(true) }
            .doFinally { eflkIndexView.dismissLoading() }
            .subscribe(
                { eflkIndexView.onNewEFLKForm(form) },
                { handleError(it) }
            )
            .addTo(disposable)
    }

    /**
     * Sends only the form id and the comment to attachEflkFile; no other field of the form is
     * read.
     */
    override fun updateForm(form: EFLKForm, comment: String) {
        eflkUsecase.attachEflkFile(form.formId, comment)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkIndexView.showLoading(true) }
            .doFinally { eflkIndexView.dismissLoading() }
            .subscribe(
                { eflkIndexView.onSubmitted() },
                { handleError(it) }
            )
            .addTo(disposable)
    }

    /**
     * The position status is read before subscribing, so showForm later uses the status as it
     * stood when this method was called. The form is submitted first, and only after that
     * Completable finishes does the section-specific fetch run.
     */
    override fun applyViewParam(form: EFLKForm, type: EFLKIndexViewParam.Type, autoClosable: Boolean) {
        Timber.d("onNewEFLKForm")
        val status = eflkIndexView.getPositionStatus()
        val formId = form.formId

        uploadNpwpIfNeeded(form)
            .flatMap { filterIdentities(it) }
            .flatMap { eflkForm ->
                eflkUsecase.submitEflkForm(eflkForm).andThen(
                    when (type) {
                        // Each section type is paired with one fetch whose result replaces a
                        // single list in a copy of the submitted form; for example, IDENTITY takes
                        // the list from getEflkApprover and sets listIdentity. Types without a
                        // branch, such as GENERAL_INFO, pass the submitted form through unchanged.
                        EFLKIndexViewParam.Type.IDENTITY -> eflkUsecase.getEflkApprover(formId)
                            .map { eflkForm.copy(listIdentity = it) }

                        EFLKIndexViewParam.Type.CONTACT -> eflkUsecase.getEflkRemarks(formId)
                            .map { eflkForm.copy(listContact = it) }

                        EFLKIndexViewParam.Type.FAMILY -> eflkUsecase.getEflkPdf(formId)
                            .map { eflkForm.copy(listFamily = it) }

                        EFLKIndexViewParam.Type.ADDRESS -> eflkUsecase.getEflkDetail(formId)
                            .map { eflkForm.copy(listAddress = it) }

                        EFLKIndexViewParam.Type.BANK -> eflkUsecase.getEflkStatus(formId)
                            .map { eflkForm.copy(listBank = it) }

                        EFLKIndexViewParam.Type.WORK_HISTORY -> eflkUsecase.getEflkByNumber(formId)
                            .map { eflkForm.copy(listWorkHistory = it) }

                        EFLKIndexViewParam.Type.ATTACHMENT -> eflkUsecase.getEflkAgent(formId)
                            .map { eflkForm.copy(listAttachment = it) }

                        else -> Single.just(eflkForm)
                    }
                )
            }
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe {
                // Loading is shown only when autoClosable is true, but doFinally dismisses it
                // either way.
                if (autoClosable) eflkIndexView.showLoading(true)
            }
            .doFinally { eflkIndexView.dismissLoading() }
            .subscribe(
                {
                    // Owner type and agent are read from the view when the chain completes, unlike
                    // the status captured at the start.
                    showForm(it, status, eflkIndexView.getEflkOwnerType(), eflkIndexView.getAgent())
                    eflkIndexView.showSnackBar(resourceUsecase.getString(R.string.warning_request_form_is_updated), colorRes = R.color.colorSuccess)
                    // Asks for validation again; handleError sets this flag back to false on
                    // failure.
                    eflkIndexView.setNeedsValidation(true)
                },
                { handleError(it) }
            )
            .addTo(disposable)
    }

    /**
     * Sends the same cancel request as removeForm; the two differ only in the success callback,
     * postDelete here and resetValidation there.
     */
    override fun openForm(form: EFLKForm) {
        eflkUsecase.cancelEflkRequest(form.formId)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkIndexView.showLoading(true) }
            .doFinally { eflkIndexView.dismissLoading() }
            .subscribe(
                { eflkIndexView.postDelete() },
                { handleError(it) }
            )
            .addTo(disposable)
    }

    override fun removeForm(form: EFLKForm) {
        eflkUsecase.cancelEflkRequest(form.formId)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .doOnSubscribe { eflkIndexView.showLoading(true) }
            .doFinally { eflkIndexView.dismissLoading() }
            .subscribe(
                { eflkIndexView.resetValidation() },
                { handleError(it) }
            )
            .addTo(disposable)
    }

    /**
     * Single.zip runs three sources and emits once all have succeeded: the form from
     * getEflkBranch, the position status from getEflkSummary, and the agents from
     * loadAgents(false). If any one fails, the whole zip fails and nothing is shown.
     */
    override fun showError(formId: String) {
        Single.zip(
            eflkUsecase.getEflkBranch(formId),
            eflkUsecase.getEflkSummary(formId).map { it.positionStatus },
            agentUsecase.loadAgents(false),
        ) { form, status, agent -> Pair(Pair(form, status), agent) }
                .subscribeOn(networkScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe { eflkIndexView.showLoading(true) }
                .doFinally { eflkIndexView.dismissLoading() }
                .subscribe(
                    {
                        // The agent is stored on the view before showForm runs, because showForm
                        // reads it back through getAgent for the team button checks.
                        val agent = it.second
                        eflkIndexView.setAgent(agent)
                        val form = it.first.first
                        val status = it.first.second
                        showForm(form, status, eflkIndexView.getEflkOwnerType(), eflkIndexView.getAgent())
                    },
                    {
                        // Errors here bypass handleError, so an IOException gets no
                        // connection-lost message and the needs-validation flag stays as it was.
                        Timber.e(it)
                        eflkIndexView.showSnackBar(StringUtil.getErrorMessage(it))
                    }
                )
                .addTo(disposable)
    }

    /**
     * True only when isNpwp is false and at least one of these exists: an identity of type 13, 26
     * or 27, an address of type 13, or an NPWP attachment. Example: isNpwp false with only an NPWP
     * attachment gives true; isNpwp true always gives false.
     */
    override fun isComplete(form: EFLKForm): Boolean {
        val isAdaIdentitas = form.listIdentity.any { it.type == 13L || it.type == 26L || it.type == 27L }
        val isAdaAlamat = form.listAddress.any { it.type == 13L }
        val isAdaAttachment = form.listAttachment.any { it.fileType == EFLKForm.Attachment.Type.NPWP }

        return !form.generalInfo.isNpwp && (isAdaIdentitas || isAdaAlamat || isAdaAttachment)
    }

    /**
     * When isComplete holds and an NPWP attachment exists, calls cancelEflk with that attachment's
     * id and the form id, then emits the unchanged form. With no attachment id, or when isComplete
     * is false, the form is emitted at once. A failure in cancelEflk fails the whole chain.
     */
    fun uploadNpwpIfNeeded(form: EFLKForm): Single<EFLKForm> {
        return if (isComplete(form)) {
            val id = form.listAttachment.firstOrNull { it.fileType == EFLKForm.Attachment.Type.NPWP }?.id
            val onComplete = id?.let { eflkUsecase.cancelEflk(it, form.formId) } ?: Completable.complete()
            onComplete.toSingle { form }
        } else {
            Single.just(form)
        }
    }

    /**
     * When isEditable is true, emits a copy without identities of type 13, 26 or 27; otherwise the
     * form passes through. Because isEditable is true whenever isNpwp is false, every non-NPWP
     * form loses those entries.
     */
    fun filterIdentities(eflkForm: EFLKForm): Single<EFLKForm> {
        return if (isEditable(eflkForm)) {
            val filteredList = eflkForm.listIdentity.filter {
                it.type != 13L && it.type != 26L && it.type != 27L
            }
            Single.just(eflkForm.copy(listIdentity = filteredList))
        } else {
            Single.just(eflkForm)
        }
    }

    /**
     * An IOException maps to the connection-lost string resource; any other error uses
     * StringUtil's message. The needs-validation flag is always cleared.
     */
    private fun handleError(it: Throwable) {
        Timber.e(it)
        val errorMessage = when (it) {
            is IOException -> resourceUsecase.getString(R.string.error_connection_lost_try_again)
            else -> StringUtil.getErrorMessage(it)
        }
        eflkIndexView.showSnackBar(errorMessage)
        eflkIndexView.setNeedsValidation(false)
    }

    /**
     * Throws for any owner type other than MY_EFLK or MY_TEAM_EFLK, both here and in the button
     * block below. An own form is read-only unless its status is DRAFT or SENT_BACK; a team form
     * is always read-only.
     */
    private fun showForm(eflkForm: EFLKForm, status: EFLKPositionStatus, type: EFLKOwnerType, agent: Agent?) {
        val emptyReason = ""
        val areItemsReadOnly = when (type) {
            EFLKOwnerType.MY_EFLK -> status !in listOf(EFLKPositionStatus.DRAFT, EFLKPositionStatus.SENT_BACK)
            EFLKOwnerType.MY_TEAM_EFLK -> true
            else -> throw Exception("invalid type")
        }
        eflkIndexView.setPositionStatus(status)
        eflkIndexView.setEFLKForm(eflkForm)
        // the work history section is always shown as complete
        formUsecase.save(eflkForm)
        // Each item holds its section type, its position as a string from "1" to "8", a completion
        // flag from its own formUsecase check, its label and the shared read-only flag.
        val items = listOf(
            EFLKIndexViewParam(EFLKIndexViewParam.Type.GENERAL_INFO, 1.toString(), formUsecase.canSubmit(eflkForm), resourceUsecase.getString(R.string.label_general_info), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.IDENTITY, 2.toString(), formUsecase.isEditable(eflkForm), resourceUsecase.getString(R.string.label_identity), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.CONTACT, 3.toString(), formUsecase.isCompleted(eflkForm), resourceUsecase.getString(R.string.label_contact), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.FAMILY, 4.toString(), formUsecase.isApproved(eflkForm), resourceUsecase.getString(R.string.label_family_info), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.ADDRESS, 5.toString(), formUsecase.isLocked(eflkForm), resourceUsecase.getString(R.string.label_address), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.BANK, 6.toString(), formUsecase.isValid(eflkForm), resourceUsecase.getString(R.string.label_bank), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.WORK_HISTORY, 7.toString(), true, resourceUsecase.getString(R.string.label_work_history), areItemsReadOnly),
            EFLKIndexViewParam(EFLKIndexViewParam.Type.ATTACHMENT, 8.toString(), formUsecase.isRejected(eflkForm), resourceUsecase.getString(R.string.label_attachment), areItemsReadOnly),
        )
        // UNSET gives an empty reason, which hides the status container; any other status shows
        // the text resource from EFLKUtil.
        val statusReason = if (status == EFLKPositionStatus.UNSET) emptyReason else resourceUsecase.getString(EFLKUtil.getStatusTextRes(status))
        val hasStatusReason = statusReason.isNotEmpty()
        eflkIndexView.binding.statusContainer.setVisibility(if (hasStatusReason) View.VISIBLE else View.GONE)
        eflkIndexView.binding.statusText.setText(statusReason)

        // All footer buttons are first reset to hidden, so only the owner-type branch below can
        // turn any on.
        eflkIndexView.setIndexItems(items)
        eflkIndexView.getAdapter().submitList(items)
        eflkIndexView.setSubmitVisible(false)
        eflkIndexView.setSaveDraftVisible(false)
        eflkIndexView.setNeedCorrectionVisible(false)
        eflkIndexView.hideFooterButton()
        eflkIndexView.setSubmitToCadVisible(false)

        // Completion is read back from the items stored on the view. The isNotEmpty check makes an
        // empty list count as incomplete, even though all() on an empty list is true.
        val itemsCompleted = eflkIndexView.getIndexItems().isNotEmpty() && eflkIndexView.getIndexItems().all { it.completed }

        when (type) {
            EFLKOwnerType.MY_EFLK -> {
                // An editable own form shows exactly one button: submit when every item is
                // complete, save draft otherwise. Example: seven complete items and one incomplete
                // item show save draft.
                eflkIndexView.setSubmitVisible(!areItemsReadOnly && itemsCompleted)
                eflkIndexView.setSaveDraftVisible(!areItemsReadOnly && !itemsCompleted)
            }

            EFLKOwnerType.MY_TEAM_EFLK -> {
                // Both team buttons use the same test: agent groupId "9", status SENT_TO_BP, and a
                // rankId in the listed set. The agent must not be null here, or the !! throws.
                eflkIndexView.setNeedCorrectionVisible(agent!!.groupId == "9" && status == EFLKPositionStatus.SENT_TO_BP && agent.rankId in listOf(40, 50, 60, 70, 80, 41, 42, 43))
                eflkIndexView.hideFooterButton()
                eflkIndexView.setSubmitToCadVisible(agent.groupId == "9" && status == EFLKPositionStatus.SENT_TO_BP && agent.rankId in listOf(40, 50, 60, 70, 80, 41, 42, 43))
            }

            else -> throw Exception("invalid type")
        }
    }

}
