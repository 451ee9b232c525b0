/*
 * Builds the initial form for adding or editing a family member. It loads the relation list and
 * the fixed option lists, then creates eight fields prefilled from the member in the Init intent
 * and emits them as one SubmitField state. Each field gets an id from the view model, which save
 * and change handling later use to find it. Every field except age gets a verifier.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import android.text.InputType

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

/**
 * A fresh instance is created for each Init intent.
 */
internal class InitComposerFunction(
    private val viewModel: EsubFamilyCreateEditViewModelImpl,
) : Function<EsubFamilyCreateEditIntent, Any> {

    override fun apply(t: EsubFamilyCreateEditIntent): Any =
        with(viewModel) {
            // Any intent other than Init throws here, and the view model's onErrorReturn turns
            // that into an Error state.
            val init = t as EsubFamilyCreateEditIntent.Init
            // The relation choices also serve to find the member's current relation by customCode.
            val listRelation = relationUsecase.getRelationList()
            // The condition field offers only these two options.
            val listOption = listOf(
                localMasterParamUsecase.alive(),
                localMasterParamUsecase.death(),
            )
            val listGender = listOf(
                localMasterParamUsecase.male(),
                localMasterParamUsecase.female(),
            )
            // Every field below is prefilled from this member: relation and condition by matching
            // customCode, gender by enum, and text fields with their content. A missing value
            // leaves the field empty or unselected.
            val param = init.esubFamilyViewParam
            // Age as text, for example 35 becomes "35", or empty when the member has no age.
            val age = param.age?.run { this.toString() } ?: ""
            val dateTo = LocalDate.now()
            // Birthdates are limited to the range from 100 years ago up to today, both taken when
            // the form is built; the date verifier captures the same two bounds.
            val dateFrom = LocalDate.now().minusYears(100)

            // region Field-based logic
            val listField = listOf<FieldViewParam>(
                FieldChooseSearch(
                    fieldId = searchFieldId,
                    header = resourceUsecase.getString(R.string.Relation),
                    verifier = EsubFamilyCreateEditValidator(this, 0),
                    selectedMasterParam = listRelation.find { it.customCode == param.relationCode },
                    listMasterParam = listRelation,
                ),
                FieldInput(
                    fieldId = nameFieldId,
                    header = resourceUsecase.getString(R.string.Full_Name),
                    content = param.name ?:"",
                    maxLength = 100,
                    verifier = EsubFamilyCreateEditValidator(this, 1),
                    allowedChars = (('a'..'z') + ('A'..'Z') + ' ').joinToString(separator = ""),
                ),
                FieldSelectSingle(
                    fieldId = genderFieldId,
                    header = resourceUsecase.getString(R.string.Gender),
                    verifier = EsubFamilyCreateEditValidator(this, 2),
                    listMasterParam = listGender,
                    selectedMasterParam =
                        when (param.gender) {
                            // Only MALE and FEMALE map to a selection; any other gender, or null,
                            // leaves the gender field unselected.
                            Gender.MALE -> localMasterParamUsecase.male()
                            Gender.FEMALE -> localMasterParamUsecase.female()
                            else -> null
                        },
                ),
                FieldDate(
                    fieldId = dateFieldId,
                    header = resourceUsecase.getString(R.string.Birthday),
                    verifier = { formVerifierUsecase.verifyDateRange(it, resourceUsecase.getString(2132017397), true, dateFrom, dateTo) },
                    minDate = dateFrom,
                    maxDate = dateTo,
                    selectedDate = param.birthdate,
                ),
                FieldInput(
                    fieldId = integerFieldId,
                    header = resourceUsecase.getString(R.string.Age),
                    content = (age.takeIf { it.isNotEmpty() } ?: resourceUsecase.getString(R.string.Age)),
                ),
                FieldSelectSingle(
                    fieldId = selectFieldId,
                    header = resourceUsecase.getString(R.string.familyoption),
                    verifier = EsubFamilyCreateEditValidator(this, 3),
                    listMasterParam = listOption,
                    selectedMasterParam = listOption.find { it.customCode == param.conditionCode },
                ),
                FieldInput(
                    fieldId = textFieldId,
                    header = resourceUsecase.getString(R.string.Disease),
                    content = param.diseaseName ?: "",
                    maxLength = 100,
                    verifier = EsubFamilyCreateEditValidator(this, 4),
                ),
                FieldInput(
                    fieldId = numberFieldId,
                    header = resourceUsecase.getString(2132017717),
                    content = (param.diseaseAge ?:"" ).run { this.toString() },
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    maxLength = 2,
                    verifier = EsubFamilyCreateEditValidator(this, 5),
                ),
            )
            // endregion

            listOf(EsubFamilyCreateEditState.SubmitField(listField))
        }
}
