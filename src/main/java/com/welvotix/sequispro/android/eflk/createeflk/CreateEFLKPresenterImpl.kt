package com.welvotix.sequispro.android.eflk.createeflk

import android.content.Context
import android.os.Parcelable
import com.welvotix.sequispro.android.CreateEFLKActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MyRecruiter
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The create-EFLK form: loads the agent's recruiters (with the leader and branches of a single one), builds the rows
 * (CreateEFLKInitSuccess), and on Done checks the rows, asks the server whether the candidate is already registered
 * and creates the registration. Row ids: 1 recruiter, 2 leader, 3 branch, 4 name, 5 gender, 6 birth date, 7 ID
 * number, 8 mobile, 9 "WhatsApp same as mobile", 10 WhatsApp number, 11 e-mail.
 */
class CreateEFLKPresenterImpl(
    @JvmField val view: CreateEFLKActivity,
    val agentUsecase: AgentUsecase,
    val resourceUsecase: ResourceUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    val leaderUsecase: EFLKUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val disposables: CompositeDisposable,
) : CreateEFLKPresenter {

    /** What the form is built from: the recruiters, and the leader and branches of the picked one. */
    data class LocalData(val recruiters: List<MyRecruiter>, val leader: Leader, val branches: List<Branch>)

    val context: Context = view
    val subscribeScheduler: Scheduler = Schedulers.io()
    val observeScheduler: Scheduler = AndroidSchedulers.mainThread()
    val formCallback = CreateEFLKFormCallback(this)

    override fun getForm(bundleData: EFLKCreateBundleData?) {
        agentUsecase.getAgentCode()
            .flatMap(CreateEFLKRecruiterMapper(this))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnSubscribe(CreateEFLKStartLoading(true, this))
            .doFinally(CreateEFLKLoadingAction(this, 1))
            .subscribe(CreateEFLKInitSuccess(this, bundleData), CreateEFLKInitError(this))
            .also { disposables.add(it) }
    }

    /** Every visible row shows its check; the form is valid when none of them has a message. */
    private fun isFormValid(): Boolean {
        view.items.forEach { it.notifyChanged() }
        return view.items.filter { it.visible }.all { it.isReadOnly }
    }

    private fun selected(id: Int): MasterParam? = when (val row = FormUtil.findFormViewParamById(id, view.items)) {
        is FormTextFullSingleSelect -> row.selectedParam
        is FormTextSingleSelect -> row.selectedParam
        else -> null
    }

    private fun text(id: Int): String = (FormUtil.findFormViewParamById(id, view.items) as? FormTextEdit)?.content.orEmpty()

    private fun birthDate(): String =
        (FormUtil.findFormViewParamById(6, view.items) as? FormTextDate)?.date?.toString("yyyy-MM-dd").orEmpty()

    /** Done: the rows are checked, then a candidate the server already holds is reported instead of created. */
    override fun saveDraft(data: EFLKCreateBundleData?) {
        if (!isFormValid()) return
        leaderUsecase.checkEflkDuplicate(birthDate(), text(4), text(7))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnSubscribe(CreateEFLKShowLoading(this))
            .doFinally(CreateEFLKLoadingAction(this, 0))
            .subscribe({ duplicate ->
                if (duplicate) {
                    view.showConfirmDialog(
                        resourceUsecase.getString(R.string.eflk_duplicate_title),
                        R.drawable.alert_ic,
                        resourceUsecase.getString(R.string.eflk_duplicate_message),
                        resourceUsecase.getString(R.string.eflk_duplicate_ok),
                        null,
                    )
                } else {
                    submitCreate(data)
                }
            }, CreateEFLKSaveError(this))
            .also { disposables.add(it) }
    }

    /** Sends the registration; the WhatsApp number is the mobile one while row 9 is ticked. */
    override fun submitCreate(data: EFLKCreateBundleData?) {
        val sameAsMobile = (FormUtil.findFormViewParamById(9, view.items) as? FormTextMultipleSelect)?.selectedItems
            ?.any { it is MasterParam && MasterParamUtil.isSameMasterParam(it, localMasterParamUsecase.sameWithPolicyHolder()) } ?: false
        val mobile = text(8)
        leaderUsecase.createEflkForm(
            selected(3)?.customCode.orEmpty(),
            birthDate(),
            text(11),
            text(4),
            selected(5)?.customCode.orEmpty(),
            text(7),
            selected(2)?.customCode.orEmpty(),
            selected(1)?.customCode.orEmpty(),
            mobile,
            if (sameAsMobile) mobile else text(10),
            data?.erecruitmentId,
        )
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnSubscribe(CreateEFLKShowLoading(this))
            .doFinally(CreateEFLKLoadingAction(this, 0))
            .subscribe(CreateEFLKSaveSuccess(data?.erecruitmentId, this), CreateEFLKSaveError(this))
            .also { disposables.add(it) }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, parcelable: Parcelable?) {
        Timber.d("no screen answers the create form: %d", requestCode)
    }
}
