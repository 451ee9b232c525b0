/*
 * Handles the intent sent when the current medical form page passes verification. It compares the
 * medical answers of the esub before and after editing, and clears the saved draft through
 * esubGeneralUsecase only when some answer changed. It then either moves the pager to the next
 * form or finishes with the new esub. Output is an Observable of state lists that starts with a
 * Loading list, and a failure while clearing the draft is turned into an Error list by the view
 * model's errorComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.EsubUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Used through flatMap, so each verified intent gets its own inner Observable, and outputs of
 * verifications sent close together can interleave.
 */
class CurrentFormVerifiedComposer(private val viewModel: EsubMedicalFormViewModelImpl) : Function<EsubMedicalFormIntent, Observable<Any>> {
    override fun apply(t: EsubMedicalFormIntent): Observable<Any> {
        // The cast throws for any other intent type; the view model filters the stream so that
        // only CurrentFormVerified reaches here.
        t as EsubMedicalFormIntent.CurrentFormVerified
        // On the last page this equals medicalFormTypeList.size; the bounds check below catches
        // that case before any indexing.
        val nextIdx = t.currentIdx + 1
        // A missing medical block on either side is compared as a default-constructed Esub.Medical
        // instead of failing on null.
        val oldMedical = t.oldEsub.medical ?: Esub.Medical()
        val newMedical = t.newEsub.medical ?: Esub.Medical()

        // True only when every section below matches, and && stops at the first section that
        // differs. Map-valued sections first compare map sizes, where a null map gives a null
        // size, so null against an empty map counts as different. They then walk every Role value,
        // and a role missing from both maps compares null to null and passes.
        val clearDraftCompletable =
            // High Risk
            if (EsubUtil.isSameEsubStatus(oldMedical.health, newMedical.health, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.disability, newMedical.disability, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.accident, newMedical.accident, hasNote = false) &&
                oldMedical.highRiskActivity?.size == newMedical.highRiskActivity?.size &&
                Role.values().all { role ->
                    if (oldMedical.highRiskActivity?.get(role)?.size != newMedical.highRiskActivity?.get(role)?.size) {
                        // Lists of different length for a role, including null against an empty
                        // list, mean the answers changed.
                        return@all false
                    }

                    // Each old activity must find an entry in the new list with the same activity
                    // and note, so order within the list is ignored; for example, old [A, B] and
                    // new [B, A] match.
                    var hasThisRole = true
                    oldMedical.highRiskActivity?.get(role)?.forEach {
                        if (newMedical.highRiskActivity?.get(role)?.any { newItem -> it.activity == newItem.activity && it.note == newItem.note } != true) {
                                hasThisRole = false
                        }
                    }
                    hasThisRole
                } &&

                // Hospitalized
                EsubUtil.isSameEsubStatus(oldMedical.hospitalBloodTransfusion, newMedical.hospitalBloodTransfusion, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.hospitalLaboratoriumTest, newMedical.hospitalLaboratoriumTest, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.hospitalSurgeon, newMedical.hospitalSurgeon, hasNote = true) &&

                // AIDS
                EsubUtil.isSameEsubStatus(oldMedical.aidsConsultation, newMedical.aidsConsultation, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.aidsSufferer, newMedical.aidsSufferer, hasNote = true) &&

                // Habit
                EsubUtil.isSameEsubStatus(oldMedical.habitSmoke, newMedical.habitSmoke, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.habitDrink, newMedical.habitDrink, hasNote = true) &&
                EsubUtil.isSameEsubStatus(oldMedical.habitSedative, newMedical.habitSedative, hasNote = true) &&

                // Height Weight
                oldMedical.heightWeight?.size == newMedical.heightWeight?.size &&
                Role.values().all { role ->
                    val oldHeightWeight = oldMedical.heightWeight?.get(role)
                    val newHeightWeight = newMedical.heightWeight?.get(role)

                    // A role absent from one map matches an entry whose height and weight are both
                    // null, because both sides read as null.
                    if (oldHeightWeight?.height != newHeightWeight?.height) {
                        return@all false
                    }

                    if (oldHeightWeight?.weight != newHeightWeight?.weight) {
                        return@all false
                    }

                    true
                } &&

                // Weight Change
                EsubUtil.isSameEsubStatus(oldMedical.weightChange, newMedical.weightChange, hasNote = true) &&

                // diseaseEnte
                EsubUtil.isSameEsubStatus(oldMedical.diseaseEnte, newMedical.diseaseEnte, hasNote = true) &&

                // diseaseNerve
                EsubUtil.isSameEsubStatus(oldMedical.diseaseNerve, newMedical.diseaseNerve, hasNote = true) &&

                // diseaseRespiratory
                EsubUtil.isSameEsubStatus(oldMedical.diseaseRespiratory, newMedical.diseaseRespiratory, hasNote = true) &&

                // diseaseHeart
                EsubUtil.isSameEsubStatus(oldMedical.diseaseHeart, newMedical.diseaseHeart, hasNote = true) &&

                // diseaseIndigestion
                EsubUtil.isSameEsubStatus(oldMedical.diseaseIndigestion, newMedical.diseaseIndigestion, hasNote = true) &&

                // diseaseHormonal
                EsubUtil.isSameEsubStatus(oldMedical.diseaseHormonal, newMedical.diseaseHormonal, hasNote = true) &&

                // diseaseUrinary
                EsubUtil.isSameEsubStatus(oldMedical.diseaseUrinary, newMedical.diseaseUrinary, hasNote = true) &&

                // diseaseCancer
                EsubUtil.isSameEsubStatus(oldMedical.diseaseCancer, newMedical.diseaseCancer, hasNote = true) &&

                // diseaseJointDisorder
                EsubUtil.isSameEsubStatus(oldMedical.diseaseJointDisorder, newMedical.diseaseJointDisorder, hasNote = true) &&

                // diseaseOther
                EsubUtil.isSameEsubStatus(oldMedical.diseaseOther, newMedical.diseaseOther, hasNote = true) &&

                // geneticalDisease
                EsubUtil.isSameEsubStatus(oldMedical.geneticalDisease, newMedical.geneticalDisease, hasNote = true) &&
                oldMedical.pregnancy?.size == newMedical.pregnancy?.size &&
                Role.values().all { role ->
                    if (oldMedical.pregnancy?.get(role)?.status != newMedical.pregnancy?.get(role)?.status) {
                        // Pregnancy must match in status, note and month for every role; any
                        // single difference fails the whole check and leads to clearDraft.
                        return@all false
                    }

                    if (oldMedical.pregnancy?.get(role)?.note != newMedical.pregnancy?.get(role)?.note) {
                        return@all false
                    }
                    if (oldMedical.pregnancy?.get(role)?.month != newMedical.pregnancy?.get(role)?.month) {
                        return@all false
                    }

                    true
                } &&

                // femaleHormonalDisease
                EsubUtil.isSameEsubStatus(oldMedical.femaleHormonalDisease, newMedical.femaleHormonalDisease, hasNote = true) &&
                oldMedical.doctor?.size == newMedical.doctor?.size &&
                Role.values().all { role ->
                    if (oldMedical.doctor?.get(role)?.status != newMedical.doctor?.get(role)?.status) {
                        // Doctor entries must match in status, name, phone number, address and
                        // reason for every role.
                        return@all false
                    }

                    if (oldMedical.doctor?.get(role)?.name != newMedical.doctor?.get(role)?.name) {
                        return@all false
                    }
                    if (oldMedical.doctor?.get(role)?.phoneNumber != newMedical.doctor?.get(role)?.phoneNumber) {
                        return@all false
                    }
                    if (oldMedical.doctor?.get(role)?.address != newMedical.doctor?.get(role)?.address) {
                        return@all false
                    }
                    if (oldMedical.doctor?.get(role)?.reason != newMedical.doctor?.get(role)?.reason) {
                        return@all false
                    }
                    true
                } &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseaseFibrocystic,
                    newMedical.femaleDiagnoseDiseaseFibrocystic
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseaseMioma,
                    newMedical.femaleDiagnoseDiseaseMioma
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseaseBiopsy,
                    newMedical.femaleDiagnoseDiseaseBiopsy
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseaseLupus,
                    newMedical.femaleDiagnoseDiseaseLupus
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseaseFacialInjury,
                    newMedical.femaleDiagnoseDiseaseFacialInjury
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseasePregnancyComplication,
                    newMedical.femaleDiagnoseDiseasePregnancyComplication
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseaseCongenitalChild,
                    newMedical.femaleDiagnoseDiseaseCongenitalChild
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(
                    oldMedical.femaleDiagnoseDiseasePregnant,
                    newMedical.femaleDiagnoseDiseasePregnant
                ) &&
                EsubMedicalFormViewModelImpl.statusEquals(oldMedical.waitingPeriod, newMedical.waitingPeriod)
            ) {
                // Nothing changed, so an already-completed Completable lets the chain go straight
                // to navigation without touching the draft.
                Completable.complete()
            } else {
                // The null branch makes the elvis operator pick clearDraft(t.newEsub), so the
                // draft is cleared only when at least one answer differs.
                null
            } ?: viewModel.esubGeneralUsecase.clearDraft(t.newEsub)

        // andThen subscribes to the navigation list only after the Completable completes. If
        // clearDraft fails, no navigation is emitted and errorComposer replaces the error with an
        // Error state list. subscribeOn moves the subscription, and with it the start of
        // clearDraft, onto the io scheduler.
        val observable = clearDraftCompletable
            .andThen(
                Observable.just<Any>(
                    if (nextIdx < t.medicalFormTypeList.size &&
                        t.canSwitchPage
                    ) {
                        // Example: with three forms, currentIdx 0 and canSwitchPage true, nextIdx
                        // is 1. The pager swipes to 1, the buttons show back and save-continue,
                        // and SaveEsub carries the new esub.
                        listOf(
                            EsubMedicalFormState.SwipeToIndex(
                                nextIdx,
                                animate = true
                            ),
                            viewModel.createShowButton(nextIdx, t.canSwitchPage),
                            viewModel.createShowTitle(t.newEsub, t.medicalFormTypeList[nextIdx]),
                            EsubMedicalFormState.SaveEsub(t.newEsub)
                        )
                    } else {
                        // Reached on the last page, for example currentIdx 2 of 3 gives nextIdx 3,
                        // which is not below 3. It is also reached whenever canSwitchPage is
                        // false.
                        listOf(EsubMedicalFormState.FinishWithResult(t.newEsub))
                    }
                )
            ).subscribeOn(viewModel.networkScheduler)
            .compose(viewModel.errorComposer)

        // concat emits Loading at once, before the io work is subscribed, so the screen can show
        // progress while clearDraft runs.
        return Observable.concat(
            Observable.just(listOf(EsubMedicalFormState.Loading)),
            observable
        )
    }
}
