package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.OptionDisableable
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingleDisableableFull
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.CaseDispatchLambda
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import org.joda.time.LocalDate

/**
 * Builds the initial form. Each field appears only when its key is in additionalFields, and
 * listOfNotNull drops the absent ones, so the shown order is the order of this list.
 */
class SubmitFieldsFunction(
    private val additionalFields: List<String>,
    private val viewModel: SICreateEditRiderViewModelImpl,
    private val config: RiderInfo.Config,
    private val siRider: SIFormData.SIRider,
    private val currency: Currency,
    private val extraMortalityEnabled: Boolean,
    private val extraMortalityParam: MasterParam?,
    private val extraMortalityOptions: List<MasterParam>
): Function<String, List<SICreateEditRiderState>> {
    override fun apply(age: String): List<SICreateEditRiderState> {
        val today = LocalDate.now()
        // Birthdates may range from 100 years before today up to today.
        val minDate = LocalDate.now().minusYears(100)
        val fieldViews = listOfNotNull(
            if (additionalFields.contains("rider_class")) {
                // The option whose code equals the saved riderCode is preselected. A rider class's
                // disabled text becomes the reason shown for that option.
                FieldSelectSingleDisableableFull(
                    viewModel.riderClassFieldId,
                    true,
                    true,
                    "",
                    viewModel.resource.getString(R.string.select_single_title_dialog_default),
                    SICreateEditRiderFieldVerifier(viewModel, 0),
                    config.riderClass?.map { riderClass ->
                        OptionDisableable(
                            mp = MasterParam(
                                riderClass.riderCode ?: "", riderClass.riderName ?: "", riderClass.riderName ?: ""
                            ),
                            strReason = riderClass.disabled ?: "",
                            isSelected = (riderClass.riderCode ?: "") == siRider.riderCode
                        )
                    } ?: listOf(),
                    viewModel.resource.getString(R.string.select_single_title_dialog_default),
                    R.drawable.ic_arrow_dropdown,
                    ""
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_name")) {
                FieldInput(
                    fieldId = viewModel.lifeInsuredNameFieldId,
                    isVisibleOrNull = false,
                    isEnableOrNull = false,
                    error = null,
                    header = viewModel.resource.getString(R.string.sicrud_insured_name),
                    hint5 = null,
                    inputType = null,
                    content = siRider.lifeInsuredName ?: "",
                    maxLength = 100,
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 1),
                    info = null,
                    allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_gender_code")) {
                FieldSelectSingle(
                    fieldId = viewModel.genderFieldId,
                    isVisibleOrNull = false,
                    isEnableOrNull = false,
                    error = null,
                    header = viewModel.resource.getString(R.string.form_gender),
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 2),
                    listOption = listOf(viewModel.localMasterParam.maleParam(), viewModel.localMasterParam.femaleParam()),
                    selectedOptionOrNull = when(siRider.lifeInsuredGender) {
                        Gender.MALE -> viewModel.localMasterParam.maleParam()
                        Gender.FEMALE -> viewModel.localMasterParam.femaleParam()
                        else -> null
                    }
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_birthdate")) {
                FieldDate(
                    fieldId = viewModel.birthdateFieldId,
                    isVisibleOrNull = null,
                    isEnableOrNull = null,
                    error = null,
                    header = viewModel.resource.getString(R.string.sicrud_birthdate),
                    hint4 = null,
                    verifier = CaseDispatchLambda(viewModel, minDate, today, 11),
                    minDate = minDate,
                    maxDate = today,
                    selectedDate = siRider.lifeInsuredBirthdate
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_birthdate")) {
                // The age field shares the birthdate key, so the two always appear together. Its
                // content is the age text passed in, with no verifier.
                FieldInput(
                    fieldId = viewModel.birthdateAgeFieldId,
                    isVisibleOrNull = false,
                    isEnableOrNull = false,
                    error = null,
                    header = viewModel.resource.getString(R.string.app_unknown),
                    hint5 = null,
                    inputType = null,
                    content = age,
                    maxLength = 0,
                    verifier = null,
                    info = null,
                    allowedChars = null
                )
            } else {
                null
            },
            if (additionalFields.contains("sum_assured")) {
                val sumAssuredHeader = viewModel.resource.getString(R.string.sicrud_sum_assured)
                // A missing or unparsable minSumAssured is shown as a minimum of 0 in the rider
                // currency.
                val sumAssuredHint = viewModel.resource.getFormattedString(
                    R.string.min_is_formatted,
                    viewModel.resource.getString(R.string.sicrud_sum_assured),
                    NumberUtil.formatCurrency(config.minSumAssured?.toDoubleOrNull() ?: 0.0,
                        currency
                    )
                )
                FieldInputMask(
                    fieldId = viewModel.sumAssuredFieldId,
                    isVisibleOrNull = false,
                    isEnableOrNull = false,
                    error = null,
                    header = sumAssuredHeader,
                    hint6 = sumAssuredHint,
                    verifier = CaseDispatchLambda(viewModel, config, currency, 12),
                    mask = "[000].[000].[000].[000].[000].[000]",
                    rightToLeft = true,
                    content = siRider.sumAssured?.let { sumAssured -> BigDecimal(sumAssured).toString() } ?: ""
                )
            } else {
                null
            },
            if (additionalFields.contains("sum_assured_factor")) {
                FieldChooseSearch(
                    fieldId = viewModel.sumAssuredFactorFieldId,
                    isVisibleOrNull = false,
                    isEnableOrNull = false,
                    error = null,
                    header = viewModel.resource.getString(R.string.sicrud_sum_assured_factor),
                    hint3 = null,
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 3),
                    listOption = config.sumAssuredFactor?.map {
                        // Options and the saved value both pass through toFloat().toString(), so a
                        // saved factor matches its listed option. For example, 2 becomes "2.0".
                        // ClickSave parses this back with toFloatOrNull.
                        val value = it.toFloat().toString()
                        MasterParam(
                            value, value, value
                        )
                    } ?: listOf(),
                    selectedOptionOrNull = siRider.sumAssuredFactor
                        ?.let {
                            val value = it.toFloat().toString()
                            MasterParam(
                                value, value, value
                            )
                        },
                    autoSelectOneOption = true
                )
            } else {
                null
            },
            if (extraMortalityEnabled) {
                FieldChooseSearch(
                    fieldId = viewModel.extraMortalityFieldId,
                    isVisibleOrNull = false,
                    isEnableOrNull = false,
                    error = null,
                    header = viewModel.resource.getString(R.string.sicrud_extra_mortality_type),
                    hint3 = null,
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 4),
                    listOption = extraMortalityOptions,
                    selectedOptionOrNull = extraMortalityParam,
                )
            } else {
                null
            },
            if (extraMortalityEnabled) {
                // The value options depend on the preselected type. The field is visible only when
                // that type exists and is not empty.
                val extraMortalitySearchValueFieldParam = extraMortalityParam
                    .let { extraMortality -> viewModel.buildExtraMortalityOptions(extraMortality, config) }
                FieldChooseSearch(
                    fieldId = viewModel.extraMortalitySearchId,
                    isVisibleOrNull = extraMortalityParam != null && !extraMortalityParam.isEmpty(),
                    isEnableOrNull = false,
                    error = null,
                    header = viewModel.resource.getString(R.string.sicrud_extra_mortality),
                    hint3 = null,
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 5),
                    listOption = extraMortalitySearchValueFieldParam,
                    selectedOptionOrNull = extraMortalitySearchValueFieldParam
                        .find { extraMortality -> "${siRider.extraMortality}" == extraMortality.customCode }
                )
            } else {
                null
            }
        )

        return listOf(com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState.SubmitField(fieldViews))
    }
}
