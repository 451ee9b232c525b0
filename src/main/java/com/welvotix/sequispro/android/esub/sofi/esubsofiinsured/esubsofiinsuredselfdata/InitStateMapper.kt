/*
 * Turns LocalData into the initial field list for the form. It prefills each field from the stored
 * insured, and fixes gender and relation for MOTHER, FATHER and CHILD forms. It enables only the
 * identity number and nationality fields that fit the stored identity type, following the same
 * rules that OnFieldContentChangeMapper applies on later changes. The identity type options come
 * from createParamList for the resolved age. The result holds SubmitField followed by SaveEsub.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import android.text.InputType
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModelImpl.LocalData
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

class InitStateMapper(
    private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl,
    private val insured: Esub.Insured?,
    val init: EsubSOFIInsuredSelfDataIntent.Init,
    private val minDate: LocalDate,
    private val maxDate: LocalDate,
    private val esubSOFI: EsubSOFI
) : Function<Any, Any> {
        /**
         * The input is the LocalData produced by the zip in InitMapper.
         */
        override fun apply(input: Any): Any {
                val localData = input as LocalData
                val vm = viewModel
                val ins = insured
                val age = localData.age
                val resources = vm.resourceUsecase
                // Only -1 shows the placeholder text from resources. The hidden age field keeps
                // this text, and ClickSaveMapper later parses it back with toIntOrNull.
                val ageDisplay = if (age == -1) resources.getString(2132017292) else "$age"
                // For example, age 10 offers only the minor type and the getParamByCode entry. A
                // stored adult type is then not found, and the identity type field starts with no
                // selection.
                val identityTypeList = EsubSOFIInsuredSelfDataViewModelImpl.createParamList(vm, age)
                val siPlanResponse = localData.siPlanResponse
                siPlanResponse.config
                // All three identity number fields start with the same stored number, but only the
                // one matching the stored type is enabled. A is for adult and takes up to 16
                // digits. B is for the getParamByCode type and C is for minor, each up to 50
                // characters. Nationality is enabled only for the B type and never preselects
                // nat_indonesia.
                val masterParams = vm.localMasterParamUsecase
                val initValue = init
                val formType = initValue.esubSOFIInsuredFormType

                // Field ids must match the view model constants, since later mappers find fields
                // by id. Name and mother's maiden name accept only ASCII letters and spaces, up to
                // 100 characters. The age field is hidden and has no verifier. The birth date
                // picker and its verifier share minDate and maxDate, so a date the picker allows
                // also passes the range check. The mobile country code falls back to +62 and gains
                // a leading plus when missing, so 62 becomes +62.
                val fields =
                    listOf<FieldViewParam>(
                        // name
                        FieldInput(
                            fieldId = vm.nameFieldId,
                            header = resources.getString(2132017951),
                            content = ins?.name ?: "",
                            maxLength = 100,
                            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
                            verifier = FieldValidator(vm, 0)
                        ),
                        // gender
                        FieldSelectSingle(
                            fieldId = vm.genderFieldId,
                            isEnable = formType != EsubSOFIInsuredFormType.MOTHER && formType != EsubSOFIInsuredFormType.FATHER,
                            header = resources.getString(2132017962),
                            listMasterParam = listOf(masterParams.getGenderMale(), masterParams.getGenderFemale()),
                            selectedMasterParam = (when (formType) {
                                // Parent forms disable gender and force it from the form type.
                                // Other forms show the stored gender, or nothing if none is
                                // stored.
                                EsubSOFIInsuredFormType.MOTHER -> masterParams.getGenderFemale()
                                EsubSOFIInsuredFormType.FATHER -> masterParams.getGenderMale()
                                else -> when (ins?.gender) {
                                    Gender.MALE -> masterParams.getGenderMale()
                                    Gender.FEMALE -> masterParams.getGenderFemale()
                                    else -> null
                                }
                            }),
                            verifier = FieldValidator(vm, 14)
                        ),
                        // relation
                        FieldChooseSearch(
                            fieldId = vm.relationFieldId,
                            isVisible = formType != EsubSOFIInsuredFormType.MOTHER &&
                                formType != EsubSOFIInsuredFormType.FATHER &&
                                formType != EsubSOFIInsuredFormType.CHILD,
                            header = resources.getString(2132018763),
                            listMasterParam = localData.relationToMainInsuredList,
                            selectedMasterParam = when (formType) {
                                // The relation field is hidden for MOTHER, FATHER and CHILD but
                                // still preselected from the form type. Other forms look up the
                                // stored code.
                                EsubSOFIInsuredFormType.MOTHER -> masterParams.getRelationMother()
                                EsubSOFIInsuredFormType.FATHER -> masterParams.getRelationFather()
                                EsubSOFIInsuredFormType.CHILD -> masterParams.getRelationChild()
                                else -> localData.relationToMainInsuredList.firstOrNull {
                                    // An empty stored code matches nothing, so a missing relation
                                    // leaves no selection rather than picking an entry whose code
                                    // is empty.
                                    it.customCode == (ins?.relationToPh ?: "") && it.customCode.isNotEmpty()
                                }
                            },
                            verifier = FieldValidator(vm, 15)
                        ),
                        // religion
                        FieldChooseSearch(
                            fieldId = vm.religionFieldId,
                            header = resources.getString(2132018765),
                            listMasterParam = localData.religionList,
                            selectedMasterParam = localData.religionList.firstOrNull { it.customCode == ins?.religion },
                            verifier = FieldValidator(vm, 1)
                        ),
                        // marital status
                        FieldSelectSingle(
                            fieldId = vm.maritalStatusFieldId,
                            header = resources.getString(2132019000),
                            listMasterParam = localData.maritalStatusList,
                            selectedMasterParam = localData.maritalStatusList.firstOrNull { it.customCode == ins?.maritalStatus },
                            verifier = FieldValidator(vm, 2)
                        ),
                        // birthday
                        FieldDate(
                            fieldId = vm.birthDateFieldId,
                            header = resources.getString(2132017397),
                            minDate = minDate,
                            maxDate = maxDate,
                            selectedDate = ins?.birthdate,
                            verifier = { vm.formVerifierUsecase.verifyDateRange(it, resources.getString(2132017397), true, minDate, maxDate) }
                        ),
                        // age
                        FieldInput(
                            fieldId = vm.ageFieldId,
                            isVisible = false,
                            header = resources.getString(2132017292),
                            content = ageDisplay
                        ),
                        // birthPlace
                        FieldInput(
                            fieldId = vm.birthPlaceFieldId,
                            header = resources.getString(2132017400),
                            content = ins?.birthPlace ?: "",
                            maxLength = 100,
                            verifier = FieldValidator(vm, 3)
                        ),
                        // motherMaidenName
                        FieldInput(
                            fieldId = vm.motherMaidenNameFieldId,
                            header = resources.getString(2132018406),
                            content = ins?.motherMaidenName ?: "",
                            maxLength = 100,
                            allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ",
                            verifier = FieldValidator(vm, 4)
                        ),
                        // identityType
                        FieldSelectSingle(
                            fieldId = vm.identityTypeFieldId,
                            header = resources.getString(2132018008),
                            listMasterParam = identityTypeList,
                            selectedMasterParam = identityTypeList.firstOrNull { it.customCode == ins?.identityType },
                            verifier = FieldValidator(vm, 5)
                        ),
                        // identityNumber
                        FieldInput(
                            fieldId = vm.identityNumberFieldId,
                            isEnable = AepUtil.isIdentityTypeAdult(masterParams, ins?.identityType),
                            inputType = InputType.TYPE_CLASS_NUMBER,
                            header = resources.getString(2132018085),
                            content = ins?.identityNumber ?: "",
                            maxLength = 16,
                            verifier = FieldValidator(vm, 6)
                        ),
                        // identityNumberB
                        FieldInput(
                            fieldId = vm.identityNumberAltFieldId,
                            isEnable = AepUtil.isCustomCodeForKey(masterParams, "", ins?.identityType),
                            header = resources.getString(2132018511),
                            content = ins?.identityNumber ?: "",
                            maxLength = 50,
                            verifier = FieldValidator(vm, 7)
                        ),
                        // identityNumberC
                        FieldInput(
                            fieldId = vm.identityNumberAlt2FieldId,
                            isEnable = AepUtil.isIdentityTypeMinor(masterParams, ins?.identityType),
                            header = resources.getString(2132018506),
                            content = ins?.identityNumber ?: "",
                            maxLength = 50,
                            verifier = FieldValidator(vm, 8)
                        ),
                        // country
                        FieldChooseSearch(
                            fieldId = vm.nationalityFieldId,
                            isEnable = AepUtil.isCustomCodeForKey(masterParams, "", ins?.identityType),
                            header = resources.getString(2132017638),
                            listMasterParam = localData.nationalityList,
                            selectedMasterParam = localData.nationalityList.firstOrNull { it.customCode == (ins?.identityCountry ?: "") && it.customCode.isNotEmpty() && it.customCode != "nat_indonesia" },
                            showSearch = true,
                            verifier = FieldValidator(vm, 9)
                        ),
                        // mobile phone number
                        FieldPhoneNumber(
                            fieldId = vm.mobilePhoneFieldId,
                            header = resources.getString(2132017981),
                            phoneNumberHint = resources.getString(2132017990),
                            verifierCountryCode = FieldValidator(vm, 10),
                            verifierPhoneNumber = FieldValidator(vm, 11),
                            countryCode = ins?.mobilePhoneCountryCode.run { if (this == null) "+62" else { if (this.startsWith("+").not()) "+$this" else this } },
                            phoneNumber = ins?.mobilePhoneLocalNumber ?: ""
                        ),
                        // home phone number
                        FieldInput(
                            fieldId = vm.homePhoneFieldId,
                            inputType = InputType.TYPE_CLASS_NUMBER,
                            header = resources.getString(2132018639),
                            content = ins?.homePhoneNumber ?: "",
                            maxLength = 30,
                            verifier = FieldValidator(vm, 12)
                        ),
                        // email
                        FieldInput(
                            fieldId = vm.emailFieldId,
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                            header = resources.getString(2132017748),
                            content = ins?.email ?: "",
                            hint = resources.getString(2132017989),
                            verifier = FieldValidator(vm, 13)
                        )
                    )
                val sofi = esubSOFI
                val esub = sofi.esub
                // SaveEsub attaches the plan response to the main esub, creating an empty Esub if
                // there is none. InitMapper uses a stored response instead of calling getSIPlan.
                return listOf<EsubSOFIInsuredSelfDataState>(
                    EsubSOFIInsuredSelfDataState.SubmitField(fields),
                    EsubSOFIInsuredSelfDataState.SaveEsub(sofi.copy(esub = (esub ?: Esub()).copy(siPlanResponse = siPlanResponse)))
                )
        }
}
