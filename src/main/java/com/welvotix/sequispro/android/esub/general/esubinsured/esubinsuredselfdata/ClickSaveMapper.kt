/*
 * Turns a save click on the insured self-data form into view states: it checks the field list,
 * builds an updated insured and saves it. Field errors are first recomputed from each field and
 * the chosen identity type, and any remaining error sends the fields back as SubmitField without
 * saving. Otherwise the fields are read into a copy of the esub. A changed relationship clears the
 * answers and assets that belong to the insured, and the insured is then compared with the policy
 * holder against the chosen relationship. A mismatch puts a message on the relationship field,
 * while a pass removes the self-data errors, approves the esub and emits Loading and then Saved.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable

/**
 * Holds only the view model, from which it reads field ids, use cases, the scheduler and the error
 * composer, and it keeps no state between calls.
 */
internal class ClickSaveMapper(
  private val viewModel: EsubInsuredSelfDataViewModelImpl
) : io.reactivex.rxjava3.functions.Function<EsubInsuredSelfDataIntent, Observable<List<EsubInsuredSelfDataState>>> {
  override fun apply(intent: EsubInsuredSelfDataIntent): Observable<List<EsubInsuredSelfDataState>> {
    // Only ClickSave is expected here, and any other intent type makes this cast throw
    // ClassCastException.
    val intent = intent as EsubInsuredSelfDataIntent.ClickSave
    // This is a mutable copy, so fields replaced by index below leave the intent's own list as it
    // was.
    val listFieldValue = intent.lastListFieldViewParam.toMutableList()

    // True only when the relationship field is present and its selected code differs from the
    // stored insured's relationToPh. A missing field gives false, and a field of another type
    // makes the cast throw. For example, a stored rel_self with another code now chosen gives
    // true, which starts the data reset further down.
    val relationUpdate = viewModel
      .typeRelationship
      .let { FieldUtil.findFieldById(it, listFieldValue) }
      ?.run { this as FieldChooseSearch }
      ?.let { it.selectedMasterParam?.customCode != intent.esub.insured?.relationToPh }
      ?: false

    // True only when the selected code is rel_self. A missing field or no selection gives null,
    // which is not equal to rel_self, so the result is false.
    val relation = viewModel
      .typeRelationship
      .let { FieldUtil.findFieldById(it, listFieldValue) }
      ?.run { this as FieldChooseSearch }
      ?.selectedMasterParam
      ?.customCode == "rel_self"

    // The safe cast leaves the code null when the field is absent or of another type, and the
    // three flags below all come from this one code through AepUtil.
    val identityTypeCode = (FieldUtil.findFieldById(viewModel.typeIdentityType, intent.lastListFieldViewParam) as? FieldSelectSingle)
      ?.selectedMasterParam?.customCode
    val masterParamUsecase = viewModel.localMasterParamUsecase
    val isKtp = AepUtil.isKtpType(masterParamUsecase, identityTypeCode)
    val isForKey = AepUtil.isCustomCodeForKey(masterParamUsecase, "", identityTypeCode)
    val isFamilyCard = AepUtil.isFamilyCardType(masterParamUsecase, identityTypeCode)

    // The relation check comes first, so with a self relation the identity rules below never
    // apply. Each rule matches the field by viewType against a field id.
    listFieldValue.forEachIndexed { index, field ->
      val value = when {
        // Ketika relation adalah self, hanya field editable yang memakai value kolom.
        relation -> if (field.isEditable) field.value2 else ""

        // Field yang tidak dipakai oleh jenis identitas terpilih dikosongkan.
        field.viewType == viewModel.typeIdentityNumber && !isKtp -> ""

        field.viewType == viewModel.typeIdentityNumberForKey && !isForKey -> ""

        field.viewType == viewModel.typeIdentityCountry && !isForKey -> ""

        field.viewType == viewModel.typeFamilyCardNumber && !isFamilyCard -> ""

        // Secara default menggunakan value kolom.
        else -> field.value2
      }

      // The field is replaced only when the new value differs from its current error. Unchanged
      // fields keep their instance.
      if (field.error != value) listFieldValue[index] = FieldUtil.withError(field, value)
    }

    // Check error, masih ada field yang error.
    if (
      listFieldValue.isEmpty() ||
      listFieldValue.any { it.error.isNotEmpty() }
    ) {

      // An empty list, or any field with a non-empty error, stops here. The field list goes back
      // to the view and the esub is neither changed nor saved.
      return listFieldValue
        .let { EsubInsuredSelfDataState.SubmitField(it) }
        .let { listOf<EsubInsuredSelfDataState>(it) }
        .let { Observable.just(it) }
    }

    // Every read below gives null when the field is absent or is of another type (as?).
    val input = { id: Int -> (FieldUtil.findFieldById(id, listFieldValue) as? FieldInput)?.content }
    // Reads the selected code from either selection widget type, so callers need not know which
    // kind an id uses, and any other field type reads as null.
    val chosen = { id: Int ->
      when (val field = FieldUtil.findFieldById(id, listFieldValue)) {
        is FieldChooseSearch -> field.selectedMasterParam?.customCode
        is FieldSelectSingle -> field.selectedMasterParam?.customCode
        else -> null
      }
    }
    val phone = FieldUtil.findFieldById(viewModel.typeMobilePhone, listFieldValue) as? FieldPhoneNumber

    // A code whose upper-cased form names no Gender constant makes valueOf throw. The catch turns
    // this into a null gender instead of failing the save.
    val gender = chosen(viewModel.typeGender)?.let {
      try {
        Gender.valueOf(it.uppercase())
      } catch (e: Exception) {
        null
      }
    }

    // The identity number is the one of the chosen identity type's field.
    val identityNumber = when {
      // When several flags are true, the order decides: KTP wins over the key type, which wins
      // over the family card. With no flag true, the number is null.
      isKtp -> input(viewModel.typeIdentityNumber)
      isForKey -> input(viewModel.typeIdentityNumberForKey)
      isFamilyCard -> input(viewModel.typeFamilyCardNumber)
      else -> null
    }

    // The insured starts from the stored one, or a new one when absent. Each listed property is
    // overwritten even with null, while unlisted ones such as the addresses keep their stored
    // values.
    var esub = intent
      .esub
      .copy(
        insured = (intent.esub.insured ?: Esub.Insured())
          .copy(
            name = input(viewModel.typeInput),
            gender = gender,
            relationToPh = chosen(viewModel.typeRelationship),
            religion = chosen(viewModel.typeReligion),
            maritalStatus = chosen(viewModel.typeMaritalStatus),
            identityType = identityTypeCode,
            identityNumber = identityNumber,
            identityCountry = if (isForKey) chosen(viewModel.typeIdentityCountry) else null,
            birthdate = (FieldUtil.findFieldById(viewModel.typeBirthDate, listFieldValue) as? FieldDate)?.selectedDate,
            birthPlace = input(viewModel.typeBirthPlace),
            mobilePhoneCountryCode = phone?.countryCode,
            mobilePhoneLocalNumber = phone?.phoneNumber,
            homePhoneNumber = input(viewModel.typeHomePhone),
            email = input(viewModel.typeEmail),
            age = input(viewModel.typeAge)?.toIntOrNull(),
            motherMaidenName = input(viewModel.typeMotherMaidenName)
          )
      )

    val esubGeneralUsecase = viewModel.esubGeneralUsecase
    // Runs only when the chosen relationship differs from the stored one, so answers tied to the
    // previous insured are not kept. The first two constructor properties of insuranceInfo become
    // null.
    if (relationUpdate) {
      // Resets data
      esub = esub.copy(
        insuranceInfo = esub.insuranceInfo?.copy(null, null),
        // Jawaban milik insured dihapus langsung dari map yang ada.
        medical = esub.medical?.also {
          // Here also returns the same medical object after its maps lose their Role.INSURED
          // entries, and a null map in the list is skipped by the safe call.
          listOf(
            it.health,
            it.disability,
            it.accident,
            it.highRiskActivity,
            it.hospitalBloodTransfusion,
            it.hospitalLaboratoriumTest,
            it.hospitalSurgeon,
            it.aidsConsultation,
            it.aidsSufferer,
            it.heightWeight,
            it.weightChange,
            it.habitSmoke,
            it.habitDrink,
            it.habitSedative,
            it.diseaseEnte,
            it.diseaseNerve,
            it.diseaseRespiratory,
            it.diseaseHeart,
            it.diseaseIndigestion,
            it.diseaseHormonal,
            it.diseaseUrinary,
            it.diseaseCancer,
            it.diseaseJointDisorder,
            it.diseaseOther,
            it.geneticalDisease,
            it.pregnancy,
            it.femaleHormonalDisease,
            it.doctor
          ).forEach { map -> map?.remove(Role.INSURED) }
        },
        agentReport = esub.agentReport?.also {
          // The agent report maps are cleared the same way in place, and entries for other roles
          // stay.
          listOf(
            it.knownCustomer,
            it.familyRelation,
            it.mindBodyHealthy,
            it.directMeeting,
            it.incorrectAnswerExplanation,
            it.resignationCancellationExplanation,
            it.examinedCorrectnessData,
            it.unstatedAdditionalExplanation,
            it.identityValidation,
            it.indonesianDomicile
          ).forEach { map -> map?.remove(Role.INSURED) }
        },
        listAsset = esub.listAsset?.filter { it.assetRole != AssetRole.INSURED }
      )
        .let {
          // With a self relationship, the result of mergeFieldValues for the ADDRESS and WORK form
          // types replaces the reset esub, and other relations keep it unchanged.
          if (relation) {
            esubGeneralUsecase.mergeFieldValues(
              listOf(
                EsubInsuredFormType.ADDRESS,
                EsubInsuredFormType.WORK
              ),
              it
            )
          } else {
            it
          }
        }
    }

    // These are read back from the built esub, so the checks below see exactly what would be
    // saved.
    val relationResult = esub.insured?.relationToPh
    val nameResult = esub.insured?.name
    val genderResult = esub.insured?.gender
    val birthdateResult = esub.insured?.birthdate
    val identityNumberResult = esub.insured?.identityNumber
    val identityTypeResult = esub.insured?.identityType

    // An absent policy holder is replaced by an empty one, whose null properties then compare as
    // empty strings or as nulls.
    val policyHolder = esub.policyHolder ?: Esub.PolicyHolder()

    val relationship = relationResult == "rel_self"
    val nameCheck = policyHolder.name ?: ""
    // True when the relation choice and the data agree: either a self relation with data that
    // matches the policy holder, or another relation with data that differs. A match means the
    // name and identity number are equal ignoring case with null as empty, the genders are equal,
    // the birthdates are both null or isEqual, and the identity types are equal with null as
    // empty. For example, rel_self with holder name ABC and insured name abc, all else equal,
    // gives true, and changing only the gender gives false.
    val relationshipInsured = relationship ==
      (
        (nameResult ?: "").lowercase() == nameCheck.lowercase() &&
          policyHolder.gender == genderResult &&
          (
            (policyHolder.birthdate == null && birthdateResult == null) ||
              (
                policyHolder.birthdate != null &&
                  birthdateResult != null &&
                  policyHolder.birthdate!!.isEqual(
                    birthdateResult
                  )
                )
            ) &&
          (identityNumberResult ?: "").lowercase() == (policyHolder
            .identityNumber ?: "")
            .lowercase() &&
          (policyHolder.identityType ?: "") == (identityTypeResult ?: "")
        )

    // Computed on the unsaved esub, and it only picks which message applies below.
    val allowed2go = esubGeneralUsecase.isSubmittable(esub)

    // A submittable esub with a self relation always gets the submit-button message, whatever
    // relationshipInsured is. Otherwise a false relationshipInsured gets the mismatch message.
    // Only the remaining case gives null and lets the save go ahead, and an empty resource string
    // also counts as no message.
    val email2pp = if (allowed2go && relationship) {
      viewModel.resourceUsecase.getString(R.string.not_relationship_not_equal_btn_sbmt)
    } else if (!relationshipInsured) {
      viewModel.resourceUsecase.getString(R.string.not_relationship_not_equal)
    } else {
      null
    }

    // Check error, update error.
    if (!email2pp.isNullOrEmpty()) {
      // Set error.
      val index = viewModel
        .typeRelationship
        .let { FieldUtil.indexOfFieldById(it, listFieldValue) }

      // A negative index means the relationship field is absent, so the message is dropped but the
      // fields still go back unsaved.
      if (index >= 0) {
        listFieldValue[index] = FieldUtil.withError(listFieldValue[index], email2pp)
      }

      return listFieldValue
        .let { EsubInsuredSelfDataState.SubmitField(it) }
        .let { listOf<EsubInsuredSelfDataState>(it) }
        .let { Observable.just(it) }
    } else {
      // Remove error insured self data.
      val esubModified = ErrorModule.INSURED.let { module ->
        ErrorSection.SELF_DATA.let { section ->
          viewModel
            .esubErrorUsecase
            .removeError(esub, module, section)
        }
      }

      // The save is chained with andThen, so Saved is emitted only after it completes. A save
      // error skips Saved and reaches errorComposer.
      val save = esubGeneralUsecase.approveEsub(esubModified)

      val checkEsubSelf = Observable
        .just(
          listOf<EsubInsuredSelfDataState>(
            EsubInsuredSelfDataState.Saved(esubModified)
          )
        )

      // subscribeOn runs the save on the view model's scheduler, and any error from it passes
      // through errorComposer.
      val saveActive = save
        .andThen(checkEsubSelf)
        .subscribeOn(viewModel.scheduler)
        .compose(viewModel.errorComposer)

      // concat emits Loading at once and subscribes to the save only after that, so the view gets
      // Loading before Saved or before any state from errorComposer.
      return Observable.concat(
        Observable.just(listOf<EsubInsuredSelfDataState>(EsubInsuredSelfDataState.Loading)),
        saveActive
      )
    }
  }
}
