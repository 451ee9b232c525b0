package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import android.text.InputType
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.CaseDispatchLambda
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate
import state.StateWrapper

/**
 * Builds every payer form field from LocalData and the stored payer. A null payer gives empty
 * values, unset selections and default country codes.
 */
class SubmitFieldMapper (private val viewModel: EsubPayerSelfDataViewModelImpl, private val payer: Esub.Payer?, private val esub: Esub) :
    Function<EsubPayerSelfDataViewModelImpl.LocalData, Any> {
    override fun apply(localData: EsubPayerSelfDataViewModelImpl.LocalData): Any {
        val identityTypeList = listOf(
            viewModel.localMasterParamUsecase.getIdentityCardParam(),
            viewModel.localMasterParamUsecase.getParamByCode(""))
        val relationToPhValue = payer?.relationToPh.orEmpty()
        // A relation is preselected only when the stored code matches a non-empty option code, so
        // a blank stored relation never selects an entry.
        val selectedRelation = localData.relationToPhList.firstOrNull {
            it.customCode == relationToPhValue && it.customCode.isNotEmpty()
        }
        // The date range is computed from today each time this runs. The payer must be at least 18
        // and at most 100 years old. The dispatch lambda receives the same bounds the picker uses.
        val maxAdultDate = LocalDate.now().minusYears(18)
        val minDate = LocalDate.now().minusYears(100)

        return listOf<FieldViewParam>(
            FieldChooseSearch(
                fieldType = viewModel.relationFieldType,
                isEditable = viewModel.remoteConfigUsecase.isRelationEditable(),
                hint = viewModel.resourceUsecase.getString(R.string.your_relationship),
                option = selectedRelation,
                fieldChooseElement = localData.relationToPhList,
                dispatchAction = FieldChangeListener(viewModel, 0),
            ),
            FieldInput(
                fieldType = viewModel.nameFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.your_name),
                value = payer?.name.orEmpty(),
                maxLength = 100,
                dispatchAction = FieldChangeListener(viewModel, 2),
                filterString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldSelectSingle(
                fieldType = viewModel.genderFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.gender),
                dispatchAction = FieldChangeListener(viewModel, 3),
                fieldSelectOption = listOf(
                    viewModel.localMasterParamUsecase.getMaleParam(),
                    viewModel.localMasterParamUsecase.getFemaleParam()
                ),
                fieldSelectParam = when (payer?.gender) {
                    // Only MALE and FEMALE preselect an option; any other value, or no payer,
                    // leaves gender unselected.
                    Gender.MALE -> viewModel.localMasterParamUsecase.getMaleParam()
                    Gender.FEMALE -> viewModel.localMasterParamUsecase.getFemaleParam()
                    else -> null
                }
            ),
            FieldChooseSearch(
                fieldType = viewModel.religionFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.your_religion),
                option = payer?.religion?.let { religion ->
                    localData.religionList.firstOrNull { it.customCode == religion }
                },
                fieldChooseElement = localData.religionList,
                dispatchAction = FieldChangeListener(viewModel, 4),
            ),
            FieldSelectSingle(
                fieldType = viewModel.maritalStatusFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.marriage_status),
                dispatchAction = FieldChangeListener(viewModel, 5),
                fieldSelectOption = localData.maritalStatusList,
                fieldSelectParam = payer?.maritalStatus?.let { maritalStatus ->
                    localData.maritalStatusList.firstOrNull { it.customCode == maritalStatus }
                }
            ),
            FieldDate(
                fieldType = viewModel.birthdateFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.date_of_birth),
                dispatchAction = CaseDispatchLambda(viewModel, minDate, maxAdultDate, 4),
                minDate = minDate,
                maxDate = maxAdultDate,
                dateValue = payer?.birthdate
            ),
            FieldInput(
                fieldType = viewModel.ageFieldType,
                isEditable = false,
                hint = viewModel.resourceUsecase.getString(R.string.age),
                value = localData.age
            ),
            FieldInput(
                fieldType = viewModel.birthPlaceFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.birth_place),
                value = payer?.birthPlace.orEmpty(),
                maxLength = 100,
                dispatchAction = FieldChangeListener(viewModel, 6),
            ),
            FieldInput(
                fieldType = viewModel.motherMaidenNameFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.mother_maiden_name),
                value = payer?.motherMaidenName.orEmpty(),
                maxLength = 100,
                dispatchAction = FieldChangeListener(viewModel, 7),
                filterString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldSelectSingle(
                fieldType = viewModel.identityTypeFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.identity_type),
                dispatchAction = FieldChangeListener(viewModel, 8),
                fieldSelectOption = identityTypeList,
                fieldSelectParam = payer?.identityType?.let { identityType ->
                    identityTypeList.firstOrNull {
                        // A stored identity type that is not among the two listed params leaves
                        // the selection empty.
                        it.customCode == identityType
                    }
                }
            ),
            FieldInput(
                fieldType = viewModel.identityNumberFieldType,
                isMandatory = AepUtil.isIdentityCardCode(
                    viewModel.localMasterParamUsecase,
                    payer?.identityType),
                hint = viewModel.resourceUsecase.getString(R.string.identity_number),
                value = payer?.identityNumber.orEmpty(),
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 16,
                dispatchAction = FieldChangeListener(viewModel, 9)
            ),
            FieldInput(
                fieldType = viewModel.altIdentityNumberFieldType,
                isMandatory = AepUtil.isCustomCodeForKey(
                    viewModel.localMasterParamUsecase,
                    "",
                    payer?.identityType),
                hint = viewModel.resourceUsecase.getString(R.string.alt_number),
                value = payer?.identityNumber.orEmpty(),
                maxLength = 50,
                dispatchAction = FieldChangeListener(viewModel, 10),
            ),
            FieldInput(
                fieldType = viewModel.passportNumberFieldType,
                isMandatory = AepUtil.isPassportCode(
                    viewModel.localMasterParamUsecase,
                    payer?.identityType),
                hint = viewModel.resourceUsecase.getString(R.string.passport_number),
                value = payer?.identityNumber.orEmpty(),
                maxLength = 50,
                dispatchAction = FieldChangeListener(viewModel, 11),
            ),
            FieldChooseSearch(
                fieldType = viewModel.nationalityFieldType,
                isMandatory = AepUtil.isCustomCodeForKey(
                    viewModel.localMasterParamUsecase,
                    "",
                    payer?.identityType),
                hint = viewModel.resourceUsecase.getString(R.string.nationality),
                dispatchAction = FieldChangeListener(viewModel, 12),
                fieldChooseElement = localData.nationalityList,
                option = localData.nationalityList.firstOrNull {
                    // An empty stored country never matches. Indonesia is excluded here as it is
                    // from the option list, so both stay consistent.
                    it.customCode == payer?.identityCountry.orEmpty() &&
                            it.customCode.isNotEmpty() &&
                            it.customCode != "nat_indonesia"
                },
                cleanForceOnReset = true
            ),
            FieldPhoneNumber(
                fieldType = viewModel.mobilePhoneFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.phone_number),
                warningString = viewModel.resourceUsecase.getString(R.string.warning_mobile_number),
                countryCodeDispatchAction = FieldChangeListener(viewModel, 13),
                numberDispatchAction = FieldChangeListener(viewModel, 14),
                countryCode = (payer?.mobilePhoneCountryCode ?: "+62")
                    .let { if (!it.startsWith("+")) "+$it" else it },
                phoneNumber = payer?.mobilePhoneLocalNumber.orEmpty()
            ),
            FieldSingleCheckbox(
                fieldType = viewModel.policyHolderCheckboxFieldType,
                title = viewModel.resourceUsecase.getString(R.string.whatsapp_same_as_my_mobile),
                checkbox = payer?.let {
                    // Without a payer the checkbox starts unchecked. The WhatsApp field below
                    // therefore starts mandatory, keeping the two flags inverse.
                    EsubPayerSelfDataViewModelImpl.isPayerWhatsappSameAsMobile(it)
                } ?: false,
                dispatchAction = FieldChangeListener(viewModel, 15)
            ),
            FieldPhoneNumber(
                fieldType = viewModel.whatsappPhoneFieldType,
                isMandatory = payer?.let {
                    // The WhatsApp number is required exactly when the checkbox above is
                    // unchecked. Both read the same payer check.
                    !EsubPayerSelfDataViewModelImpl.isPayerWhatsappSameAsMobile(it)
                } ?: true,
                hint = viewModel.resourceUsecase.getString(R.string.whatsapp_number),
                warningString = viewModel.resourceUsecase.getString(R.string.warning_mobile_number),
                countryCodeDispatchAction = FieldChangeListener(viewModel, 16),
                numberDispatchAction = FieldChangeListener(viewModel, 17),
                countryCode = (payer?.whatsappCountryCode ?: "+62")
                    .let { if (!it.startsWith("+")) "+$it" else it },
                phoneNumber = payer?.whatsappLocalNumber.orEmpty()
            ),
            FieldInput(
                fieldType = viewModel.homePhoneFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.home_phone_number),
                value = payer?.homePhoneNumber.orEmpty(),
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 30,
                dispatchAction = FieldChangeListener(viewModel, 18),
            ),
            FieldInput(
                fieldType = viewModel.emailFieldType,
                hint = viewModel.resourceUsecase.getString(R.string.email),
                value = payer?.email.orEmpty(),
                warningString = viewModel.resourceUsecase.getString(R.string.warning_email),
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                dispatchAction = FieldChangeListener(viewModel, 1),
            )
        ).let {
            // Only for the "rel_self" relation is the field list passed through buildFormFields
            // with the master lists and esub, and its result replaces the list. Any other
            // relation, or none, keeps the list as built above.
            if (selectedRelation?.customCode == "rel_self") {
                return@let viewModel.buildFormFields(
                    localData.religionList,
                    localData.maritalStatusList,
                    localData.nationalityList,
                    esub,
                    it,
                    selectedRelation.customCode
                )
            } else {
                return@let it
            }
        }.let {
            // Whichever list results is delivered as a single wrapped SubmitField state.
            return@let StateWrapper.wrap(EsubPayerSelfDataState.SubmitField(it))
        }
    }
}
