/*
 * View model of the policy holder screen. Intents passed to dispatch go into a relay, and listen()
 * runs them through mainComposer, which splits them by type into one composer each and merges the
 * states they produce. Mappers receive this view model to reach its usecases, field ids,
 * scheduler, errorComposer and buildPolicyHolder. The field ids tie the fields built at init to
 * the lookups done during lead import and policy holder building.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIPolicyHolderViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val resourceUsecase: ResourceUsecase,
    val nearestAgeUsecase: NearestAgeUsecase,
    val siUsecase: SIUsecase,
    val leadUsecase: LeadUsecase
): SIPolicyHolderViewModel {
    /**
     * The mappers apply this scheduler with subscribeOn for the SI save and the lead fetch.
     */
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * InitFieldsMapper, LeadImportedResultMapper and buildPolicyHolder all look fields up by these
     * ids, so changing one changes which field each of them finds.
     */
    val nameFieldId = 1
    val genderFieldId = 2
    val birthdateFieldId = 3
    val phoneFieldId = 5

    /**
     * A PublishRelay keeps no past items, so intents dispatched before listen() has been
     * subscribed are lost.
     */
    val intentRelay = PublishRelay.create<SIPolicyHolderIntent>()

    // Routes every intent type to its own composer and merges the resulting states
    val mainComposer = ObservableTransformer<SIPolicyHolderIntent, List<SIPolicyHolderState>> { intents ->
        intents.publish { shared ->
            Observable.merge(
                listOf(
                    initComposer.apply(shared.filter { it is SIPolicyHolderIntent.Init }),
                    clickBackComposer.apply(shared.filter { it is SIPolicyHolderIntent.ClickBack }),
                    clickContinueComposer.apply(shared.filter { it is SIPolicyHolderIntent.ClickContinue }),
                    onFieldContentChangeComposer.apply(shared.filter { it is SIPolicyHolderIntent.OnFieldContentChange }),
                    onLeadImportedComposer.apply(shared.filter { it is SIPolicyHolderIntent.OnLeadImported })
                )
            )
        }
    }

    /**
     * This composer and the ones below are declared after mainComposer but are read only when its
     * lambda runs in listen(), by which time construction has finished. flatMap does not cancel
     * earlier inner streams, so repeated intents can interleave their states.
     */
    val initComposer = ObservableTransformer<SIPolicyHolderIntent, List<SIPolicyHolderState>> {
        it.flatMap(InitMapper(this))
    }

    /**
     * A back press yields one state synchronously, so a plain map suffices here.
     */
    val clickBackComposer = ObservableTransformer<SIPolicyHolderIntent, List<SIPolicyHolderState>> {
        it.map(ClickBackMapper(this))
    }

    /**
     * flatMap is needed because the continue path may emit Loading and then a save result later.
     */
    val clickContinueComposer = ObservableTransformer<SIPolicyHolderIntent, List<SIPolicyHolderState>> {
        it.flatMap(ClickContinueMapper(this))
    }

    /**
     * The mapper is a stateless object and needs no view model reference.
     */
    val onFieldContentChangeComposer = ObservableTransformer<SIPolicyHolderIntent, List<SIPolicyHolderState>> {
        it.flatMap(OnFieldContentChangeMapper)
    }

    /**
     * Each lead import gets its own inner stream; results of overlapping imports are merged in
     * arrival order.
     */
    val onLeadImportedComposer = ObservableTransformer<SIPolicyHolderIntent, List<SIPolicyHolderState>> {
        it.flatMap(OnLeadImportedMapper(this))
    }

    /**
     * onErrorReturn replaces an error with one Error state and completes only that inner stream;
     * because the mappers apply it inside their inner streams, the outer intent streams keep
     * running.
     */
    val errorComposer = ObservableTransformer<List<SIPolicyHolderState>, List<SIPolicyHolderState>> {
        it.onErrorReturn(ErrorStateMapper)
    }

    /**
     * Pushes the intent to whatever chain listen() has set up; with no subscriber it is dropped.
     */
    override fun dispatch(intent: SIPolicyHolderIntent) {
        intentRelay.accept(intent)
    }

    // Fields that still show an error are left out of the policy holder
    fun buildPolicyHolder(listFieldViewParam: List<FieldViewParam>): SIFormData.SIPolicyHolder {
        // Each lookup uses a safe cast, so a missing field, or one of another type, yields null
        // for that value.
        val name = (FieldUtil.findFieldById(nameFieldId, listFieldViewParam) as? FieldInput)
            ?.takeIf { it.error.isEmpty() }?.content

        // The uppercased customCode must name a Gender constant, so "male" becomes MALE; any other
        // code makes Gender.valueOf throw IllegalArgumentException.
        val gender = (FieldUtil.findFieldById(genderFieldId, listFieldViewParam) as? FieldSelectSingle)
            ?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode
            ?.uppercase()?.let { Gender.valueOf(it) }

        val birthDate = (FieldUtil.findFieldById(birthdateFieldId, listFieldViewParam) as? FieldDate)
            ?.takeIf { it.error.isEmpty() }?.selectedDate

        val phone = (FieldUtil.findFieldById(phoneFieldId, listFieldViewParam) as? FieldPhoneNumber)
            ?.takeIf { it.error.isEmpty() }
            ?.run {
                countryCode to phoneNumber
            }

        // The phone is kept only as a complete pair; for example, "+62" with an empty number
        // stores both parts as null.
        var (mobileCountryCode, mobileLocalNumber) = phone ?: (null to null)
        if (mobileCountryCode.isNullOrEmpty() || mobileLocalNumber.isNullOrEmpty()) {
            mobileCountryCode = null
            mobileLocalNumber = null
        }

        // Arguments are positional, so their order must match the SIPolicyHolder constructor.
        return SIFormData.SIPolicyHolder(name, gender, birthDate, mobileCountryCode, mobileLocalNumber)
    }

    /**
     * Each call builds a new chain on the same relay, and publish inside mainComposer shares one
     * upstream subscription among the five type filters.
     */
    override fun listen(): Observable<List<SIPolicyHolderState>> {
        return intentRelay.compose(mainComposer)
    }
}
