/*
 * Takes UI intents through dispatch into a PublishRelay and exposes state lists from listen, which
 * passes that relay through the stateMapper ActionHandler. buildFormFields rewrites a list of form
 * fields, each identified by one of the integer viewType constants, based on the relation picked
 * in the relation field. A relation whose customCode is rel_self copies the policy holder's data
 * from the Esub and locks the fields. A relation equal to the given relationCode keeps what the
 * user entered, and any other choice clears them. The companion helpers check whether a WhatsApp
 * number duplicates the mobile number, which sets the WhatsApp field's visibility and the checkbox
 * state.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.R
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * All dependencies are public vals passed in by the caller. In the code shown, buildFormFields
 * reads only localMasterParamUsecase and resourceUsecase.
 */
class EsubPayerSelfDataViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val resourceUsecase: ResourceUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val relationUsecase: RelationUsecase,
    val remoteConfigUsecase: RemoteConfigUsecase
) : EsubPayerSelfDataViewModel {

    /**
     * Bundles an age string with four master-parameter lists. buildFormFields takes the religion,
     * marital status and nationality lists as separate arguments rather than this holder.
     */
    data class LocalData(
        val age: String,
        val religionList: List<MasterParam>,
        val maritalStatusList: List<MasterParam>,
        val nationalityList: List<MasterParam>,
        val relationToPhList: List<MasterParam>
    )

    /**
     * Schedulers.io() is RxJava's shared pool for blocking work, which grows threads as needed.
     */
    val scheduler: Scheduler = Schedulers.io()

    /**
     * These ids are compared with FieldViewParam.viewType to pick a field's branch in
     * buildFormFields, so each id must stay unique. Changing a value here also changes which
     * incoming field matches which branch.
     */
    val nameFieldType: Int = 1

    val genderFieldType: Int = 2

    val religionFieldType: Int = 3

    val maritalStatusFieldType: Int = 4

    val identityTypeFieldType: Int = 5

    val identityNumberFieldType: Int = 6

    val identityCountryFieldType: Int = 7

    val birthdateFieldType: Int = 8

    val ageFieldType: Int = 9

    val birthPlaceFieldType: Int = 10

    val mobilePhoneFieldType: Int = 11

    val policyHolderCheckboxFieldType: Int = 12

    val whatsappPhoneFieldType: Int = 13

    val homePhoneFieldType: Int = 14

    val emailFieldType: Int = 15

    val relationFieldType: Int = 16

    val altIdentityNumberFieldType: Int = 17

    val passportNumberFieldType: Int = 18

    val motherMaidenNameFieldType: Int = 19

    /**
     * A PublishRelay never emits an error or completion and does not replay, so a subscriber to
     * listen sees only intents dispatched after it subscribed.
     */
    private val intentRelay: PublishRelay<EsubPayerSelfDataIntent> = PublishRelay.create()

    /**
     * listen sends every intent through this handler. The five ActionHandler fields differ only in
     * the integer passed along with this view model.
     */
    private val stateMapper = ActionHandler(this@EsubPayerSelfDataViewModelImpl, 4)

    val dataLoader = ActionHandler(this@EsubPayerSelfDataViewModelImpl, 0)

    val resultHandler = ActionHandler(this@EsubPayerSelfDataViewModelImpl, 1)

    val eventHandler = ActionHandler(this@EsubPayerSelfDataViewModelImpl, 2)

    val stateReducer = ActionHandler(this@EsubPayerSelfDataViewModelImpl, 3)

    val intentProcessor = StateCache()

    /**
     * Forwards the intent to the relay; nothing is processed until listen has been subscribed.
     */
    override fun dispatch(intent: EsubPayerSelfDataIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a new chain over the same relay, so two subscribers each run stateMapper
     * on every intent.
     */
    override fun listen(): Observable<List<EsubPayerSelfDataState>> {
        return intentRelay.compose(stateMapper)
    }

    /**
     * Only the relation field reports itself as visible; every other viewType returns false,
     * whatever its own isVisible flag says.
     */
    override fun isFieldVisible(viewType: Int): Boolean {
        return viewType == relationFieldType
    }

    // Fills the fields from the policy holder when the relation is self; keeps the
    // current values when the chosen relation equals relationCode, otherwise clears them.
    fun buildFormFields(
        religionList: List<MasterParam>,
        maritalStatusList: List<MasterParam>,
        nationalityList: List<MasterParam>,
        esub: Esub,
        fieldList: List<FieldViewParam>,
        relationCode: String
    ): ArrayList<FieldViewParam> {
        // The relation field must be a FieldChooseSearch with relationFieldType. If none is
        // present, relationChosen is null, both flags below are false, and every other field is
        // cleared.
        val relationField = fieldList.firstOrNull { field ->
            field.viewType == relationFieldType && field is FieldChooseSearch
        } as? FieldChooseSearch
        val relationChosen = relationField?.selectedMasterParam
        // Every when below tests isSelf before isRelationChosen. If relationCode is also rel_self,
        // the copy-from-policy-holder path still wins.
        val isSelf = relationChosen?.customCode == "rel_self"

        val policyHolder = esub.policyHolder
        // The comparison is false when relationChosen is null, because relationCode is a non-null
        // String.
        val isRelationChosen = relationChosen?.customCode == relationCode
        // Self-path identity types are looked up in this two-item list; a policy holder whose
        // identityType matches neither leaves the field unselected.
        val identityTypeList = listOf(
            localMasterParamUsecase.getIdentityTypeParam(),
            localMasterParamUsecase.getIdentityTypeParamForKey("")
        )

        // Each field is mapped to a copy at the same position, so the order and count of the
        // result match fieldList.
        val newFieldList: ArrayList<FieldViewParam> = fieldList.map { currentField ->
            val newField = when {
                // The relation field is rebuilt with the selection it already had, so the choice
                // survives the rebuild.
                currentField.viewType == relationFieldType && currentField is FieldChooseSearch -> {
                    currentField.copy(
                        header = "",
                        selectedMasterParam = relationChosen
                    )
                }
                currentField.viewType == nameFieldType && currentField is FieldInput -> {
                    val input = when {
                        // Example: when the relation is self and the policy holder's name is null,
                        // the result is an empty string, not null.
                        isSelf -> policyHolder?.name?.orEmpty().orEmpty()

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    // Fields filled from the policy holder are disabled so they stay equal to its
                    // data. Any other relation enables them for editing.
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                currentField.viewType == genderFieldType && currentField is FieldSelectSingle -> {
                    val selected = when {
                        // A null or unrecognised gender leaves no option selected, even on the
                        // self path.
                        isSelf -> when (policyHolder?.gender) {
                            Gender.MALE -> localMasterParamUsecase.getMaleParam()

                            Gender.FEMALE -> localMasterParamUsecase.getFemaleParam()

                            else -> null
                        }

                        isRelationChosen -> currentField.selectedMasterParam

                        else -> null
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        selectedMasterParam = selected
                    )
                }
                currentField.viewType == religionFieldType && currentField is FieldChooseSearch -> {
                    val selected = when {
                        // The policy holder's religion code is matched against customCode in
                        // religionList. With no match, the selection becomes null.
                        isSelf -> policyHolder?.religion?.let { religion ->
                            religionList.firstOrNull { masterParam ->
                                masterParam.customCode == religion
                            }
                        }

                        isRelationChosen -> currentField.selectedMasterParam

                        else -> null
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        selectedMasterParam = selected
                    )
                }
                currentField.viewType == maritalStatusFieldType && currentField is FieldSelectSingle -> {
                    val selected = when {
                        // This uses the same lookup as religion, against maritalStatusList by
                        // customCode.
                        isSelf -> policyHolder?.maritalStatus?.let { maritalStatus ->
                            maritalStatusList.firstOrNull { masterParam ->
                                masterParam.customCode == maritalStatus
                            }
                        }

                        isRelationChosen -> currentField.selectedMasterParam

                        else -> null
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        selectedMasterParam = selected
                    )
                }
                currentField.viewType == identityTypeFieldType && currentField is FieldSelectSingle -> {
                    val selected = when {
                        // The policy holder's identityType is matched by customCode against the
                        // two identity type params built above.
                        isSelf -> policyHolder?.identityType?.let { identityType ->
                            identityTypeList.firstOrNull { masterParam ->
                                masterParam.customCode == identityType
                            }
                        }

                        isRelationChosen -> currentField.selectedMasterParam

                        else -> null
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        selectedMasterParam = selected
                    )
                }
                // Three number fields (this one, the alternate one and the passport one) read the
                // same policyHolder.identityNumber. Which of them becomes visible on the self path
                // depends on the AepUtil check for the holder's identityType.
                currentField.viewType == identityNumberFieldType && currentField is FieldInput -> {
                    val visible = when {
                        isSelf -> {
                            AepUtil.isCustomCodeForIdentityNumber(localMasterParamUsecase, policyHolder?.identityType)
                        }

                        isRelationChosen -> {
                            currentField.isVisible
                        }

                        else -> {
                            false
                        }
                    }
                    // On the self path the number is copied only into a field that is visible, and
                    // hidden fields get an empty string. This stops the same number from sitting
                    // in a hidden field.
                    val input = when {
                        isSelf -> {
                            if (visible) {
                                policyHolder?.identityNumber?.orEmpty().orEmpty()
                            } else {
                                ""
                            }
                        }

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    currentField.copy(
                        isVisible = visible,
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                // Visibility here uses the same AepUtil.isCustomCodeForKey check as
                // identityCountry below, so the two fields appear and disappear together.
                currentField.viewType == altIdentityNumberFieldType && currentField is FieldInput -> {
                    val visible = when {
                        isSelf -> {
                            AepUtil.isCustomCodeForKey(localMasterParamUsecase, "", policyHolder?.identityType)
                        }

                        isRelationChosen -> {
                            currentField.isVisible
                        }

                        else -> {
                            false
                        }
                    }
                    // The content rules match the identity number branch, written as nested ifs
                    // instead of when.
                    val input = if (isSelf) {
                        if (visible) {
                            policyHolder?.identityNumber?.orEmpty().orEmpty()
                        } else {
                            ""
                        }
                    } else {
                        if (isRelationChosen) {
                            currentField.content
                        } else {
                            ""
                        }
                    }
                    currentField.copy(
                        isVisible = visible,
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                // Passport visibility on the self path comes from
                // AepUtil.isCustomCodeForPassportNumber for the holder's identityType.
                currentField.viewType == passportNumberFieldType && currentField is FieldInput -> {
                    val visible = when {
                        isSelf -> {
                            AepUtil.isCustomCodeForPassportNumber(localMasterParamUsecase, policyHolder?.identityType)
                        }

                        isRelationChosen -> {
                            currentField.isVisible
                        }

                        else -> {
                            false
                        }
                    }
                    val input = when {
                        isSelf -> {
                            if (visible) {
                                policyHolder?.identityNumber?.orEmpty().orEmpty()
                            } else {
                                ""
                            }
                        }

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    currentField.copy(
                        isVisible = visible,
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                currentField.viewType == identityCountryFieldType && currentField is FieldChooseSearch -> {
                    val selected = when {
                        // The identity country code is looked up by customCode in nationalityList.
                        isSelf -> policyHolder?.identityCountry?.let { identityCountry ->
                            nationalityList.firstOrNull { masterParam ->
                                masterParam.customCode == identityCountry
                            }
                        }

                        isRelationChosen -> currentField.selectedMasterParam

                        else -> null
                    }
                    currentField.copy(
                        isVisible = when {
                            isSelf -> {
                                AepUtil.isCustomCodeForKey(localMasterParamUsecase, "", policyHolder?.identityType)
                            }

                            isRelationChosen -> {
                                currentField.isVisible
                            }

                            else -> {
                                false
                            }
                        },
                        isEnable = isSelf.not(),
                        header = "",
                        selectedMasterParam = selected
                    )
                }
                // The birthdate is copied as-is from the policy holder. It is null when the holder
                // has none or when the relation is cleared.
                currentField.viewType == birthdateFieldType && currentField is FieldDate -> {
                    val birthdate = when {
                        isSelf -> policyHolder?.birthdate

                        isRelationChosen -> currentField.selectedDate

                        else -> null
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        selectedDate = birthdate
                    )
                }
                // Unlike most branches, the age field's isEnable is left as it was and only its
                // content changes.
                currentField.viewType == ageFieldType && currentField is FieldInput -> {
                    val input = when {
                        // Example: an age of 35 becomes "35". A null age falls back to the
                        // R.string.empty resource.
                        isSelf -> policyHolder?.age?.toString() ?: resourceUsecase.getString(R.string.empty)

                        isRelationChosen -> currentField.content

                        else -> resourceUsecase.getString(R.string.empty)
                    }
                    currentField.copy(
                        header = "",
                        content = input
                    )
                }
                currentField.viewType == birthPlaceFieldType && currentField is FieldInput -> {
                    val input = when {
                        // A null birthPlace yields an empty string.
                        isSelf -> policyHolder?.birthPlace?.orEmpty() ?: ""

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                // Country code and local number are kept as two separate values on the phone
                // field.
                currentField.viewType == mobilePhoneFieldType && currentField is FieldPhoneNumber -> {
                    val cCode = when {
                        isSelf -> {
                            // Example: a stored code of 62 becomes +62, and a null code falls back
                            // to +62.
                            var code = policyHolder?.mobilePhoneCountryCode ?: "+62"
                            if (code.startsWith("+").not()) {
                                code = "+$code"
                            }
                            code
                        }

                        isRelationChosen -> currentField.countryCode

                        else -> {
                            var code = "+62"
                            if (code.startsWith("+").not()) {
                                code = "+$code"
                            }
                            code
                        }
                    }
                    // On the self path a null local number becomes an empty string.
                    val phNum = when {
                        isSelf -> policyHolder?.mobilePhoneLocalNumber.orEmpty()

                        isRelationChosen -> currentField.phoneNumber

                        else -> ""
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        countryCode = cCode,
                        phoneNumber = phNum
                    )
                }
                // This mirrors the mobile branch, using the policy holder's WhatsApp code and
                // number.
                currentField.viewType == whatsappPhoneFieldType && currentField is FieldPhoneNumber -> {
                    val cCode = when {
                        isSelf -> {
                            var code = policyHolder?.whatsappCountryCode ?: "+62"
                            if (code.startsWith("+").not()) {
                                code = "+$code"
                            }
                            code
                        }

                        isRelationChosen -> currentField.countryCode

                        else -> {
                            var code = "+62"
                            if (code.startsWith("+").not()) {
                                code = "+$code"
                            }
                            code
                        }
                    }
                    val phNum = when {
                        isSelf -> policyHolder?.whatsappLocalNumber.orEmpty()

                        isRelationChosen -> currentField.phoneNumber

                        else -> ""
                    }
                    currentField.copy(
                        isVisible = when {
                            // On the self path the field is hidden when WhatsApp equals mobile. If
                            // policyHolder is null, the field stays visible.
                            isSelf -> policyHolder?.let { isPolicyHolderWhatsappSameAsMobile(it) }?.not() ?: true

                            isRelationChosen -> currentField.isVisible

                            else -> true
                        },
                        isEnable = isSelf.not(),
                        header = "",
                        countryCode = cCode,
                        phoneNumber = phNum
                    )
                }
                currentField.viewType == policyHolderCheckboxFieldType && currentField is FieldSingleCheckbox -> {
                    val checked = when {
                        // The checkbox mirrors the WhatsApp field's visibility: it is checked
                        // exactly when that field is hidden on the self path.
                        isSelf -> policyHolder?.let { isPolicyHolderWhatsappSameAsMobile(it) } ?: false

                        isRelationChosen -> currentField.isSelected

                        else -> false
                    }
                    // The content is reset to an empty string while the checked state is set from
                    // the relation path.
                    currentField.copy(
                        content = "",
                        isSelected = checked,
                        isEnable = isSelf.not()
                    )
                }
                // On the self path a null home phone becomes an empty string.
                currentField.viewType == homePhoneFieldType && currentField is FieldInput -> {
                    val input = when {
                        isSelf -> policyHolder?.homePhoneNumber.orEmpty()

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                // On the self path a null email becomes an empty string.
                currentField.viewType == emailFieldType && currentField is FieldInput -> {
                    val input = when {
                        isSelf -> policyHolder?.email.orEmpty()

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                // On the self path a null mother's maiden name becomes an empty string. After this
                // branch, any field whose viewType and class match no branch throws, so every
                // incoming field must be one of the handled pairs.
                currentField.viewType == motherMaidenNameFieldType && currentField is FieldInput -> {
                    val input = when {
                        isSelf -> policyHolder?.motherMaidenName.orEmpty()

                        isRelationChosen -> currentField.content

                        else -> ""
                    }
                    currentField.copy(
                        isEnable = isSelf.not(),
                        header = "",
                        content = input
                    )
                }
                else -> throw Exception("Invalid id")
            }

            // The result of the when is returned for each element of the map.
            newField
        } as ArrayList<FieldViewParam>
        return newFieldList
    }

    /**
     * Returns false when the list has no checkbox field.
     */
    fun isPolicyHolderCheckboxChecked(listFieldViewParam: List<FieldViewParam>): Boolean {
        val viewType = policyHolderCheckboxFieldType
        // The lookup uses policyHolderCheckboxFieldType as the id; a negative index means not
        // found.
        val index = FieldUtil.indexOfFieldById(viewType, listFieldViewParam)
        return if (index >= 0) {
            // If the field at that index is not a FieldSingleCheckbox, the cast throws
            // ClassCastException.
            val currentField = listFieldViewParam[index]
            (currentField as FieldSingleCheckbox).isSelected
        } else {
            false
        }
    }

    companion object {

        /**
         * Returns true only when both country codes are non-empty and equal, and both local
         * numbers are non-empty and equal.
         */
        @JvmStatic
        fun isPayerWhatsappSameAsMobile(payer: Esub.Payer): Boolean {
            // The strings are compared exactly, with no normalisation. Example: mobile +62/812
            // with WhatsApp +62/812 gives true, but mobile 62/812 with WhatsApp +62/812 gives
            // false.
            val result = payer.mobilePhoneCountryCode.isNullOrEmpty().not() &&
                    payer.whatsappCountryCode.isNullOrEmpty().not() &&
                    payer.mobilePhoneCountryCode == payer.whatsappCountryCode &&
                    payer.mobilePhoneLocalNumber.isNullOrEmpty().not() &&
                    payer.whatsappLocalNumber.isNullOrEmpty().not() &&
                    payer.mobilePhoneLocalNumber == payer.whatsappLocalNumber
            // The result is returned unchanged.
            return if (result) {
                true
            } else {
                false
            }
        }

        /**
         * Applies the same rule to a policy holder. buildFormFields uses it to hide the WhatsApp
         * field and tick the checkbox on the self path.
         */
        @JvmStatic
        fun isPolicyHolderWhatsappSameAsMobile(policyHolder: Esub.PolicyHolder): Boolean {
            // All four values must be present, so a missing WhatsApp number always counts as
            // different from the mobile number.
            val result = policyHolder.mobilePhoneCountryCode.isNullOrEmpty().not() &&
                    policyHolder.whatsappCountryCode.isNullOrEmpty().not() &&
                    policyHolder.mobilePhoneCountryCode == policyHolder.whatsappCountryCode &&
                    policyHolder.mobilePhoneLocalNumber.isNullOrEmpty().not() &&
                    policyHolder.whatsappLocalNumber.isNullOrEmpty().not() &&
                    policyHolder.mobilePhoneLocalNumber == policyHolder.whatsappLocalNumber
            return if (result) {
                true
            } else {
                false
            }
        }
    }
}
