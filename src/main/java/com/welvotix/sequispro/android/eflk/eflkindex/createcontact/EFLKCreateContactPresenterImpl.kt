/*
 * Builds a two-field contact form in the hosting activity and, on confirm, turns it into an
 * EFLKForm.Contact that goes back to the caller as the activity result. showContacts fills the
 * activity's shared items list with a relationship select and a contact-number field, each tagged
 * with a companion id and given a validator. validateContact later finds those items by id and
 * converts the selected code to a Long type. It then either finishes the activity with the contact
 * or asks every item to refresh, and the form callback only logs.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createcontact

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKCreateContactActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKMasterContact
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

class EFLKCreateContactPresenterImpl(
    private val eflkCreateContactView: EFLKCreateContactActivity,
    private val resources: ResourceUsecase,
    private val formVerifier: FormVerifierUsecase,
    private val objectConverter: ObjectConverterUsecase,
    disposable: CompositeDisposable
) : EFLKCreateContactPresenter {

    /**
     * View type ids that link each field built in showContacts to its lookup in validateContact,
     * so both must agree.
     */
    companion object {
        const val RELATIONSHIP_SPINNER = 1
        const val CONTACT_NUMBER = 2
    }

    private val mainThread: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * The gate needs every item to return true from both isEnabled() and isReadOnly(), and all is
     * true on an empty items list.
     */
    override fun validateContact(formId: String) {
        // Every form has to be filled and valid before the contact is returned
        val isAllFormCompleted = eflkCreateContactView.items.all { it.isEnabled() && it.isReadOnly() }
        // Timber.tag applies to the next log call only, so it is set again before each debug line.
        Timber.tag("kos")
        Timber.d("isAllFormCompleted " + isAllFormCompleted)

        if (isAllFormCompleted) {
            // A missing item or no selection yields an empty string. The cast assumes id 1 is the
            // select built in showContacts.
            val relationshipParam =
                FormUtil.findFormViewParamById(RELATIONSHIP_SPINNER, eflkCreateContactView.items.toList()
                ).let {
                    (it as FormTextFullSingleSelect?)?.selectedParam?.customCode ?: ""
                }
            val contactNoParam =
                FormUtil.findFormViewParamById(CONTACT_NUMBER, eflkCreateContactView.items.toList()
                ).let {
                    (it as FormTextEdit?)?.content ?: ""
                }

            // type is 0 for an empty code. Otherwise the code must parse as a Long, so "3" gives
            // 3L and a code with letters throws NumberFormatException.
            val eflkContact =
                EFLKForm.Contact(
                    id = "add",
                    formId = formId,
                    type = if (relationshipParam.isNotEmpty()) relationshipParam.toLong() else 0L,
                    info = contactNoParam,
                )

            // The caller must read the result under the key parcel_data.
            val intent = Intent().apply {
                putExtra("parcel_data", eflkContact)
            }
            // The result is set before finish so that it travels back with the closing activity.
            eflkCreateContactView.setResult(Activity.RESULT_OK, intent)
            eflkCreateContactView.finish()
        } else {
            // On a failed check no result is set, the activity stays open, and each item is told
            // to refresh.
            eflkCreateContactView.items.forEach { it.notifyChanged() }
        }
    }

    /**
     * Shared by both fields, both handlers only write a debug log, so edits and clicks start no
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
     * Each list element must be an EFLKMasterContact, because every one is cast before conversion.
     * The select uses the please_choose string as both header and title.
     */
    override fun showContacts(listEFLKMasterContact: List<*>) {
        with(resources) {
            // The contact number is capped at 50 both by maxLength and by the 1 to 50 length check
            // in validateContactNo.
            val items: List<FormViewParam> = listOf(
                FormTextFullSingleSelect(
                    callback = formCallback,
                    viewTypeId = RELATIONSHIP_SPINNER,
                    header = this.getString(R.string.please_choose),
                    options = listEFLKMasterContact.map { objectConverter.toMasterParam(it as EFLKMasterContact) },
                    selectedParam = null,
                    title = this.getString(R.string.please_choose),
                    validator = ::onRelationshipSelected,
                ),
                FormTextEdit(
                    callback = formCallback,
                    viewTypeId = CONTACT_NUMBER,
                    header = this.getString(R.string.contact_no),
                    maxLength = 50,
                    validator = ::validateContactNo,
                )
            )

            // Clearing first replaces any earlier form. refreshForms runs after the new list is in
            // place, and the create action is enabled only once the fields exist.
            eflkCreateContactView.items.clear()
            eflkCreateContactView.items.addAll(items)
            eflkCreateContactView.refreshForms()
            eflkCreateContactView.binding.actionCreate.isEnabled = true
        }
    }

    /** The app's required-field message for the contact type. */
    private fun onRelationshipSelected(param: MasterParam?): CharSequence =
        formVerifier.verifyMasterParam(param, resources.getString(R.string.please_choose), true)

    /** The app's message for an empty or too long contact number. */
    private fun validateContactNo(text: String?): CharSequence =
        formVerifier.verifyLength(text.orEmpty(), resources.getString(R.string.contact_no), true, 1, 50)

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Parcelable?
    ) {
    }
}
