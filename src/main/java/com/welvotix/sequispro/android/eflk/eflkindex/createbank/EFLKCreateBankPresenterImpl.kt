/*
 * Builds a three-field bank entry form in the hosting activity and, on save, turns the filled
 * fields into an EFLKForm.Bank that goes back to the caller as the activity result. showBanks must
 * run first. It fills the activity's shared items list with a bank select and two text fields,
 * each tagged with a companion id and given a validator. validateBankName later finds those same
 * items by id and reads their values. It then either finishes the activity with the bank or asks
 * every item to refresh, while the shared form callback only writes debug logs.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createbank

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKCreateBankActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterBank
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKCreateBankPresenterImpl(
    private val eflkCreateBankView: EFLKCreateBankActivity,
    private val resources: ResourceUsecase,
    private val formVerifier: FormVerifierUsecase,
    private val objectConverter: ObjectConverterUsecase,
    disposable: CompositeDisposable
) : EFLKCreateBankPresenter {

    /**
     * View type ids that link each field built in showBanks to its lookup in validateBankName, so
     * both sides must use the same id for the same field.
     */
    companion object {
        const val BANK_NAME_ID = 1
        const val BRANCH_ID = 2
        const val ORDER_ID = 3
    }

    private val mainThread: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * formId is copied into the returned bank unchanged. The gate needs every item to return true
     * from both isEnabled() and isReadOnly(), and all is true on an empty items list.
     */
    override fun validateBankName(formId: String) {
        // Every form has to be filled and valid before the bank is returned
        val isAllFormCompleted = eflkCreateBankView.items.all { it.isEnabled() && it.isReadOnly() }
        // Timber.tag sets the tag for the next log call only, so it is repeated before each debug
        // line.
        Timber.tag("kos")
        Timber.d("isAllFormCompleted " + isAllFormCompleted)

        if (isAllFormCompleted) {
            // A missing item, or a select with nothing chosen, gives an empty string. The cast
            // assumes id 1 is the select built in showBanks, so another widget type under that id
            // would throw ClassCastException.
            val bankNameParam =
                FormUtil.findFormViewParamById(BANK_NAME_ID, eflkCreateBankView.items.toList()
                    ).let {
                        (it as FormTextFullSingleSelect?)?.selectedParam?.customCode ?: ""
                    }
            val branchParam =
                FormUtil.findFormViewParamById(BRANCH_ID, eflkCreateBankView.items.toList()
                    ).let {
                        (it as FormTextEdit?)?.content ?: ""
                    }
            val orderParam = FormUtil.findFormViewParamById(ORDER_ID, eflkCreateBankView.items.toList())
                .let {
                    (it as FormTextEdit?)?.content ?: ""
                }

            // The third field's text is stored as accountNo, the second field's text as
            // accountName, and the chosen bank's customCode as biCode.
            val eflkBank =
                EFLKForm.Bank(
                    formId = formId,
                    accountNo = orderParam,
                    accountName = branchParam,
                    biCode = bankNameParam,
                    id = "add",
                )

            // The caller must read the result under the key parcel_data.
            val intent = Intent().apply {
                putExtra("parcel_data", eflkBank)
            }
            // The result is set before finish so that it is delivered with the closing activity.
            eflkCreateBankView.setResult(Activity.RESULT_OK, intent)
            eflkCreateBankView.finish()
        } else {
            // On a failed check no result is set and the activity stays open, and each item is
            // told to refresh.
            eflkCreateBankView.items.forEach { it.notifyChanged() }
        }
    }

    /**
     * Given to every field, both handlers only write a debug log, so edits and clicks start no
     * presenter logic.
     */
    private val formCallback = object : FormCallback {
        override fun onValueChanged(formViewParam: FormViewParam?, value: Any?) {
            Timber.tag("kos")
            Timber.d("onClick")
        }

        override fun onClick(formViewParam: FormViewParam?) {
            Timber.tag("kos")
            Timber.d("onDone")
        }
    }

    /**
     * Each element of the list must be an EFLKMasterBank, because every one is cast before it is
     * converted into a select option.
     */
    override fun showBanks(listEFLKMasterBank: List<*>) {
        with(resources) {
            // The validator limits match the text fields' maxLength: 1 to 150 for the second field
            // and 1 to 100 for the third, whose allowedChars lists ASCII letters and space.
            val items: List<FormViewParam> = listOf(
                FormTextFullSingleSelect(
                    callback = formCallback,
                    viewTypeId = BANK_NAME_ID,
                    header = this.getString(R.string.bank_name),
                    options = listEFLKMasterBank.map { objectConverter.toMasterParam(it as EFLKMasterBank) },
                    selectedParam = null,
                    title = this.getString(R.string.please_choose),
                    validator = ::onBankSelected,
                ),
                FormTextEdit(
                    callback = formCallback,
                    viewTypeId = BRANCH_ID,
                    header = this.getString(R.string.branch),
                    maxLength = 150,
                    validator = ::validateBank,
                ),
                FormTextEdit(
                    callback = formCallback,
                    viewTypeId = ORDER_ID,
                    header = this.getString(R.string.account_order),
                    maxLength = 100,
                    validator = ::validateOrder,
                    allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
                )
            )

            // Clearing first replaces any earlier form instead of appending to it. refreshForms
            // runs only after the list is complete, and save is enabled only once the fields
            // exist.
            eflkCreateBankView.items.clear()
            eflkCreateBankView.items.addAll(items)
            eflkCreateBankView.refreshForms()
            eflkCreateBankView.binding.btnSave.isEnabled = true
        }
    }

    /** The app's required-field message for the bank. */
    private fun onBankSelected(param: MasterParam?): CharSequence =
        formVerifier.verifyMasterParam(param, resources.getString(R.string.bank_name), true)

    /** The app's required-field message for the second field. */
    private fun validateBank(text: String?): CharSequence =
        formVerifier.verifyRange(text.orEmpty(), resources.getString(R.string.branch), 1, 150, true, false)

    /** The app's required-field message for the third field. */
    private fun validateOrder(text: String?): CharSequence =
        formVerifier.verifyRange(text.orEmpty(), resources.getString(R.string.account_order), 1, 100, true, false)

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Parcelable?
    ) {
    }
}
