/*
 * Builds the rider form's field list from the rider's configuration and saved values. A field is
 * included only when its key appears in additionalFields; the two extra mortality fields depend on
 * extraMortalityEnabled instead. Excluded entries are null and dropped by listOfNotNull, so the
 * order is fixed while the length varies. Saved values from siRider prefill the fields, and the
 * age text passed to apply fills the read-only age field. The result is one SubmitField state.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import com.welvotix.sequispro.android.R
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
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import org.joda.time.LocalDate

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
        // Both dates are computed on each call, so the allowed birth-date range follows the
        // current date each time the form is built. The picker and its verifier share them, so any
        // date the picker allows also passes the range check.
        val today = LocalDate.now()
        val minDate = LocalDate.now().minusYears(100)
        val fieldViews = listOfNotNull(
            if (additionalFields.contains("rider_class")) {
                // Rider class options come from config. The option whose code equals the saved
                // rider code is marked selected, and each option carries the config's disabled
                // text as its reason, which is empty when absent.
                FieldSelectSingleDisableableFull(
                    viewModel.riderClassFieldId,
                    true,
                    true,
                    "",
                    viewModel.resource.getString(R.string.select_single_title_dialog_default),
                    SICreateEditRiderFieldVerifier(viewModel, 0),
                    config.riderClass?.map { riderClass ->
                        OptionDisableable(
                            masterParam = MasterParam(
                                riderClass.riderCode ?: "", riderClass.riderName ?: "", riderClass.riderName ?: ""
                            ),
                            disableReason = riderClass.disabled ?: "",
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
                // The name input is limited to 100 characters, and only ASCII letters and spaces
                // are allowed.
                FieldInput(
                    fieldId = viewModel.lifeInsuredNameFieldId,
                    header = viewModel.resource.getString(R.string.sicrud_insured_name),
                    content = siRider.lifeInsuredName ?: "",
                    maxLength = 100,
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 1),
                    allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_gender_code")) {
                // The gender options are the local male and female entries. A saved gender
                // preselects the matching entry, and no saved gender leaves nothing selected.
                FieldSelectSingle(
                    fieldId = viewModel.genderFieldId,
                    header = viewModel.resource.getString(R.string.form_gender),
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 2),
                    listMasterParam = listOf(viewModel.localMasterParam.male(), viewModel.localMasterParam.female()),
                    selectedMasterParam = when(siRider.lifeInsuredGender) {
                        Gender.MALE -> viewModel.localMasterParam.male()
                        Gender.FEMALE -> viewModel.localMasterParam.female()
                        else -> null
                    }
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_birthdate")) {
                FieldDate(
                    fieldId = viewModel.birthdateFieldId,
                    header = viewModel.resource.getString(R.string.sicrud_birthdate),
                    // a birth date from a hundred years ago up to today
                    verifier = { date -> viewModel.formVerifier.verifyDateRange(date, viewModel.resource.getString(R.string.sicrud_birthdate), true, minDate, today) },
                    minDate = minDate,
                    maxDate = today,
                    selectedDate = siRider.lifeInsuredBirthdate
                )
            } else {
                null
            },
            if (additionalFields.contains("life_insured_birthdate")) {
                // This disabled age field uses the same key as the birth date field, so the two
                // always appear together. FieldContentChangeFunction looks it up whenever the
                // birth date changes and writes the new age into it.
                FieldInput(
                    fieldId = viewModel.birthdateAgeFieldId,
                    isEnable = false,
                    header = viewModel.resource.getString(R.string.app_unknown),
                    content = age,
                    verifier = null
                )
            } else {
                null
            },
            if (additionalFields.contains("sum_assured")) {
                // The hint states the minimum sum assured, formatted in the rider's currency, and
                // shows zero when the config has no minimum.
                val sumAssuredHeader = viewModel.resource.getString(R.string.sicrud_sum_assured)
                val sumAssuredHint = viewModel.resource.getFormattedString(
                    R.string.min_is_formatted,
                    viewModel.resource.getString(R.string.sicrud_sum_assured),
                    NumberUtil.formatCurrency(config.minSumAssured?.toDoubleOrNull() ?: 0.0,
                        currency
                    )
                )
                // The mask groups digits in threes, fills from the right and takes up to 18
                // digits. The saved amount goes through BigDecimal, so a double such as 1.0E8 is
                // shown as the plain digits 100000000.
                FieldInputMask(
                    fieldId = viewModel.sumAssuredFieldId,
                    header = sumAssuredHeader,
                    hint = sumAssuredHint,
                    // from the rider's smallest to its largest sum assured, in its currency
                    verifier = { text -> viewModel.formVerifier.verifyAmount(text.toDoubleOrNull() ?: 0.0, sumAssuredHeader, config.minSumAssured?.toDoubleOrNull() ?: 0.0, config.maxSumAssured?.toDoubleOrNull() ?: Double.MAX_VALUE, true, currency) },
                    mask = "[000].[000].[000].[000].[000].[000]",
                    rightToLeft = true,
                    content = siRider.sumAssured?.let { sumAssured -> BigDecimal(sumAssured).toString() } ?: ""
                )
            } else {
                null
            },
            if (additionalFields.contains("sum_assured_factor")) {
                // Factor options and the saved factor are both normalised through Float text, so a
                // saved 2 becomes 2.0 and matches the option coded 2.0. ClickSaveComposerFunction
                // stores the factor in the same form.
                FieldChooseSearch(
                    fieldId = viewModel.sumAssuredFactorFieldId,
                    header = viewModel.resource.getString(R.string.sicrud_sum_assured_factor),
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 3),
                    listMasterParam = config.sumAssuredFactor?.map {
                        val value = it.toFloat().toString()
                        MasterParam(
                            value, value, value
                        )
                    } ?: listOf(),
                    selectedMasterParam = siRider.sumAssuredFactor
                        ?.let {
                            val value = it.toFloat().toString()
                            MasterParam(
                                value, value, value
                            )
                        },
                    autoSelectOne = true
                )
            } else {
                null
            },
            if (extraMortalityEnabled) {
                // The type options and the preselected type come from InitComposerFunction, where
                // each code is the configured type.
                FieldChooseSearch(
                    fieldId = viewModel.extraMortalityFieldId,
                    header = viewModel.resource.getString(R.string.sicrud_extra_mortality_type),
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 4),
                    listMasterParam = extraMortalityOptions,
                    selectedMasterParam = extraMortalityParam,
                )
            } else {
                null
            },
            if (extraMortalityEnabled) {
                // The value field lists the values of the saved type. It is hidden while no type
                // is selected, and FieldContentChangeFunction reveals and refills it when the type
                // changes.
                val extraMortalitySearchValueFieldParam = extraMortalityParam
                    .let { extraMortality -> viewModel.buildExtraMortalityOptions(extraMortality, config) }
                FieldChooseSearch(
                    fieldId = viewModel.extraMortalitySearchId,
                    isVisible = extraMortalityParam != null && !extraMortalityParam.isEmpty(),
                    header = viewModel.resource.getString(R.string.sicrud_extra_mortality),
                    verifier = SICreateEditRiderFieldVerifier(viewModel, 5),
                    listMasterParam = extraMortalitySearchValueFieldParam,
                    selectedMasterParam = extraMortalitySearchValueFieldParam
                        .find { extraMortality -> "${siRider.extraMortality}" == extraMortality.customCode }
                )
            } else {
                null
            }
        )

        return listOf(com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderState.SubmitField(fieldViews))
    }
}
