package com.welvotix.sequispro.android.newlead.selfdata

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldPhoneNumberViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * View model of the lead personal data form: intents go in through dispatch, NewLeadSelfDataComposer routes them to
 * InitMapper, OnComposeFieldChangedMapper and ClickSaveMapper, and listen gives the states reduced from their results.
 */
class NewLeadSelfDataViewModelImpl(
    val leadUsecase: LeadUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    @JvmField val resourceUsecase: ResourceUsecase,
    @JvmField val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
) : NewLeadSelfDataViewModel {

    val scheduler = Schedulers.io()
    private val intentRelay = PublishRelay.create<NewLeadSelfDataIntent>()

    /** Each field's id; the steps find the fields by these. */
    val nameFieldId = 1
    val genderFieldId = 2
    val religionFieldId = 3
    val maritalStatusFieldId = 4
    val birthdateFieldId = 5
    val birthPlaceFieldId = 6
    val identityTypeFieldId = 7
    val identityNumberFieldId = 8
    val nationalityFieldId = 9
    val phoneFieldId = 10
    val emailFieldId = 11

    val clickSaveComposer = NewLeadSelfDataComposer(this, 0)
    val onComposeFieldContentChangedComposer = NewLeadSelfDataComposer(this, 1)
    val initComposer = NewLeadSelfDataComposer(this, 2)
    private val intentComposer = NewLeadSelfDataComposer(this, 3)
    val errorComposer = ErrorComposer()

    override fun dispatch(intent: NewLeadSelfDataIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<NewLeadSelfDataState> =
        intentRelay.map { it as Any }.compose(intentComposer)
            .scan(NewLeadSelfDataState()) { state, result -> reduce(state, result as NewLeadSelfDataResult) }
            .skip(1)

    /** KTP numbers have sixteen digits, a birth certificate's and another identity's their own length rule. */
    @Suppress("UNCHECKED_CAST")
    fun identityNumberVerifier(type: String?) = SelfDataFieldValidator(
        this, when (type) { "cer_ktp" -> 2; "cer_akta" -> 4; else -> 3 }
    ) as (String?, Boolean) -> String

    /** The nationality is asked for an identity other than KTP and birth certificate, as the profile shows it. */
    fun needsNationality(type: String?) = type != null && type != "cer_ktp" && type != "cer_akta"

    private fun reduce(state: NewLeadSelfDataState, result: NewLeadSelfDataResult): NewLeadSelfDataState = when (result) {
        is NewLeadSelfDataResult.StartInit -> NewLeadSelfDataState(id = result.rowId, isLoading = true)
        is NewLeadSelfDataResult.FinishInit -> state.copy(
            leadContract = result.leadContract,
            listComposeFieldViewParam = fields(result.leadContract, result.listAllDBMasterData.filterIsInstance<DBMasterData>()),
            isLoading = false,
        )
        is NewLeadSelfDataResult.RefreshComposeField -> state.copy(listComposeFieldViewParam = result.listComposeFieldViewParam, isLoading = false)
        NewLeadSelfDataResult.StartSave -> state.copy(isLoading = true, errorMessage = "", action = null)
        NewLeadSelfDataResult.FinishSave -> state.copy(isLoading = false, action = NewLeadSelfDataState.Action.SUCCESS_SAVE)
        is NewLeadSelfDataResult.Error -> state.copy(isLoading = false, errorMessage = result.message, action = null)
        NewLeadSelfDataResult.HideError -> state.copy(errorMessage = "")
    }

    @Suppress("UNCHECKED_CAST")
    private fun verifier(index: Int) = SelfDataFieldValidator(this, index) as (Any?, Boolean) -> String

    private fun fields(lead: LeadContract, masterData: List<DBMasterData>): List<ComposeFieldViewParam> {
        fun list(type: MasterDataType) = masterData.filter { it.masterDataType == type }.map { objectConverterUsecase.toMasterParam(it) }
        fun chooser(fieldId: Int, header: Int, index: Int, options: List<MasterParam>, code: String?) = ComposeFieldChooseSearchViewParam(
            fieldId = fieldId, header = resourceUsecase.getString(header), verifier = verifier(index),
            listMasterParam = options, selectedMasterParam = options.firstOrNull { it.customCode == code },
        )
        val birthday = lead.birthday?.let { runCatching { LocalDate.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd")) }.getOrNull() }
        val today = LocalDate.now()
        @Suppress("UNCHECKED_CAST")
        return listOf(
            ComposeFieldInputViewParam(
                fieldId = nameFieldId, isMandatory = true, header = resourceUsecase.getString(R.string.sub_detail_name_hint),
                content = lead.name, maxLength = 100, verifier = verifier(0),
            ),
            chooser(genderFieldId, R.string.sub_detail_gender_hint, 9,
                listOf(localMasterParamUsecase.male(), localMasterParamUsecase.female()), lead.genderCode).copy(isMandatory = true),
            chooser(religionFieldId, R.string.detail_agama, 10, list(MasterDataType.RELIGION), lead.religionCode),
            chooser(maritalStatusFieldId, R.string.sub_detail_marriage_hint, 11, list(MasterDataType.MARRIAGE_STATUS), lead.marriageStatusCode),
            ComposeFieldDateViewParam(
                fieldId = birthdateFieldId, header = resourceUsecase.getString(R.string.birthdate_label), selectedDate = birthday,
                minDate = today.minusYears(100), maxDate = today,
                verifier = DateRangeValidator(this, today.minusYears(100), today) as (LocalDate?, Boolean) -> String,
            ),
            ComposeFieldInputViewParam(
                fieldId = birthPlaceFieldId, header = resourceUsecase.getString(R.string.detail_birthplace),
                content = lead.placeOfBirth, maxLength = 100, verifier = verifier(12),
            ),
            chooser(identityTypeFieldId, R.string.field_identity_card_id, 1, list(MasterDataType.CERTI_TYPE), lead.certiTypeCode),
            ComposeFieldInputViewParam(
                fieldId = identityNumberFieldId, isVisible = lead.certiTypeCode != null, isMandatory = lead.certiTypeCode != null,
                header = resourceUsecase.getString(R.string.field_ktp_number_hint), content = lead.certiCode, maxLength = 50,
                verifier = identityNumberVerifier(lead.certiTypeCode),
            ),
            chooser(nationalityFieldId, R.string.detail_kewarganegaraan, 5, list(MasterDataType.NATIONALITY), lead.nationalityCode)
                .copy(isVisible = needsNationality(lead.certiTypeCode), isMandatory = needsNationality(lead.certiTypeCode)),
            ComposeFieldPhoneNumberViewParam(
                fieldId = phoneFieldId, isMandatory = true, header = resourceUsecase.getString(R.string.phone_number_hint),
                countryCode = lead.mobileCountryCode ?: "+62", phoneNumber = lead.mobileLocalNumber ?: lead.phoneNumber,
                verifierCountryCode = verifier(6), verifierPhoneNumber = verifier(7),
            ),
            ComposeFieldInputViewParam(
                fieldId = emailFieldId, header = resourceUsecase.getString(R.string.sub_detail_email_hint),
                content = lead.email, maxLength = 100, verifier = verifier(8),
            ),
        )
    }
}
