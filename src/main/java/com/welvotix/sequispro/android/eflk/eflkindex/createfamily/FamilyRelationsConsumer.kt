package com.welvotix.sequispro.android.eflk.eflkindex.createfamily

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKMasterFamilyRelation
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

import io.reactivex.rxjava3.functions.Consumer

import org.joda.time.LocalDate

/**
 * Builds the seven form items with ids 1 to 7. validateFamilyMember and FormCallbackImpl look
 * items up by these ids, so changing an id breaks those lookups.
 */
internal class FamilyRelationsConsumer(
    private val presenter: EFLKCreateFamilyPresenterImpl
) : Consumer<List<Any?>> {

    override fun accept(masterFamilyRelations: List<Any?>) {
        // Every element must be an EFLKMasterFamilyRelation. A null or any other type throws a
        // ClassCastException here, and RxJava routes it to ErrorConsumer.
        val eflkMasterFamilyRelations = masterFamilyRelations.map { it as EFLKMasterFamilyRelation }
        // Today serves both as the default birth date and as the reference date handed to the date
        // picker.
        val today = LocalDate.now()
        val items = with(presenter.resourceUsecase) {
            // The name accepts only ASCII letters and spaces and is validated at 3 to 100
            // characters. Income is typed up to 6 characters and validated at 1 to 6. Items are
            // shown in this list order.
            listOf<FormViewParam>(

                FormTextFullSingleSelect(
                    callback = presenter.formCallback,
                    title = getString(R.string.text_relation),
                    id = 1,
                    selectedParam = null,
                    data = eflkMasterFamilyRelations.map { presenter.objectConverter.convert(it) },
                    error = getString(R.string.text_relation),
                    infoText = null,
                    validator = { presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_relation), true) }
                ),

                FormTextEdit(
                    callback = presenter.formCallback,
                    isReadOnly = false,
                    isValidateOnTextChanged = false,

                    id = 2,
                    content = null,
                    title = getString(R.string.text_name),
                    hint = null,
                    maxLength = 100,
                    validator = { presenter.formVerifier.verifyRangeDefaults(it, getString(R.string.text_name), 3, 100) },
                    clickable = false,
                    characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                ),

                FormTextSingleSelect(
                    callback = presenter.formCallback ,
                    title = getString(R.string.text_gender),
                    id = 3,
                    selectedParam = null,
                    data = listOf(presenter.localMasterParamUsecase.getGenderParam(), presenter.localMasterParamUsecase.getStatusParam()),
                    validator = { presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_gender), true) }
                ),

                FormTextDate(
                    callback = presenter.formCallback ,
                    id = 4,
                    clickEvent = {presenter.eflkCreateFamilyView.selectDate(today, it)},
                    date = today,
                    title = getString(R.string.text_dateofbirth)
                ),

                FormTextSingleSelect(
                    callback = presenter.formCallback ,
                    title = getString(R.string.text_marital),
                    id = 5,
                    selectedParam = null,
                    data = listOf(presenter.localMasterParamUsecase.getCivilStatusParam(), presenter.localMasterParamUsecase.getCountryParam()),
                    validator = { presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_marital), true) }

                ),

                FormTextSingleSelect(
                    callback = presenter.formCallback ,
                    title = getString(R.string.text_occupation),
                    id = 6,
                    selectedParam = null,
                    data = listOf(presenter.localMasterParamUsecase.getOccupationParam(), presenter.localMasterParamUsecase.getEducationParam()),
                    validator = {presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_occupation), true)}
                ),

                FormTextEdit(
                    callback = presenter.formCallback ,
                    isReadOnly = false,
                    isValidateOnTextChanged = false,
                    id = 7,
                    content = null,
                    title = getString(R.string.textmonthly_income),
                    hint = null,
                    maxLength = 6,
                    validator = { presenter.formVerifier.verifyLength(it, getString(R.string.textmonthly_income), true, 1, 6) }
                )


            )
        }
        // The view's own list is cleared and refilled rather than replaced, so whatever holds that
        // list sees the new items.
        items.toMutableList().let {

            val currentForms = presenter.eflkCreateFamilyView.items
            currentForms.clear()
            currentForms.addAll(it)
            presenter.eflkCreateFamilyView.refreshForms()

            // Save is enabled after the items exist, so a tap reaches validateFamilyMember with
            // ids 1 to 7 present.
            presenter.eflkCreateFamilyView.binding.btnSave.isEnabled = true
        }
    }
}
