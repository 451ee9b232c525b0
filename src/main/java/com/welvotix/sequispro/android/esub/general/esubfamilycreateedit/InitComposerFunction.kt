package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import android.text.InputType

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.CaseDispatchLambda

import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

import state.StateWrapper

/**
 * Builds the initial form from the member carried by Init and preselects each field from its
 * stored value.
 */
internal class InitComposerFunction(
    private val viewModel: EsubFamilyCreateEditViewModelImpl,
) : Function<EsubFamilyCreateEditIntent, Any> {

    override fun apply(t: EsubFamilyCreateEditIntent): Any =
        with(viewModel) {
            // Only Init intents are expected here; any other intent makes this cast throw
            // ClassCastException.
            val init = t as EsubFamilyCreateEditIntent.Init
            // The stored relation code is matched against this list by customCode; a code that is
            // not in the list leaves the relation field unselected.
            val listRelation = relationUsecase.getListRelation()
            // The condition field offers only these two options, and its stored conditionCode is
            // matched against them the same way.
            val listOption = listOf(
                localMasterParamUsecase.getPrimaryFamilyOption(),
                localMasterParamUsecase.getSecondaryFamilyOption(),
            )
            val listGender = listOf(
                localMasterParamUsecase.getMaleGender(),
                localMasterParamUsecase.getFemaleGender(),
            )
            val param = init.esubFamilyViewParam
            // A null age becomes an empty string, and the Age field then shows the Age label
            // string as its content.
            val age = param.age?.run { this.toString() } ?: ""
            // Birth dates run from 100 years before today up to today. Both bounds are fixed when
            // Init runs.
            val dateTo = LocalDate.now()
            val dateFrom = LocalDate.now().minusYears(100)

            // region Field-based logic
            val listField = listOf<FieldViewParam>(
                FieldChooseSearch(
                    id = searchFieldId,
                    name = resourceUsecase.getString(R.string.Relation),
                    caseDispatchLambda = EsubFamilyCaseDispatchLambda(this, 0),
                    selectedMasterParam = listRelation.find { it.customCode == param.relationCode },
                    list = listRelation,
                ),
                FieldInput(
                    id = nameFieldId,
                    name = resourceUsecase.getString(R.string.Full_Name),
                    content = param.name ?:"",
                    maxCharsAllowed = 100,
                    caseDispatchLambda = EsubFamilyCaseDispatchLambda(this, 1),
                    invalidPattern = (('a'..'z') + ('A'..'Z') + ' ').joinToString(separator = ""),
                ),
                FieldSelectSingle(
                    id = genderFieldId,
                    name = resourceUsecase.getString(R.string.Gender),
                    caseDispatchLambda = EsubFamilyCaseDispatchLambda(this, 2),
                    list = listGender,
                    selectedMasterParam =
                        when (param.gender) {
                            // Only MALE and FEMALE preselect an option; a null or any other gender
                            // leaves the field unselected.
                            Gender.MALE -> localMasterParamUsecase.getMaleGender()
                            Gender.FEMALE -> localMasterParamUsecase.getFemaleGender()
                            else -> null
                        },
                ),
                FieldDate(
                    id = dateFieldId,
                    name = resourceUsecase.getString(R.string.Birthday),
                    caseDispatchLambda = CaseDispatchLambda(this, dateFrom, dateTo, 1),
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    selectedDate = param.birthdate,
                ),
                FieldInput(
                    id = integerFieldId,
                    name = resourceUsecase.getString(R.string.Age),
                    content = (age.takeIf { it.isNotEmpty() } ?: resourceUsecase.getString(R.string.Age)),
                ),
                FieldSelectSingle(
                    id = selectFieldId,
                    name = resourceUsecase.getString(R.string.familyoption),
                    caseDispatchLambda = EsubFamilyCaseDispatchLambda(this, 3),
                    list = listOption,
                    selectedMasterParam = listOption.find { it.customCode == param.conditionCode },
                ),
                FieldInput(
                    id = textFieldId,
                    name = resourceUsecase.getString(R.string.Disease),
                    content = param.diseaseName ?: "",
                    maxCharsAllowed = 100,
                    caseDispatchLambda = EsubFamilyCaseDispatchLambda(this, 4),
                ),
                FieldInput(
                    id = numberFieldId,
                    name = resourceUsecase.getString(2132017717),
                    content = (param.diseaseAge ?:"" ).run { this.toString() },
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    maxCharsAllowed = 2,
                    caseDispatchLambda = EsubFamilyCaseDispatchLambda(this, 5),
                ),
            )
            // endregion

            StateWrapper.wrap(EsubFamilyCreateEditState.SubmitField(listField))
        }
}
