/*
 * Turns form intents into lists of screen state and rebuilds the insured-person form whenever the
 * chosen relationship or identity type changes. Callers push intents through sendIntent into a
 * relay, and listen pipes that relay through a composer built with this view model, which can then
 * call back into the mapping methods here. mapInsuredFields walks the existing field list and, for
 * each view type, either fills and locks the field from the submission's policy holder, keeps what
 * it already holds, or clears it. applyMasterParamToFields then empties the three identity-number
 * inputs and shows the one or ones whose param matches the selected identity type.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * All collaborators are public constructor properties, so any code holding this view model, such
 * as the composers created below with this, can reach them.
 */
class EsubInsuredSelfDataViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val resourceUsecase: ResourceUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val relationUsecase: RelationUsecase,
    val siUsecase: SIUsecase,
    val esubErrorUsecase: EsubErrorUsecase
)  : EsubInsuredSelfDataViewModel {
    /**
     * RxJava's shared I/O scheduler, backed by a thread pool that grows on demand; it is public,
     * so any code holding this view model can read it.
     */
    val scheduler: Scheduler = Schedulers.io()

    /**
     * View-type ids compared against FieldViewParam.viewType in mapInsuredFields and
     * applyMasterParamToFields; changing a number here changes which field each branch touches,
     * and every field passed to mapInsuredFields must carry one of these ids with the widget class
     * its branch expects.
     */
    val typeInput = 1
    val typeGender = 2
    val typeRelationship = 3
    val typeReligion = 4
    val typeMaritalStatus = 5
    val typeIdentityType = 6
    val typeIdentityNumber = 7
    val typeIdentityCountry = 8
    val typeBirthDate = 9
    val typeAge = 10
    val typeBirthPlace = 11
    val typeMobilePhone = 12
    val typeHomePhone = 13
    val typeEmail = 14
    /**
     * A separate identity-number input next to typeIdentityNumber (Ktp) and typeFamilyCardNumber;
     * its visibility is tied to the param that applyMasterParamToFields looks up by code.
     */
    val typeIdentityNumberForKey = 15
    val typeFamilyCardNumber = 16
    val typeMotherMaidenName = 17

    /**
     * Each composer gets this view model and an integer argument; listen pipes the relay through
     * composerSaveDataButtonClick.
     */
    val initTransformer = EsubInsuredSelfDataComposer(this, 3)
    val fieldChangeTransformer = EsubInsuredSelfDataComposer(this, 2)

    val relationChangedTransformer = EsubInsuredSelfDataComposer(this, 0)
    val clickSaveTransformer = EsubInsuredSelfDataComposer(this, 1)
    val composerSaveDataButtonClick = EsubInsuredSelfDataComposer(this, 4)

    val errorComposer = EsubInsuredSelfDataErrorComposer()

    /**
     * A PublishRelay forwards only to current subscribers and never errors or completes. Intents
     * sent before listen's stream is subscribed are dropped, and a failing downstream cannot
     * terminate the relay itself.
     */
    val intentRelay: PublishRelay<EsubInsuredSelfDataIntent> = PublishRelay.create()

    /**
     * The relay's intent stream goes through the composer that routes each intent to its own.
     */
    override fun listen(): Observable<List<EsubInsuredSelfDataState>> {
        // Each call builds a fresh chain over the same relay, so two subscribers both receive
        // every intent sent afterwards.
        val composer = composerSaveDataButtonClick
        return intentRelay.compose(composer)
    }

    /**
     * True only for typeRelationship; every other view type, including ids not declared above,
     * gets false.
     */
    override fun isFieldEnabled(viewType: Int): Boolean = viewType == typeRelationship

    /**
     * The relay delivers the intent synchronously, so it enters the composer chain on the caller's
     * thread unless that chain switches schedulers.
     */
    override fun sendIntent(intent: EsubInsuredSelfDataIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Bundles an age, four master-param lists and a plan response into one value. religions,
     * maritalStatuses and nationalities are the same kinds of lists that mapInsuredFields takes as
     * parameters. Being a data class, it gets structural equals and copy.
     */
    data class LocalData(
        val age: Int,
        val relationParams: List<MasterParam>,
        val religions: List<MasterParam>,
        val maritalStatuses: List<MasterParam>,
        val nationalities: List<MasterParam>,
        val planResponse: SIPlanResponse
    )

    // Identity type options offered for the given age
    fun masterParamsForAge(age: Int): List<MasterParam> {
        /**
         * All three candidate params are fetched on every call, and the last one is looked up by
         * code.
         */
        val familyCardParam = localMasterParamUsecase.getFamilyCardParam()
        val ktpParam = localMasterParamUsecase.getKtpParam()
        val passportParam = localMasterParamUsecase.getParamByCode("")

        /**
         * The ranges are tested in order: age 17 gives [familyCard, passport] and age 18 gives
         * [ktp, passport]. Only a negative age reaches the last branch, so age -1 gives all three.
         */
        return if (age in 0..17)
            listOf(familyCardParam, passportParam)
        else if (age >= 18)
            listOf(ktpParam, passportParam)
        else
            listOf(ktpParam, familyCardParam, passportParam)
    }

    /**
     * Rebuilds every field of oldFields in the same order and clears each header. A selected
     * relation with customCode "rel_self" copies data from esub.policyHolder and disables the
     * field. A customCode equal to relationTypeCode keeps what the field already holds. Any other
     * relation, or none, resets the field. A field whose viewType and class match no branch
     * throws, so the list must hold only the known kinds.
     */
    fun mapInsuredFields(
        religionList: List<MasterParam>,
        maritalStatusList: List<MasterParam>,
        nationalityList: List<MasterParam>,
        esub: Esub,
        oldFields: List<FieldViewParam>,
        relationTypeCode : String
    ): ArrayList<FieldViewParam> {
        // RELATION TYPE
        val currentRelation = (oldFields.find {
            // The relation is read from oldFields, so the list must already carry the user's
            // choice before this call. With no relationship field or no selection, currentRelation
            // is null, both flags below are false and every field is reset.
            it.viewType == typeRelationship && it is FieldChooseSearch
        } as? FieldChooseSearch)?.selectedMasterParam

        // isSelf is tested before isWho in every branch, so if relationTypeCode is "rel_self" the
        // self path wins.
        val isSelf = currentRelation?.customCode == "rel_self"
        // May be null; each self branch then falls back to an empty string or a null selection.
        val isInsured = esub.policyHolder

        val isWho = currentRelation?.customCode == relationTypeCode

        // IDENTITY TYPE
        val age = isInsured?.age ?: 0
        // With no policy holder the age defaults to 0, which selects the 0..17 options
        // [familyCard, passport]. A stored Ktp identity type would then find no match, and the
        // identity type stays unselected.
        val masterParamsAge = masterParamsForAge(age)

        val newField = oldFields.map { oldField ->
            when {
                // Only the header and the selection are rewritten; the relationship field keeps
                // its own isEnable.
                oldField.viewType == typeRelationship && oldField is FieldChooseSearch -> {
                    oldField.copy(
                        header = "",
                        selectedMasterParam = currentRelation
                    )
                }
                oldField.viewType == typeInput && oldField is FieldInput -> {
                    // Self takes the holder's name and locks the field. The kept-relation path
                    // keeps the typed name, and any other relation blanks it.
                    val content = if (isSelf) {
                        isInsured?.name ?: ""
                    } else if (isWho) {
                        oldField.content
                    } else {
                        ""
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content
                    )
                }
                oldField.viewType == typeGender && oldField is FieldSelectSingle -> {
                    // Only MALE and FEMALE map to a param; any other or null gender leaves nothing
                    // selected.
                    val selectedParam = if (isSelf) {
                        when (isInsured?.gender) {
                            Gender.MALE -> localMasterParamUsecase.getMaleParam()
                            Gender.FEMALE -> localMasterParamUsecase.getFemaleParam()
                            else -> null
                        }

                    } else if (isWho) {
                        oldField.selectedMasterParam
                    } else {
                        null
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", selectedMasterParam = selectedParam
                    )
                }
                oldField.viewType == typeReligion && oldField is FieldChooseSearch -> {
                    val selectedParam = if (isSelf) {
                        val religionFromInsuredData = isInsured?.religion
                        if (religionFromInsuredData != null) {
                            // The stored religion code is matched by customCode; a code absent
                            // from religionList gives null, the same result as no code at all.
                            val masterParam = religionList.firstOrNull { masterParam ->
                                masterParam.customCode == religionFromInsuredData
                            }
                            masterParam
                        } else {
                            null
                        }
                    } else if (isWho) {
                        oldField.selectedMasterParam
                    } else {
                        null
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", selectedMasterParam = selectedParam
                    )
                }
                oldField.viewType == typeMaritalStatus && oldField is FieldSelectSingle -> {
                    val selectedParam = if (isSelf) {
                        val maritalStatusFromInsuredData = isInsured?.maritalStatus
                        if (maritalStatusFromInsuredData != null) {
                            // Same lookup as religion: no match in maritalStatusList leaves the
                            // selection empty.
                            val masterParam = maritalStatusList.firstOrNull { masterParam ->
                                masterParam.customCode == maritalStatusFromInsuredData
                            }
                            masterParam
                        } else {
                            null
                        }
                    } else if (isWho) {
                        oldField.selectedMasterParam
                    } else {
                        null
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", selectedMasterParam = selectedParam
                    )
                }
                oldField.viewType == typeIdentityType && oldField is FieldSelectSingle -> {
                    val selectedParam = if (isSelf) {
                        val identityTypeFromInsuredData = isInsured?.identityType
                        if (identityTypeFromInsuredData != null) {
                            // The search runs over the age-filtered list, not over all identity
                            // params, so a stored type that this age excludes ends up unselected.
                            val masterParam = masterParamsAge.firstOrNull { masterParam ->
                                masterParam.customCode == identityTypeFromInsuredData
                            }
                            masterParam
                        } else {
                            null
                        }
                    } else if (isWho) {
                        oldField.selectedMasterParam
                    } else {
                        null
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", selectedMasterParam = selectedParam
                    )
                }
                oldField.viewType == typeIdentityNumber && oldField is FieldInput -> {
                    // All three identity-number inputs copy the same identityNumber, but each only
                    // when its own visibility check passes. For self, the number therefore lands
                    // only in the input or inputs matching the stored identity type, and the
                    // others become hidden and empty.
                    val isVisible = when {
                        isSelf -> {
                            AepUtil.isKtpType(localMasterParamUsecase, isInsured?.identityType)
                        }
                        isWho -> {
                            oldField.isVisible
                        }
                        else -> false
                    }
                    val content = when {
                        isSelf -> {
                            // The null check on isInsured permits the smart cast; a visible field
                            // with a null number still shows an empty string.
                            if (isVisible && isInsured != null) {
                                isInsured.identityNumber ?: ""
                            } else {
                                ""
                            }
                        }
                        isWho -> {
                            oldField.content
                        }
                        else -> ""
                    }

                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content, isVisible = isVisible
                    )
                }
                oldField.viewType == typeIdentityNumberForKey && oldField is FieldInput -> {
                    val isVisible = when {
                        isSelf -> {
                            // Same isCustomCodeForKey test that decides the identity-country
                            // visibility below, so for self these two fields show or hide
                            // together.
                            AepUtil.isCustomCodeForKey(localMasterParamUsecase, "", isInsured?.identityType)
                        }
                        isWho -> {
                            oldField.isVisible
                        }
                        else -> false
                    }
                    val content = when {
                        isSelf -> {
                            if (isVisible && isInsured != null) {
                                isInsured.identityNumber ?: ""
                            } else {
                                ""
                            }
                        }
                        isWho -> {
                            oldField.content
                        }
                        else -> ""
                    }

                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content, isVisible = isVisible
                    )
                }
                oldField.viewType == typeFamilyCardNumber && oldField is FieldInput -> {
                    val isVisible = when {
                        isSelf -> {
                            // Shown for self only when the stored identity type is the family-card
                            // type.
                            AepUtil.isFamilyCardType(localMasterParamUsecase, isInsured?.identityType)
                        }
                        isWho -> {
                            oldField.isVisible
                        }
                        else -> false
                    }
                    val content = when {
                        isSelf -> {
                            if (isVisible && isInsured != null) {
                                isInsured.identityNumber ?: ""
                            } else {
                                ""
                            }
                        }
                        isWho -> {
                            oldField.content
                        }
                        else -> ""
                    }

                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content, isVisible = isVisible
                    )
                }
                oldField.viewType == typeIdentityCountry && oldField is FieldChooseSearch -> {
                    val selectedParam = if (isSelf) {
                        val identityCountryFromInsuredData = isInsured?.identityCountry
                        if (identityCountryFromInsuredData != null) {
                            // The stored identity country is matched against nationalityList by
                            // customCode; no match gives null.
                            val masterParam = nationalityList.firstOrNull { masterParam ->
                                masterParam.customCode == identityCountryFromInsuredData
                            }
                            masterParam
                        } else {
                            null
                        }
                    } else if (isWho) {
                        oldField.selectedMasterParam
                    } else {
                        null
                    }
                    val isEnable = !isSelf
                    val isVisible = when {
                        // For the kept-relation path each field keeps its own previous visibility,
                        // so this field and the key-number input can differ there.
                        isSelf -> { AepUtil.isCustomCodeForKey(localMasterParamUsecase, "", isInsured?.identityType) }
                        isWho -> { oldField.isVisible }
                        else -> false
                    }
                    oldField.copy(
                        isEnable = isEnable,
                        header = "",
                        selectedMasterParam = selectedParam,
                        isVisible = isVisible
                    )
                }
                oldField.viewType == typeBirthDate && oldField is FieldDate -> {
                    val selectedDate = if (isSelf) {
                        // The holder's birthdate is copied as is, so a missing holder or date
                        // leaves the picker empty.
                        isInsured?.birthdate
                    } else if (isWho) {
                        oldField.selectedDate
                    } else {
                        null
                    }
                    oldField.copy(isEnable = !isSelf, header = "", selectedDate = selectedDate)
                }
                oldField.viewType == typeAge && oldField is FieldInput -> {
                    val content = if (isSelf) {
                        // The age field keeps its own isEnable. For example, a holder aged 35
                        // shows "35". A missing age and the reset path both show a fixed string
                        // resource instead.
                        isInsured?.age?.toString() ?: resourceUsecase.getString(2132017292)
                    } else if (isWho) {
                        oldField.content
                    } else {
                        resourceUsecase.getString(2132017292)
                    }
                    oldField.copy(header = "", content = content)
                }
                oldField.viewType == typeBirthPlace && oldField is FieldInput -> {
                    val content = if (isSelf) {
                        isInsured?.birthPlace ?: ""
                    } else if (isWho) {
                        oldField.content
                    } else {
                        ""
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content
                    )
                }
                oldField.viewType == typeMobilePhone && oldField is FieldPhoneNumber -> {
                    val countryCode = if (isSelf) {
                        // The country code defaults to "+62" and gains a leading '+' when it lacks
                        // one, so a stored "62" becomes "+62" and "+62" stays unchanged.
                        val countryCodeFromInsuredData = isInsured?.mobilePhoneCountryCode ?: "+62"
                        if (!countryCodeFromInsuredData.startsWith("+")) {
                            "+$countryCodeFromInsuredData"
                        } else {
                            countryCodeFromInsuredData
                        }
                    } else if (isWho) {
                        oldField.countryCode
                    } else {
                        "+62"
                    }

                    val phoneNumber = if (isSelf) {
                        // The local number and the country code are taken separately; a missing
                        // local number becomes an empty string.
                        isInsured?.mobilePhoneLocalNumber ?: ""
                    } else if (isWho) {
                        oldField.phoneNumber
                    } else {
                        ""
                    }

                    oldField.copy(
                        isEnable = !isSelf,
                        header = "",
                        countryCode = countryCode,
                        phoneNumber = phoneNumber
                    )
                }
                oldField.viewType == typeHomePhone && oldField is FieldInput -> {
                    val content = if (isSelf) {
                        // Home phone is a plain text input, with no country-code handling as the
                        // mobile field has.
                        isInsured?.homePhoneNumber ?: ""
                    } else if (isWho) {
                        oldField.content
                    } else {
                        ""
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content
                    )
                }
                oldField.viewType == typeEmail && oldField is FieldInput -> {
                    val content = if (isSelf) {
                        isInsured?.email ?: ""
                    } else if (isWho) {
                        oldField.content
                    } else {
                        ""
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content
                    )
                }
                oldField.viewType == typeMotherMaidenName && oldField is FieldInput -> {
                    val content = if (isSelf) {
                        // Self fills the mother's maiden name from the holder; other relations
                        // keep or clear it like the remaining text fields.
                        isInsured?.motherMaidenName ?: ""
                    } else if (isWho) {
                        oldField.content
                    } else {
                        ""
                    }
                    oldField.copy(
                        isEnable = !isSelf, header = "", content = content
                    )
                }
                else -> throw Exception("Invalid id")
            }
        }

        // The result is a new ArrayList, the mutable type that applyMasterParamToFields takes.
        return ArrayList(newField)
    }

    /**
     * Empties the Ktp, key and family-card number inputs and marks each visible only when
     * masterParam equals its own param under MasterParamUtil.isSameMasterParam. A null masterParam
     * is compared as a default MasterParam(). All three view types must be in the list, and the
     * casts need each found field to be a FieldInput.
     */
    fun applyMasterParamToFields(masterParam: MasterParam?, oldFields: ArrayList<FieldViewParam>): ArrayList<FieldViewParam> {
        val identityNumberIndex = FieldUtil.indexOfFieldById(typeIdentityNumber, oldFields)
        val identityNumberField = oldFields[identityNumberIndex] as FieldInput

        val identityNumberForKeyIndex = FieldUtil.indexOfFieldById(typeIdentityNumberForKey, oldFields)
        val identityNumberForKeyField = oldFields[identityNumberForKeyIndex] as FieldInput

        val familyCardNumberIndex = FieldUtil.indexOfFieldById(typeFamilyCardNumber, oldFields)
        val familyCardNumberField = oldFields[familyCardNumberIndex] as FieldInput

        // Writes go to a copy, so the caller's list is not modified; unchanged entries are shared
        // with it.
        val newOldFields = ArrayList(oldFields)

        // For example, choosing the Ktp param makes only this input visible. Clearing all three
        // contents means a number typed for the previous identity type does not carry over.
        newOldFields[identityNumberIndex] = identityNumberField.copy(
            header = "", content = "",
            isVisible = MasterParamUtil.isSameMasterParam(masterParam ?: MasterParam(), localMasterParamUsecase.getKtpParam())
        )

        // Visible when masterParam matches the param looked up by code, the same lookup
        // masterParamsForAge uses for its passportParam entry.
        newOldFields[identityNumberForKeyIndex] = identityNumberForKeyField.copy(
            header = "", content = "",
            isVisible = MasterParamUtil.isSameMasterParam(masterParam ?: MasterParam(), localMasterParamUsecase.getParamByCode(""))
        )

        // Visible only when the family-card param is chosen; like the other two, its content is
        // emptied whether it is shown or hidden.
        newOldFields[familyCardNumberIndex] = familyCardNumberField.copy(
            header = "", content = "",
            isVisible = MasterParamUtil.isSameMasterParam(masterParam ?: MasterParam(), localMasterParamUsecase.getFamilyCardParam())
        )

        // Fields other than these three keep their positions and values.
        return newOldFields
    }
}
