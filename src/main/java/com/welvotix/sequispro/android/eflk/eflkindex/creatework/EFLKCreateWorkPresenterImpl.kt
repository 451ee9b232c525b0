/*
 * Builds the form for entering one work history entry and returns the filled values to the calling
 * activity. saveWork places six form fields in activity.items, each keyed by a viewTypeId.
 * validateEmployer and formCallback later find fields by those same IDs through FormUtil.
 * formCallback watches the selection field (ID 3) and hides and clears the end-date field (ID 4)
 * while exactly one option is checked. When the completeness check passes, validateEmployer packs
 * the values into an EFLKForm.WorkHistory, sets RESULT_OK and finishes the activity; otherwise it
 * makes every field redraw.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.creatework

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import timber.log.Timber

import com.welvotix.sequispro.android.EFLKCreateWorkActivity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextEditMultiline
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.joda.time.LocalDate

/**
 * Keeps no form values of its own: every field lives in activity.items and is read back from
 * there.
 */
class EFLKCreateWorkPresenterImpl(
    private val activity: EFLKCreateWorkActivity,
    private val resourceUsecase: ResourceUsecase,
    private val formVerifierUsecase: FormVerifierUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    disposable: CompositeDisposable
) : EFLKCreateWorkPresenter {

    init {
        // The schedulers are resolved here but this presenter does not keep them.
        AndroidSchedulers.mainThread()
        Schedulers.io()
    }


    override fun saveWork() {
        // One date is used as the default value, the picker maximum and the upper bound passed to
        // verifyDateRange, so no date after today can be picked or pass validation.
        val today = LocalDate.now()

        // List order is the on-screen order, and the viewTypeId values (2, 3, 4, 6, 7, 9) are the
        // keys used by validateEmployer and formCallback. Renumbering a field here needs the same
        // change there. Each text validator takes a range from 1 up to the field's maxLength, for
        // example 1 to 100 for field 6.
        val forms = listOf(
            FormTextDate(
                formCallback,
                viewTypeId = 2,
                validator = { value -> formVerifierUsecase.verifyDateRange(value, resourceUsecase.getString(2132018996), true, null, today) },
                header = resourceUsecase.getString(2132018996),
                maxDate = today,
                date = today
            ),
            FormTextMultipleSelect(
                formCallback,
                viewTypeId = 3,
                options = listOf(
                    localMasterParamUsecase.getStillWorking()
                ),
                selectedItems = arrayListOf(
                    localMasterParamUsecase.getStillWorking()
                )
            ),
            FormTextDate(
                formCallback,
                viewTypeId = 4,
                validator = { value -> formVerifierUsecase.verifyDateRange(value, resourceUsecase.getString(2132017756), true, null, today) },
                header = resourceUsecase.getString(2132017756),
                maxDate = today,
                date = today
            ).apply {
                // Starts hidden and empty because the selection at ID 3 has its single option
                // already checked, which is the state in which formCallback also hides and clears
                // this field.
                visible = false
                clear()
            },
            FormTextEdit(
                formCallback,
                viewTypeId = 6,
                header = resourceUsecase.getString(2132017600),
                maxLength = 100,
                validator = { value -> formVerifierUsecase.verifyRange(value.orEmpty(), resourceUsecase.getString(2132017600), 1, 100, true, false) }
            ),
            FormTextEditMultiline(
                formCallback,
                viewTypeId = 7,
                validator = { value -> formVerifierUsecase.verifyRange(value.orEmpty(), resourceUsecase.getString(2132017598), 1, 150, true, false) },
                header = resourceUsecase.getString(2132017598),
                maxLength = 150
            ),
            FormTextEdit(
                formCallback,
                viewTypeId = 9,
                header = resourceUsecase.getString(2132018666),
                maxLength = 50,
                validator = { value -> formVerifierUsecase.verifyRange(value.orEmpty(), resourceUsecase.getString(2132018666), 1, 50, true, false) }
            )
        )

        // The list is cleared first, so calling saveWork again replaces the fields rather than
        // appending a second set.
        activity.items.clear()
        activity.items.addAll(forms)

        activity.refreshForms()

        // The create button is enabled only after the fields exist, so validateEmployer cannot be
        // reached through it before the list is filled.
        activity.binding.actionCreate.isEnabled = true
    }

    /**
     * Derives completeness from the fields themselves, then either returns the entry as a result
     * or asks every field to redraw.
     */
    override fun validateEmployer(formId: String) {
        val formLists = activity.items
        val selectedItem =
            FormUtil.findFormViewParamById(3, formLists)
        val isSelected =
            if (selectedItem is FormTextMultipleSelect) {
                // True only when exactly one option is checked. With zero or several options
                // checked, the end date must satisfy the normal check like the other fields.
                selectedItem.selectedItems.isNotEmpty() && selectedItem.selectedItems.size == 1
            } else {
                false
            }

        // The end date counts as filled in when the single option of the selection is checked.
        val isFormCompleted = activity.items.all {
            // A field counts as done only when both isEnabled and isReadOnly are true. The
            // selection field always counts. For example, with the single option checked, only
            // fields 2, 6, 7 and 9 decide the outcome.
            var completed = it.isEnabled && it.isReadOnly
            if (it.viewType == 3 || (it.viewType == 4 && isSelected)) completed = true
            completed
        }

        // Timber applies a tag only to the next log call, so the tag must be set directly before
        // Timber.d.
        Timber.tag("kos")
        Timber.d("isAllFormCompleted $isFormCompleted")

        if (isFormCompleted) {
            // Dates are written as yyyy-MM-dd. A missing field or a null date gives an empty
            // string instead of failing.
            val periodStart = (FormUtil.findFormViewParamById(
                2,
                formLists
            ) as FormTextDate?)?.date?.toString("yyyy-MM-dd") ?: ""
            val periodEnd = (FormUtil.findFormViewParamById(
                4,
                formLists
            ) as FormTextDate?)?.date?.toString("yyyy-MM-dd") ?: ""
            val position = (FormUtil.findFormViewParamById(
                6,
                formLists
            ) as FormTextEdit?)?.content ?: ""
            val description = (FormUtil.findFormViewParamById(
                7,
                formLists
            ) as FormTextEditMultiline?)?.content ?: ""
            val employer = (FormUtil.findFormViewParamById(
                9,
                formLists
            ) as FormTextEdit?)?.content ?: ""

            // The employer text goes into contactInfo and the description into companyAddress.
            // Whatever reads parcel_data must read the values from these properties.
            val item = EFLKForm.WorkHistory(
                id = "add",
                contactInfo = employer,
                companyAddress = description,
                formId = formId,
                startDate = periodStart,
                endDate = periodEnd,
                position = position
            )
            val intent = Intent()
            intent.putExtra("parcel_data", item)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // Each field is told to rebind, so it can show its current state after the failed
            // check.
            activity.items.forEach { it.notifyChanged() }
        }
    }

    /**
     * No result from another screen is handled here.
     */
    override fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Parcelable?
    ) {

    }

    /**
     * One callback shared by all six fields. Only clicks on the selection field cause any change.
     */
    private val formCallback = object : FormCallback {
        override fun onClick(param: FormViewParam) {
            Timber.tag("kos")
            var isSingleSelected = false
            Timber.d("onDone")

            if (param.viewType == 3 && param is FormTextMultipleSelect) {
                val selectedItems = param.selectedItems
                // Exactly one checked option means the work is ongoing. Any other count means an
                // end date is required.
                if (selectedItems.isNotEmpty() && selectedItems.size == 1) {
                    isSingleSelected = true
                }
                val endDate = FormUtil.findFormViewParamById(
                    4,
                    activity.items
                )
                if (endDate != null) {
                    // Hidden while exactly one option is checked. Clearing it at that point keeps
                    // validateEmployer from reading a date that was entered before the option was
                    // checked.
                    endDate.visible = !isSingleSelected
                    if (isSingleSelected) {
                        endDate.clear()
                    }
                }
                // Needed so the visibility change appears on screen.
                activity.refreshForms()
            }
        }

        // Value changes are only logged. Completeness is checked only in validateEmployer.
        override fun onValueChanged(param: FormViewParam, value: Any?) {
            Timber.tag("kos")
            Timber.d("onClick")
        }
    }

    companion object
}
