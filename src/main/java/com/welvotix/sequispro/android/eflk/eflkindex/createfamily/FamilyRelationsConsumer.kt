/*
 * Turns the family-relation master list into the seven form items of the create-family screen and
 * installs them in the view. Each item carries the presenter's shared callback and a type id from
 * 1 to 7. The presenter and FormCallbackImpl use those ids to find the items again, so changing an
 * id here must be matched there. Once the list is replaced and refreshed, the create button is
 * enabled.
 */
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

internal class FamilyRelationsConsumer(
    private val presenter: EFLKCreateFamilyPresenterImpl
) : Consumer<List<Any?>> {

    override fun accept(masterFamilyRelations: List<Any?>) {
        // The list arrives untyped, so any element that is not an EFLKMasterFamilyRelation, null
        // included, makes this cast throw.
        val eflkMasterFamilyRelations = masterFamilyRelations.map { it as EFLKMasterFamilyRelation }
        // This one date is both the latest selectable date and the initial date of birth, so the
        // picker starts on today and cannot go past it.
        val today = LocalDate.now()
        val items = with(presenter.resourceUsecase) {
            // In order, the fields are relation from the master list, name, gender M or F, date of
            // birth with no validator, alive or death status, a yes/no flag, and monthly income.
            // The name field allows only letters a to z in either case and spaces, with
            // verifyRange bounds 3 and 100. Monthly income is capped at 6 characters, with
            // verifyLength bounds 1 and 6.
            listOf<FormViewParam>(

                FormTextFullSingleSelect(
                    callback = presenter.formCallback,
                    header = getString(R.string.text_relation),
                    viewTypeId = 1,
                    selectedParam = null,
                    options = eflkMasterFamilyRelations.map { presenter.objectConverter.toMasterParam(it) },
                    title = getString(R.string.text_relation),
                    iconRes = null,
                    validator = { presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_relation), true) }
                ),

                FormTextEdit(
                    callback = presenter.formCallback,

                    viewTypeId = 2,
                    header = getString(R.string.text_name),
                    maxLength = 100,
                    validator = { presenter.formVerifier.verifyRange(it.orEmpty(), getString(R.string.text_name), 3, 100, true, false) },
                    allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                ),

                FormTextSingleSelect(
                    callback = presenter.formCallback ,
                    header = getString(R.string.text_gender),
                    viewTypeId = 3,
                    selectedParam = null,
                    options = listOf(presenter.localMasterParamUsecase.genderM(), presenter.localMasterParamUsecase.genderF()),
                    validator = { presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_gender), true) }
                ),

                FormTextDate(
                    callback = presenter.formCallback ,
                    viewTypeId = 4,
                    validator = null,
                    maxDate = today,
                    date = today,
                    header = getString(R.string.text_dateofbirth)
                ),

                FormTextSingleSelect(
                    callback = presenter.formCallback ,
                    header = getString(R.string.text_marital),
                    viewTypeId = 5,
                    selectedParam = null,
                    options = listOf(presenter.localMasterParamUsecase.alive(), presenter.localMasterParamUsecase.death()),
                    validator = { presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_marital), true) }

                ),

                FormTextSingleSelect(
                    callback = presenter.formCallback ,
                    header = getString(R.string.text_occupation),
                    viewTypeId = 6,
                    selectedParam = null,
                    options = listOf(presenter.localMasterParamUsecase.yesFlag(), presenter.localMasterParamUsecase.noFlag()),
                    validator = {presenter.formVerifier.verifyMasterParam(it, getString(R.string.text_occupation), true)}
                ),

                FormTextEdit(
                    callback = presenter.formCallback ,
                    viewTypeId = 7,
                    header = getString(R.string.textmonthly_income),
                    maxLength = 6,
                    validator = { presenter.formVerifier.verifyLength(it.orEmpty(), getString(R.string.textmonthly_income), true, 1, 6) }
                )


            )
        }
        // The view's existing list is cleared and refilled in place rather than swapped, so
        // anything holding that list sees the new items.
        items.toMutableList().let {

            val currentForms = presenter.eflkCreateFamilyView.items
            currentForms.clear()
            currentForms.addAll(it)
            presenter.eflkCreateFamilyView.refreshForms()

            // The create button is enabled only here, after the forms exist.
            presenter.eflkCreateFamilyView.binding.actionCreate.isEnabled = true
        }
    }
}
