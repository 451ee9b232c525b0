/*
 * Handles a verified page of the agent report form. It compares the old and new agent reports,
 * resets the esub through generalUsecase only when a compared answer changed, and then either
 * advances to the next page or finishes. The result stream emits a Loading list first, then the
 * navigation states once the save step completes. The save part is subscribed on the io scheduler,
 * and a failure there is turned into an Error state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.EsubUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty

internal class CurrentFormVerifiedComposer(
    private val viewModel: EsubSOFIInsuredAgentReportFormViewModelImpl
) : Function<EsubSOFIInsuredAgentReportFormIntent, Observable<List<EsubSOFIInsuredAgentReportFormState>>> {

    override fun apply(t: EsubSOFIInsuredAgentReportFormIntent): Observable<List<EsubSOFIInsuredAgentReportFormState>> {
        val currentFormVerifiedEvent = t as EsubSOFIInsuredAgentReportFormIntent.CurrentFormVerified
        val currentIdx = currentFormVerifiedEvent.currentIdx

        // With a list of 9 form types, currentIdx 7 gives nextIdx 8, which is in range and swipes
        // forward; currentIdx 8 gives 9, which is out of range and finishes.
        val nextIdx = currentIdx.inc()

        // If either the new or the old esub has no entry for this form type, a single empty list
        // is emitted: nothing is saved and no Loading state is shown.
        val newEsubSOFIInsured =
            viewModel.sofiUsecase.getEsubForForm(currentFormVerifiedEvent.newEsubSOFI, currentFormVerifiedEvent.esubSOFIInsuredFormType) ?: return Observable.just(emptyList())
        val oldEsubSOFIInsured =
            viewModel.sofiUsecase.getEsubForForm(currentFormVerifiedEvent.oldEsubSOFI, currentFormVerifiedEvent.esubSOFIInsuredFormType) ?: return Observable.just(emptyList())

        // A missing agent report falls back to a default AgentReport, so an absent report is
        // compared like a default-valued one instead of failing.
        val oldEsubSOFIInsuredAgentReport = oldEsubSOFIInsured.agentReport ?: Esub.AgentReport()
        val newEsubSOFIInsuredAgentReport = newEsubSOFIInsured.agentReport ?: Esub.AgentReport()

        // All ten answer fields must compare the same for the save to be skipped; the && chain
        // stops at the first field that differs.
        val doSave: Completable =
            if (
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.knownCustomer,
                    newEsubSOFIInsuredAgentReport.knownCustomer,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.familyRelation,
                    newEsubSOFIInsuredAgentReport.familyRelation,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.mindBodyHealthy,
                    newEsubSOFIInsuredAgentReport.mindBodyHealthy,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.directMeeting,
                    newEsubSOFIInsuredAgentReport.directMeeting,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.incorrectAnswerExplanation,
                    newEsubSOFIInsuredAgentReport.incorrectAnswerExplanation,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.resignationCancellationExplanation,
                    newEsubSOFIInsuredAgentReport.resignationCancellationExplanation,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.examinedCorrectnessData,
                    newEsubSOFIInsuredAgentReport.examinedCorrectnessData,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.unstatedAdditionalExplanation,
                    newEsubSOFIInsuredAgentReport.unstatedAdditionalExplanation,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.identityValidation,
                    newEsubSOFIInsuredAgentReport.identityValidation,
                    true
                ) &&
                EsubUtil.isSameEsubStatus(
                    oldEsubSOFIInsuredAgentReport.indonesianDomicile,
                    newEsubSOFIInsuredAgentReport.indonesianDomicile,
                    true
                )
            ) {
                // The empty Completable completes at once, so the navigation states follow Loading
                // without any save call.
                CompletableEmpty.INSTANCE
            } else {
                // resetEsub receives the per-form esub taken from newEsubSOFI, not the whole
                // newEsubSOFI.
                viewModel.generalUsecase.resetEsub(newEsubSOFIInsured)
            }

        // concat emits Loading before subscribing to the save chain, so loading shows even when
        // the save is skipped. subscribeOn and errorTransformer wrap only the save-and-navigate
        // part: the save subscribes on networkScheduler, while Loading is emitted on the
        // subscribing thread. A save failure becomes an Error list after Loading.
        return Observable.concat(
            Observable.just(listOf<EsubSOFIInsuredAgentReportFormState>(EsubSOFIInsuredAgentReportFormState.Loading)),
            doSave.andThen(
                Observable.just(
                    if (
                        nextIdx < currentFormVerifiedEvent.agentReportFormTypeList.size &&
                        currentFormVerifiedEvent.canSwitchPage
                    ) {
                        // The advance list carries swipe, button and title states for nextIdx,
                        // plus SaveEsubInsured holding the whole newEsubSOFI.
                        listOf(
                            EsubSOFIInsuredAgentReportFormState.SwipeToIndex(
                                nextIdx,
                                true
                            ),
                            EsubSOFIInsuredAgentReportFormViewModelImpl.showButtonState(
                                viewModel,
                                nextIdx,
                                currentFormVerifiedEvent.canSwitchPage
                            ),
                            EsubSOFIInsuredAgentReportFormViewModelImpl.showTitleState(
                                viewModel,
                                currentFormVerifiedEvent.agentReportFormTypeList[nextIdx]
                            ),
                            EsubSOFIInsuredAgentReportFormState.SaveEsubInsured(
                                currentFormVerifiedEvent.newEsubSOFI
                            )
                        )
                    } else {
                        // On the last page, or when pages cannot be switched, the single
                        // FinishWithResult state carries newEsubSOFI.
                        listOf(
                            EsubSOFIInsuredAgentReportFormState.FinishWithResult(
                                currentFormVerifiedEvent.newEsubSOFI
                            )
                        )
                    }
                )
            )
                .subscribeOn(viewModel.networkScheduler)
                .compose(viewModel.errorTransformer)
        )
    }
}
