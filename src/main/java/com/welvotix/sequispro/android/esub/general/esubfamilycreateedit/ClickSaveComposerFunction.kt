/*
 * Turns a save click into the next form state. It re-checks the submitted fields and adds a
 * relation-count error to the relation field, then either resubmits the fields so their errors
 * show or builds a saved family member from their values. It runs inside the view model's scope
 * and reads its field ids and use cases from there. Fields are found by id, so these ids must
 * match the ones given to the fields when they were built. The result is a one-element list
 * holding a single state.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

import io.reactivex.rxjava3.functions.Function

/**
 * A new instance is created for each save intent, and its only state is the view model it reads
 * from.
 */
internal class ClickSaveComposerFunction(
    private val viewModel: EsubFamilyCreateEditViewModelImpl,
) : Function<EsubFamilyCreateEditIntent, Any> {

    override fun apply(t: EsubFamilyCreateEditIntent): Any =
        with(viewModel) {
            // Any intent other than ClickSave throws ClassCastException here; the view model's
            // onErrorReturn turns that into an Error state.
            val save = t as EsubFamilyCreateEditIntent.ClickSave
            // Copy of the fields in which each field's error is set to its pending text in value2,
            // or, for the relation field, to the relation-rule result; set replaces at the same
            // index without changing the size, so replacing during forEachIndexed does not disturb
            // the walk.
            val listFieldVerifier =
                save.lastListFieldViewParam
                    .toMutableList()
                    .apply {
                        this.forEachIndexed { index, iFieldViewParam ->
                            var error = iFieldViewParam.value2

                            // The relation rule runs only when the field's viewType equals
                            // searchFieldId and the field has no pending error of its own.
                            if (iFieldViewParam.viewType == searchFieldId && error.isEmpty()) {
                                // Drops the member being edited by id, so its stored relation is
                                // not counted again beside the newly chosen one; if no member has
                                // this id, every member is counted.
                                val listEsubFamilyViewParam = save.listEsubFamilyViewParam.filter { it.id != save.esubFamilyViewParam.id }
                                val currentRelation = (iFieldViewParam as FieldChooseSearch).selectedMasterParam?.customCode ?: ""

                                // region Family Rule
                                val relationFather = listEsubFamilyViewParam
                                    .count { it.relationCode == localMasterParamUsecase.father().customCode } +
                                        (if (currentRelation == localMasterParamUsecase.father().customCode) 1 else 0)
                                // Each count is the number of other members with that relation,
                                // plus one if this field picks it: with one other member already
                                // father and father chosen here, relationFather is 2 and the rule
                                // fails.
                                val relationMother = listEsubFamilyViewParam
                                    .count { it.relationCode == localMasterParamUsecase.motherCode().customCode } +
                                        (if (currentRelation == localMasterParamUsecase.motherCode().customCode) 1 else 0)
                                val relationSPO = listEsubFamilyViewParam
                                    .count { it.relationCode == localMasterParamUsecase.wife().customCode } +
                                        (if (currentRelation == localMasterParamUsecase.wife().customCode) 1 else 0)
                                // Wife and husband are counted separately, so an existing wife
                                // plus husband chosen here gives 1 and 1, which passes the
                                // per-relation limit but fails the exclusion check below.
                                val relationSUAMI = listEsubFamilyViewParam
                                    .count { it.relationCode == localMasterParamUsecase.husband().customCode } +
                                        (if (currentRelation == localMasterParamUsecase.husband().customCode) 1 else 0)

                                // each relation may appear at most once, and the two spouse relations exclude each other
                                error =
                                    if (relationFather <= 1 && relationMother <= 1 && relationSPO <= 1 && relationSUAMI <= 1
                                        && (relationSPO <= 0 || relationSUAMI <= 0))
                                        ""
                                    else
                                        resourceUsecase.getString(R.string.error_family_relation_rule)
                                // endregion
                            }

                            // A field is rebuilt only when its error differs from the computed
                            // error; fields that already match stay the same instances.
                            if (iFieldViewParam.error != error) {
                                set(index, FieldUtil.withError(iFieldViewParam, error))
                            }
                        }
                    }

            // An empty list, or any field with a non-empty error, resubmits the fields instead of
            // saving.
            if (listFieldVerifier.isEmpty() || listFieldVerifier.any { it.error.isNotEmpty() }) {
                // Resubmitting the checked list lets the form show each field's new error, and
                // nothing is saved.
                listOf(EsubFamilyCreateEditState.SubmitField(listFieldVerifier))
            } else {
                // Each value below is read from the field with the matching id; a missing field, a
                // field of another type, or a field with an error yields null.
                val fieldSearch =
                    FieldUtil.findFieldById(searchFieldId, listFieldVerifier)
                        ?.run { this as? FieldChooseSearch }
                val relationCode =
                    fieldSearch
                        ?.takeIf { it.error.isEmpty() }
                        ?.selectedMasterParam
                        ?.customCode
                val relationName =
                    fieldSearch
                        ?.takeIf { it.error.isEmpty() }
                        ?.selectedMasterParam
                        ?.localeName
                val fieldName =
                    FieldUtil.findFieldById(nameFieldId, listFieldVerifier)
                        ?.run { this as? FieldInput }
                val name =
                    fieldName
                        ?.takeIf { it.error.isEmpty() }
                        ?.content
                val fieldGender =
                    FieldUtil.findFieldById(genderFieldId, listFieldVerifier)
                        ?.run { this as? FieldSelectSingle }
                val gender =
                    fieldGender
                        ?.takeIf { it.error.isEmpty() }
                        ?.selectedMasterParam
                        ?.let {
                            try {
                                // A null customCode throws at !! and an unknown code makes valueOf
                                // throw, and both end as a null gender; "male" becomes "MALE" and
                                // maps to Gender.MALE.
                                Gender.valueOf(it.customCode!!.uppercase())
                            } catch (e: Exception) {
                                null
                            }
                        }
                val fieldDate =
                    FieldUtil.findFieldById(dateFieldId, listFieldVerifier)
                        ?.run { this as? FieldDate }
                val birthdate =
                    fieldDate
                        ?.takeIf { it.error.isEmpty() }
                        ?.selectedDate
                val fieldNumber =
                    FieldUtil.findFieldById(integerFieldId, listFieldVerifier)
                        ?.run { this as? FieldInput }
                // Blank or non-numeric text gives null rather than an error: "42" becomes 42, "4a"
                // becomes null.
                val age =
                    fieldNumber
                        ?.takeIf { it.error.isEmpty() }
                        ?.content
                        ?.toIntOrNull()
                val fieldSelect =
                    FieldUtil.findFieldById(selectFieldId, listFieldVerifier)
                        ?.run { this as? FieldSelectSingle }
                val conditionCode =
                    fieldSelect
                        ?.takeIf { it.error.isEmpty() }
                        ?.selectedMasterParam
                        ?.customCode
                val conditionName =
                    fieldSelect
                        ?.takeIf { it.error.isEmpty() }
                        ?.selectedMasterParam
                        ?.localeName
                val fieldText =
                    FieldUtil.findFieldById(textFieldId, listFieldVerifier)
                        ?.run { this as? FieldInput }
                val diseaseName =
                    fieldText
                        ?.takeIf { it.error.isEmpty() }
                        ?.content
                val fieldNumberOnly =
                    FieldUtil.findFieldById(numberFieldId, listFieldVerifier)
                        ?.run { this as? FieldInput }
                val diseaseAge =
                    fieldNumberOnly
                        ?.takeIf { it.error.isEmpty() }
                        ?.content
                        ?.toIntOrNull()

                // The saved member keeps the edited member's id and isEnable; every other property
                // comes from the fields and is null where a value could not be read.
                listOf(
                    EsubFamilyCreateEditState.Saved(
                        EsubFamilyViewParam(
                            id = save.esubFamilyViewParam.id,
                            relationName = relationName,
                            relationCode = relationCode,
                            age = age,
                            conditionName = conditionName,
                            conditionCode = conditionCode,
                            diseaseName = diseaseName,
                            diseaseAge = diseaseAge,
                            name = name,
                            gender = gender,
                            birthdate = birthdate,
                            isEnable = save.esubFamilyViewParam.isEnable,
                        )
                    )
                )
            }
        }
}
