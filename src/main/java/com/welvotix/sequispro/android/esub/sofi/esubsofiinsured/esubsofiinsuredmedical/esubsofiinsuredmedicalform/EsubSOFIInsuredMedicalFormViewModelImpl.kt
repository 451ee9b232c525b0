/*
 * Turns intents dispatched from a multi-page medical questionnaire screen into lists of UI states.
 * Each intent is pushed into a relay, and listen() splits that stream by intent type. Init
 * positions the pager on the requested form, ClickBack moves one page back, and
 * CurrentFormVerified compares the old and new medical data before advancing the pager or
 * finishing. When the data changed, the save path first runs the use case's clearDraft Completable
 * on the IO scheduler. The pager index is carried in each intent, so the view model keeps no page
 * state of its own.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubSOFIInsuredMedicalFormViewModelImpl(
    private val resourceUsecase: ResourceUsecase,
    private val esubGeneralUsecase: EsubGeneralUsecase,
    private val esubSofiUsecase: EsubSOFIUsecase
) : EsubSOFIInsuredMedicalFormViewModel {

    /**
     * Scheduler used only by the save path, so clearDraft and the states after it run off the
     * caller's thread. Nothing here calls observeOn, so subscribers get those later lists on an IO
     * thread and must switch threads themselves.
     */
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A hot relay that never replays, so an intent dispatched before any listen() subscription is
     * dropped. A relay also never terminates, so the merged stream stays alive across intents.
     */
    private val intentRelay: PublishRelay<EsubSOFIInsuredMedicalFormIntent> = PublishRelay.create()

    /**
     * The composers receive this before the fields below them are set. That works because
     * ListenComposerFunction reads clickBackComposer and the others only inside apply, which runs
     * when listen() is called, after construction has finished.
     */
    private val listenComposer = ListenComposerFunction(this)
    private val clickBackComposer = ClickBackComposerFunction(this)
    private val currentFormVerifiedComposer = CurrentFormVerifiedComposerFunction(this)
    private val initComposer = InitComposerFunction(this)
    /**
     * Applied only to the inner save observable. A failing clearDraft therefore becomes one Error
     * state list and ends just that inner stream, while the outer listen() stream keeps handling
     * later intents.
     */
    private val errorComposer =
        ObservableTransformer<List<EsubSOFIInsuredMedicalFormState>, List<EsubSOFIInsuredMedicalFormState>> { upstream ->
            upstream.onErrorReturn(ErrorComposerFunction)
        }

    override fun dispatch(intent: EsubSOFIInsuredMedicalFormIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a fresh pipeline over the same relay, so every subscriber processes every
     * later intent independently.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredMedicalFormState>> = intentRelay.compose(listenComposer)

    /**
     * Derives button visibility from the page index and the edit flag. For example, index 0 with
     * editable true gives back=false, saveContinue=true, save=false. Index 2 with editable false
     * gives back=false, saveContinue=false, save=true. Back is shown only when editable is true
     * and a previous page exists.
     */
    private fun showButtonState(index: Int, editable: Boolean) = EsubSOFIInsuredMedicalFormState.ShowButton(
        back = editable && index > 0,
        saveContinue = editable,
        save = !editable
    )

    /**
     * Used as an expression, the when must cover every enum entry to compile, so adding a form
     * type requires a new branch here. Each branch resolves a string resource through
     * resourceUsecase.
     */
    private fun showTitleState(formType: EsubSOFIInsuredMedicalFormType) = EsubSOFIInsuredMedicalFormState.ShowTitle(
        title = when (formType) {
            EsubSOFIInsuredMedicalFormType.HEALTH -> resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_title)
            EsubSOFIInsuredMedicalFormType.DISABILITY -> resourceUsecase.getString(R.string.esub_sofi_general_doctor_form_title)
            EsubSOFIInsuredMedicalFormType.ACCIDENT -> resourceUsecase.getString(R.string.esub_sofi_general_consumption_form_title)
            EsubSOFIInsuredMedicalFormType.HIGH_RISH_ACTIVITY -> resourceUsecase.getString(R.string.esub_sofi_additional_occupation_form_title)
            EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK -> resourceUsecase.getString(R.string.esub_sofi_additional_insurance_form_title)
            EsubSOFIInsuredMedicalFormType.HIV_AIDS -> resourceUsecase.getString(R.string.esub_sofi_additional_other_insurance_form_title)
            EsubSOFIInsuredMedicalFormType.BMIS -> resourceUsecase.getString(R.string.esub_sofi_general_nutrition_form_title)
            EsubSOFIInsuredMedicalFormType.HABITS -> resourceUsecase.getString(R.string.esub_sofi_medical_health_form_title)
            EsubSOFIInsuredMedicalFormType.DIAGNOSE_DISEASE -> resourceUsecase.getString(R.string.esub_sofi_medical_disability_form_title)
            EsubSOFIInsuredMedicalFormType.GENETICAL_DISEASE -> resourceUsecase.getString(R.string.esub_sofi_medical_accident_form_title)
            EsubSOFIInsuredMedicalFormType.WOMEN_ONLY -> resourceUsecase.getString(R.string.esub_sofi_medical_highriskactivity_form_title)
            EsubSOFIInsuredMedicalFormType.PRIVATE_DOCTOR -> resourceUsecase.getString(R.string.esub_sofi_medical_last_hospital_bloodtransfusion_form_title)
            EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP -> resourceUsecase.getString(R.string.esub_sofi_medical_last_hospital_surgeon_form_title)
            EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION -> resourceUsecase.getString(R.string.esub_sofi_medical_last_hospital_lab_form_title)
            EsubSOFIInsuredMedicalFormType.CANCER_BRAIN_DISEASE -> resourceUsecase.getString(R.string.esub_sofi_medical_aids_illness_form_title)
            EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER -> resourceUsecase.getString(R.string.esub_sofi_medical_health_habits_form_title)
            EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES -> resourceUsecase.getString(R.string.esub_sofi_medical_breast_cancer_form_title)
            EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH -> resourceUsecase.getString(R.string.esub_sofi_medical_women_consultation_pregnancy_form_title)
        }
    )

    /**
     * Routes each intent type to its handler and merges the results into one stream of state
     * lists.
     */
    @Suppress("UNCHECKED_CAST")
    private class ListenComposerFunction(
        private val viewModel: EsubSOFIInsuredMedicalFormViewModelImpl
    ) : ObservableTransformer<EsubSOFIInsuredMedicalFormIntent, List<EsubSOFIInsuredMedicalFormState>> {

        // Intent types other than the three filtered here are ignored. Init and ClickBack map
        // synchronously to one list per intent. CurrentFormVerified uses flatMap because it yields
        // an Observable (Loading, then the outcome), so outputs of two overlapping verifications
        // can interleave.
        override fun apply(intents: Observable<EsubSOFIInsuredMedicalFormIntent>): ObservableSource<List<EsubSOFIInsuredMedicalFormState>> {
            val clickBackObs = intents.ofType(EsubSOFIInsuredMedicalFormIntent.ClickBack::class.java)
                .map(viewModel.clickBackComposer)
            val initIntent = intents.ofType(EsubSOFIInsuredMedicalFormIntent.Init::class.java)
                .map(viewModel.initComposer)
            val currentFormVerifiedObs = intents.ofType(EsubSOFIInsuredMedicalFormIntent.CurrentFormVerified::class.java)
                .flatMap(viewModel.currentFormVerifiedComposer)

            // Merge emits in arrival order. The argument order sets no priority between intent
            // types.
            return Observable.merge(
                initIntent,
                clickBackObs,
                currentFormVerifiedObs
            )
        }

    }

    /**
     * Produces the states for moving the pager one page back.
     */
    @Suppress("UNCHECKED_CAST")
    private class ClickBackComposerFunction(
        private val viewModel: EsubSOFIInsuredMedicalFormViewModelImpl
    ) : Function<EsubSOFIInsuredMedicalFormIntent, List<EsubSOFIInsuredMedicalFormState>> {

        override fun apply(intent: EsubSOFIInsuredMedicalFormIntent): List<EsubSOFIInsuredMedicalFormState> {
            // The cast relies on ListenComposerFunction only passing ClickBack intents here.
            return (intent as EsubSOFIInsuredMedicalFormIntent.ClickBack).let {
                // For example, currentIdx 3 swipes smoothly to index 2 and takes the buttons for
                // index 2 and the title from medicalFormTypeList[2]. canSwitchPage is passed as
                // the editable flag.
                if (it.currentIdx > 0) {
                    val prev = it.currentIdx - 1
                    listOf(
                        EsubSOFIInsuredMedicalFormState.SwipeToIndex(index = prev, smoothScroll = true),
                        viewModel.showButtonState(prev, it.canSwitchPage),
                        viewModel.showTitleState(formType = it.medicalFormTypeList[prev])
                    )
                } else {
                    // At the first page nothing moves, but an empty list is still emitted
                    // downstream.
                    emptyList()
                }
            }
        }

    }

    /**
     * An inner class because it needs the outer instance's esubSofiUsecase, esubGeneralUsecase,
     * networkScheduler and errorComposer. It also receives the same instance as viewModel for the
     * state helpers.
     */
    @Suppress("UNCHECKED_CAST")
    private inner class CurrentFormVerifiedComposerFunction(
        private val viewModel: EsubSOFIInsuredMedicalFormViewModelImpl
    ) : Function<EsubSOFIInsuredMedicalFormIntent, Observable<List<EsubSOFIInsuredMedicalFormState>>> {

        override fun apply(intent: EsubSOFIInsuredMedicalFormIntent): Observable<List<EsubSOFIInsuredMedicalFormState>> {
            // The cast relies on ListenComposerFunction only passing CurrentFormVerified intents
            // here.
            val it = intent as EsubSOFIInsuredMedicalFormIntent.CurrentFormVerified
            val next = it.currentIdx + 1
            val newEsub = esubSofiUsecase.getEsubForForm(it.newEsubSOFI, it.esubSOFIInsuredFormType)
            // If either the new or the old Esub for the form type is null, the method falls
            // through to a single empty list and no draft work runs.
            if (newEsub != null) {
                val currentEsub = esubSofiUsecase.getEsubForForm(it.oldEsubSOFI, it.esubSOFIInsuredFormType)
                if (currentEsub != null) {
                    // A missing medical block is replaced by a default Medical(), so a null block
                    // and a default one compare the same.
                    val currentMedical = currentEsub.medical ?: Esub.Medical()
                    val newMedical = newEsub.medical ?: Esub.Medical()
                    // CompletableEmpty completes at once, so when nothing changed, clearDraft is
                    // never called and the next states follow immediately.
                    val saveDraft: Completable = if (isUnchanged(currentMedical, newMedical)) {
                        /**
                         * If the form is unchanged we can skip the saveDraft process.
                         */
                        CompletableEmpty.INSTANCE
                    } else {
                        esubGeneralUsecase.clearDraft(newEsub)
                    }

                    // Advance only when a next page exists and switching pages is allowed. With 5
                    // form types and currentIdx 4, next is 5, which is not below 5, so the result
                    // is FinishWithResult. With currentIdx 1 and canSwitchPage false, the result
                    // is also FinishWithResult.
                    val saveState: List<EsubSOFIInsuredMedicalFormState> =
                        if (next < it.medicalFormTypeList.size && it.canSwitchPage) {
                            listOf(
                                EsubSOFIInsuredMedicalFormState.SwipeToIndex(index = next, smoothScroll = true),
                                viewModel.showButtonState(next, it.canSwitchPage),
                                viewModel.showTitleState(formType = it.medicalFormTypeList[next]),
                                EsubSOFIInsuredMedicalFormState.SaveEsub(esubSOFI = it.newEsubSOFI)
                            )
                        } else {
                            listOf(
                                EsubSOFIInsuredMedicalFormState.FinishWithResult(esubSOFI = it.newEsubSOFI)
                            )
                        }

                    // Loading is emitted first, synchronously on the thread that dispatched the
                    // intent. The rest waits until saveDraft completes on networkScheduler. On
                    // failure, Loading has already been sent and an Error list replaces saveState.
                    val saveObs = Observable.concat(
                        Observable.just(listOf<EsubSOFIInsuredMedicalFormState>(EsubSOFIInsuredMedicalFormState.Loading)),
                        CompletableAndThenObservable(saveDraft, Observable.just(saveState)).subscribeOn(networkScheduler)
                            .compose(errorComposer)
                    )

                    return saveObs
                }
            }
            // The empty list here tells subscribers that nothing happened.
            return Observable.just(emptyList())
        }

        /**
         * Check whether the filled data in current form is equal to the new filled data.
         * Return true if all the data is equal.
         */
        private fun isUnchanged(
            currentMedical: Esub.Medical,
            newMedical: Esub.Medical
        ): Boolean {
            /*check general health data*/
            if (!EsubUtil.isSameEsubStatus(currentMedical.health, newMedical.health, true)) {
                // Each check returns at the first difference, so later sections are not examined
                // once a change is found. The accident check below passes false as the third
                // argument to isSameEsubStatus, while every other call in this method passes true.
                return false
            }
            /*check general disability data*/
            if (!EsubUtil.isSameEsubStatus(currentMedical.disability, newMedical.disability, true)) {
                return false
            }
            /*check general accident data*/
            if (!EsubUtil.isSameEsubStatus(currentMedical.accident, newMedical.accident, false)) {
                return false
            }
            /*check high risk activity*/
            val currHRA = currentMedical.highRiskActivity
            val newHRA = newMedical.highRiskActivity
            // Different map sizes, including one map null and the other not, count as changed. If
            // both maps are null, the sizes match and every per-role lookup below yields null, so
            // this section passes.
            if (currHRA?.size != newHRA?.size) {
                return false
            } else {
                // Only keys that are Role constants are inspected. For each role, the list sizes
                // must match, and each current activity must find an entry in the new list with
                // the same activity and note. Order is ignored, so [A/x, B/y] and [B/y, A/x] count
                // as unchanged.
                Role.values().forEach { role ->
                    if (currHRA?.get(role)?.size != newHRA?.get(role)?.size) {
                        return false
                    }
                    currHRA?.get(role)?.forEach { act ->
                        newHRA?.get(role)?.find { act.activity == it.activity && act.note == it.note }
                            ?: return false
                    }
                }
            }
            /* check last hospital data */
            if (
                !EsubUtil.isSameEsubStatus(currentMedical.hospitalBloodTransfusion, newMedical.hospitalBloodTransfusion, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.hospitalLaboratoriumTest, newMedical.hospitalLaboratoriumTest, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.hospitalSurgeon, newMedical.hospitalSurgeon, true)
            ) {
                return false
            }
            /*check aids condition*/
            if (
                !EsubUtil.isSameEsubStatus(currentMedical.aidsConsultation, newMedical.aidsConsultation, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.aidsSufferer, newMedical.aidsSufferer, true)
            ) {
                return false
            }
            /*check health habits*/
            if (
                !EsubUtil.isSameEsubStatus(currentMedical.habitSmoke, newMedical.habitSmoke, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.habitDrink, newMedical.habitDrink, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.habitSedative, newMedical.habitSedative, true)
            ) {
                return false
            }
            /*check height and weight*/
            val currHW = currentMedical.heightWeight
            val newHW = newMedical.heightWeight
            // Same size-then-per-role pattern as above. A role absent from both maps compares null
            // to null and passes. Only height and weight are compared.
            if (currHW?.size != newHW?.size) {
                return false
            } else {
                Role.values().forEach { role ->
                    if (currHW?.get(role)?.height != newHW?.get(role)?.height) {
                        return false
                    }
                    if (currHW?.get(role)?.weight != newHW?.get(role)?.weight) {
                        return false
                    }
                }
            }
            if (!EsubUtil.isSameEsubStatus(currentMedical.weightChange, newMedical.weightChange, true)) {
                return false
            }
            /*check last disease history*/
            if (
                !EsubUtil.isSameEsubStatus(currentMedical.diseaseEnte, newMedical.diseaseEnte, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseNerve, newMedical.diseaseNerve, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseRespiratory, newMedical.diseaseRespiratory, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseHeart, newMedical.diseaseHeart, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseIndigestion, newMedical.diseaseIndigestion, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseHormonal, newMedical.diseaseHormonal, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseUrinary, newMedical.diseaseUrinary, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseCancer, newMedical.diseaseCancer, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseJointDisorder, newMedical.diseaseJointDisorder, true)
                || !EsubUtil.isSameEsubStatus(currentMedical.diseaseOther, newMedical.diseaseOther, true)
            ) {
                return false
            }
            if (
                !EsubUtil.isSameEsubStatus(currentMedical.geneticalDisease, newMedical.geneticalDisease, true)
            ) {
                return false
            }
            val currPreg = currentMedical.pregnancy
            val newPreg = newMedical.pregnancy
            // Pregnancy entries are compared per role on status, note and month. Any mismatch,
            // including an entry present on only one side, returns false.
            if (currPreg?.size != newPreg?.size) {
                return false
            } else {
                Role.values().forEach { role ->
                    if (currPreg?.get(role)?.status != newPreg?.get(role)?.status) {
                        return false
                    }
                    if (currPreg?.get(role)?.note != newPreg?.get(role)?.note) {
                        return false
                    }
                    if (currPreg?.get(role)?.month != newPreg?.get(role)?.month) {
                        return false
                    }
                }
            }
            if (!EsubUtil.isSameEsubStatus(currentMedical.femaleHormonalDisease, newMedical.femaleHormonalDisease, true)) {
                return false
            }
            val currDoc = currentMedical.doctor
            val newDoc = newMedical.doctor
            // Doctor entries are compared per role on status, name, phone number, address and
            // reason, in that order.
            if (currDoc?.size != newDoc?.size) {
                return false
            } else {
                Role.values().forEach { role ->
                    if (currDoc?.get(role)?.status != newDoc?.get(role)?.status) {
                        return false
                    }
                    if (currDoc?.get(role)?.name != newDoc?.get(role)?.name) {
                        return false
                    }
                    if (currDoc?.get(role)?.phoneNumber != newDoc?.get(role)?.phoneNumber) {
                        return false
                    }
                    if (currDoc?.get(role)?.address != newDoc?.get(role)?.address) {
                        return false
                    }
                    if (currDoc?.get(role)?.reason != newDoc?.get(role)?.reason) {
                        return false
                    }
                }
            }

            // These fields are compared through statusEquals rather than EsubUtil, so only their
            // status and note take part.
            if (
                !statusEquals(currentMedical.femaleDiagnoseDiseaseFibrocystic, newMedical.femaleDiagnoseDiseaseFibrocystic)
                || !statusEquals(currentMedical.femaleDiagnoseDiseaseMioma, newMedical.femaleDiagnoseDiseaseMioma)
                || !statusEquals(currentMedical.femaleDiagnoseDiseaseBiopsy, newMedical.femaleDiagnoseDiseaseBiopsy)
                || !statusEquals(currentMedical.femaleDiagnoseDiseaseLupus, newMedical.femaleDiagnoseDiseaseLupus)
                || !statusEquals(currentMedical.femaleDiagnoseDiseaseFacialInjury, newMedical.femaleDiagnoseDiseaseFacialInjury)
                || !statusEquals(currentMedical.femaleDiagnoseDiseasePregnancyComplication, newMedical.femaleDiagnoseDiseasePregnancyComplication)
                || !statusEquals(currentMedical.femaleDiagnoseDiseaseCongenitalChild, newMedical.femaleDiagnoseDiseaseCongenitalChild)
                || !statusEquals(currentMedical.femaleDiagnoseDiseasePregnant, newMedical.femaleDiagnoseDiseasePregnant)
                || !statusEquals(currentMedical.medicalConditionCancer, newMedical.medicalConditionCancer)
                || !statusEquals(currentMedical.medicalConditionContinuousPain, newMedical.medicalConditionContinuousPain)
                || !statusEquals(currentMedical.medicalConditionFatigue, newMedical.medicalConditionFatigue)
                || !statusEquals(currentMedical.medicalConditionAbnormalBleeding, newMedical.medicalConditionAbnormalBleeding)
                || !statusEquals(currentMedical.medicalConditionContinuousCough, newMedical.medicalConditionContinuousCough)
                || !statusEquals(currentMedical.medicalConditionRespiratoryFailure, newMedical.medicalConditionRespiratoryFailure)
                || !statusEquals(currentMedical.medicalConditionAbnormalWalking, newMedical.medicalConditionAbnormalWalking)
                || !statusEquals(currentMedical.medicalConditionAmnesia, newMedical.medicalConditionAmnesia)
                || !statusEquals(currentMedical.cancerBrainDisease, newMedical.cancerBrainDisease)
                || !statusEquals(currentMedical.heavySmoker, newMedical.heavySmoker)
                || !statusEquals(currentMedical.congenitalDefectsDiseases, newMedical.congenitalDefectsDiseases)
                || !statusEquals(currentMedical.prematureBirth, newMedical.prematureBirth)
            ) {
                return false
            }
            // Reached only when every section above matched. The caller then skips clearDraft.
            return true
        }

        /**
         * Safe calls make a null Status compare like a Status whose status and note are both null.
         * So null against Status(null, null) counts as equal, while null against a Status with any
         * non-null status or note does not.
         */
        private fun statusEquals(currStatus: Esub.Status?, newStatus: Esub.Status?): Boolean {
            return currStatus?.status == newStatus?.status && currStatus?.note == newStatus?.note
        }

    }

    /**
     * Produces the initial pager position, buttons and title when the screen opens.
     */
    @Suppress("UNCHECKED_CAST")
    private class InitComposerFunction(
        private val viewModel: EsubSOFIInsuredMedicalFormViewModelImpl
    ) : Function<EsubSOFIInsuredMedicalFormIntent, List<EsubSOFIInsuredMedicalFormState>> {

        override fun apply(intent: EsubSOFIInsuredMedicalFormIntent): List<EsubSOFIInsuredMedicalFormState> {
            return (intent as EsubSOFIInsuredMedicalFormIntent.Init).let {
                // The page index is the first position of the requested type in the list. For
                // example, with [HEALTH, DISABILITY, ACCIDENT] and ACCIDENT requested, the index
                // is 2, and the back button shows if canSwitchPage is true.
                val index = it.medicalFormTypeList.indexOfFirst { form -> form == it.esubSOFIInsuredMedicalFormType }
                // smoothScroll is false here, unlike the back and next paths, so the pager jumps
                // to the page without animating.
                listOf(
                    EsubSOFIInsuredMedicalFormState.SwipeToIndex(index = index, smoothScroll = false),
                    viewModel.showButtonState(index, it.canSwitchPage),
                    viewModel.showTitleState(formType = it.medicalFormTypeList[index])
                )
            }
        }

    }

    /**
     * A stateless singleton shared by every errorComposer use. It turns any Throwable into a
     * one-element list holding an Error state.
     */
    private object ErrorComposerFunction : Function<Throwable, List<EsubSOFIInsuredMedicalFormState>> {

        /**
         * onErrorReturn emits this list and then completes the inner save stream, so no states
         * after the error come from that verification.
         */
        override fun apply(t: Throwable): List<EsubSOFIInsuredMedicalFormState> {
            return listOf(
                EsubSOFIInsuredMedicalFormState.Error(
                    message = StringUtil.getErrorMessage(t)
                )
            )
        }

    }

}
