/*
 * Runs the add-family-member screen. saveFamily fetches the family-relation master list on the io
 * scheduler. It passes the list to FamilyRelationsConsumer, which fills the view's form items, or
 * passes a failure to ErrorConsumer. validateFamilyMember later finds those items by type ids 1 to
 * 7, builds an EFLKForm.Family and returns it to the calling activity. The view, use cases and
 * CompositeDisposable are public so the helper consumers and FormCallbackImpl can reach them.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createfamily

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKCreateFamilyActivity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.GeneralMasterType
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKCreateFamilyPresenterImpl(
    val eflkCreateFamilyView: EFLKCreateFamilyActivity,
    val resourceUsecase: ResourceUsecase,
    val formVerifier: FormVerifierUsecase,
    val objectConverter: ObjectConverterUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val masterUsecase: EFLKMasterUsecase,
    val disposable: CompositeDisposable
) : EFLKCreateFamilyPresenter {

    companion object

    private val uiScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()
    /**
     * Handed to every form that FamilyRelationsConsumer builds, so clicks on those forms reach
     * FormCallbackImpl with this presenter.
     */
    val formCallback = FormCallbackImpl(this)

    override fun saveFamily() {
        // Loading is shown on subscribe and hidden in doFinally, so success, error and disposal
        // all clear it. Results and errors arrive on the main thread because both handlers touch
        // views.
        val disposable = masterUsecase.getMasterList(GeneralMasterType.EFLK_FAMILYRELATION)
            .subscribeOn(networkScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe(ShowLoadingConsumer(this))
            .doFinally { eflkCreateFamilyView.showLoading(false) }
            .subscribe(FamilyRelationsConsumer(this), ErrorConsumer(this))

        this.disposable.add(disposable)
    }

    override fun validateFamilyMember(formId: String) {

        // isMarital is true only when form 6's selection has customCode "Y". A missing form, an
        // unselected one or one of another class leaves it false.
        val familyRelationFrom = FormUtil.findFormViewParamById(6, eflkCreateFamilyView.items.toList())
        var isMarital = false
        familyRelationFrom?.let {
            when(it) {
                is FormTextSingleSelect -> {
                    isMarital = it.selectedParam?.customCode == "Y"
                }
            }
        }


        // An item passes when it is both enabled and read-only. Otherwise only form type 7 passes,
        // and only while isMarital is false. An empty list passes, because all is true when there
        // are no elements.
        val isAllFormCompleted = eflkCreateFamilyView.items.all {
            if (it.isEnabled && it.isReadOnly) {
                true
            } else {
                it.viewType in listOf(7) && isMarital.not()
            }

        }
        Timber.tag("kos").d("isAllFormCompleted $isAllFormCompleted")
        if (isAllFormCompleted) {

            // A missing form gives null, but a form of another class under the same id would throw
            // ClassCastException.
            val relation = FormUtil.findFormViewParamById(1, eflkCreateFamilyView.items.toList()) as FormTextFullSingleSelect?
            val name = FormUtil.findFormViewParamById(2, eflkCreateFamilyView.items.toList()) as FormTextEdit?
            val gender = FormUtil.findFormViewParamById(3, eflkCreateFamilyView.items.toList()) as FormTextSingleSelect?
            val dateofbirth = FormUtil.findFormViewParamById(4, eflkCreateFamilyView.items.toList()) as FormTextDate?
            val maritalStatus = FormUtil.findFormViewParamById(5, eflkCreateFamilyView.items.toList()) as FormTextSingleSelect?
            val monthlyIncome = FormUtil.findFormViewParamById(7, eflkCreateFamilyView.items.toList()) as FormTextEdit?
            val monthlyIncomeText = monthlyIncome?.content.orEmpty()

            // agentCode is the income text parsed as a Long, or 0 when that text is empty. died is
            // 1 only when form 5's choice matches the death customCode, so choosing alive gives 0.
            val family = EFLKForm.Family(
                agentCode = if (monthlyIncomeText.isNotEmpty()) monthlyIncomeText.toLong()
                else 0,
                dob = dateofbirth?.date?.toString("yyyy-MM-dd").orEmpty(),
                formId = formId,
                gender = gender?.selectedParam?.customCode.orEmpty(),
                id = "add",
                died = if (maritalStatus?.selectedParam?.customCode == localMasterParamUsecase.death().customCode) 1 else 0,
                name = name?.content.orEmpty(),
                relation = relation?.selectedParam?.customCode.orEmpty()
            )

            val intent = Intent()
            intent.putExtra("parcel_data", family)
            // setResult comes before finish so the caller receives the Family under the
            // "parcel_data" key.
            eflkCreateFamilyView.setResult(Activity.RESULT_OK, intent)
            eflkCreateFamilyView.finish()
        } else {
            eflkCreateFamilyView.items.forEach {
                it.notifyChanged()
            }
        }

    }


    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {

    }


}
