/*
 * Runs the policy holder self-data screen as a stream: handleIntent pushes intents into a relay,
 * and listen returns that relay composed by the intent composer into lists of states. The view
 * model also holds the numeric ids of the eighteen fields, plus the use cases and scheduler that
 * the composers and functions in this package read through it. It provides the
 * WhatsApp-same-as-mobile check used by both save and field changes.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubPolicyHolderSelfDataViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val resourceUsecase: ResourceUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
    val masterDataUsecase: MasterDataUsecase,
    val objectConverterUsecase: ObjectConverterUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val networkScheduler: Scheduler = Schedulers.io(),
): EsubPolicyHolderSelfDataViewModel {
    companion object {
        /**
         * True only when both mobile parts are non-empty and equal to the WhatsApp parts; an empty
         * or null mobile code or number gives false even if the WhatsApp parts are also empty.
         */
        fun isMobileSameAsWhatsapp(policyHolder: Esub.PolicyHolder): Boolean {
            return !policyHolder.mobilePhoneCountryCode.isNullOrEmpty() && policyHolder.mobilePhoneCountryCode == policyHolder.whatsappCountryCode &&
                    !policyHolder.mobilePhoneLocalNumber.isNullOrEmpty() && policyHolder.mobilePhoneLocalNumber == policyHolder.whatsappLocalNumber
        }
    }
    /**
     * Field ids are used to find fields and are compared with each field's viewType, so each must
     * stay distinct. The order of fields in the list is set by SubmitFieldsFunction, not by these
     * numbers.
     */
    val nameFieldId = 1
    val genderFieldId = 2
    val religionFieldId = 3
    val maritalStatusFieldId = 4
    val identityTypeFieldId = 5
    val identityNumberFieldId = 6
    val nationalityFieldId = 7
    val birthdateFieldId = 8
    val ageFieldId = 9
    val birthPlaceFieldId = 10
    val mobilePhoneFieldId = 11
    val sameAsMobileFieldId = 12
    val whatsappFieldId = 13
    val homePhoneFieldId = 14
    val emailFieldId = 15
    val secondaryIdNumberFieldId = 16
    val tertiaryIdNumberFieldId = 17
    val motherMaidenNameFieldId = 18

    /**
     * A PublishRelay has no terminal events and replays nothing, so intents sent before listen is
     * subscribed are lost.
     */
    private val intentSubject = PublishRelay.create<EsubPolicyHolderSelfDataIntent>()

    /**
     * Each composer receives this instance while the view model is still being constructed, so it
     * must not read properties declared after it; the field ids above are already set by then.
     */
    val intentComposer = EsubPolicyHolderSelfDataIntentComposer(this)
    val initComposer = EsubPolicyHolderSelfDataInitComposer(this)
    val onFieldContentChangeComposer = EsubPolicyHolderSelfDataOnFieldContentChangeComposer(this)
    val clickSaveComposer = EsubPolicyHolderSelfDataClickSaveComposer(this)
    val errorComposer = EsubPolicyHolderSelfDataErrorComposer()

    override fun handleIntent(intent: EsubPolicyHolderSelfDataIntent) {
        intentSubject.accept(intent)
    }

    override fun listen(): Observable<List<EsubPolicyHolderSelfDataState>> {
        // Each call composes the relay anew, giving a separate pipeline over the same intents.
        return intentSubject.compose(intentComposer)
    }

    /**
     * Reads the checkbox from the given list rather than from stored state, so callers pass the
     * list whose checkbox they mean. A negative index, meaning no checkbox was found, gives false.
     * An entry with that id must be a FieldSingleCheckbox or the cast throws.
     */
    fun isWhatsappSameAsMobile(listFieldViewParam: List<FieldViewParam>): Boolean {
        val sameAsMobileIndex = FieldUtil.indexOfFieldById(sameAsMobileFieldId, listFieldViewParam)
        return if (sameAsMobileIndex >= 0) {
            (listFieldViewParam[sameAsMobileIndex] as FieldSingleCheckbox).isSelected
        } else {
            false
        }
    }

    /**
     * Bundles the age text and the three master-data lists that InitFunction zips together for
     * SubmitFieldsFunction.
     */
    data class LocalData(
        val age: String,
        val religionList: ArrayList<MasterParam>,
        val maritalStatusList: ArrayList<MasterParam>,
        val nationalityList: ArrayList<MasterParam>,
    )
}
