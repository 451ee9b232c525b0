/*
 * Holds the form's intent relay and the transformers that turn intents into state lists. dispatch
 * pushes intents into the relay, and listen composes the relay with the merging transformer, which
 * routes each intent kind to its own composer. The companion builds the button and title states
 * shared by the init, back and verified composers.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubSOFIInsuredAgentReportFormViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val generalUsecase: EsubGeneralUsecase,
    val sofiUsecase: EsubSOFIUsecase
) : EsubSOFIInsuredAgentReportFormViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay delivers only to current subscribers, so intents dispatched before listen()
     * is subscribed are lost.
     */
    val intentRelay: PublishRelay<EsubSOFIInsuredAgentReportFormIntent> = PublishRelay.create()
    override fun dispatch(intent: EsubSOFIInsuredAgentReportFormIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call composes a fresh chain. The transformer fields below are set in the constructor,
     * before any caller can reach this method.
     */
    override fun listen(): Observable<List<EsubSOFIInsuredAgentReportFormState>> = intentRelay.compose(stateTransformer)

    /**
     * Id 3 falls through to the merging branch of ComposerTransformer; ids 0, 1 and 2 select the
     * back, verified and init composers.
     */
    val stateTransformer = ComposerTransformer(this, 3)

    val clickBackTransformer = ComposerTransformer(this, 0)

    val currentFormVerifiedTransformer = ComposerTransformer(this, 1)

    val initTransformer = ComposerTransformer(this, 2)

    val errorTransformer = ErrorTransformer()

    companion object {
        @JvmStatic
        fun showButtonState(
            viewModel: EsubSOFIInsuredAgentReportFormViewModelImpl,
            agentReportFormTypeIdx: Int,
            canSwitchPage: Boolean
        ): EsubSOFIInsuredAgentReportFormState.ShowButton {
            // At index 0 with switching allowed, this gives previous false, next true, submit
            // false; with switching off, any index gives previous false, next false, submit true.
            val canPrevious = canSwitchPage && agentReportFormTypeIdx > 0
            val canNext = canSwitchPage
            val canSubmit = canNext.not()

            return EsubSOFIInsuredAgentReportFormState.ShowButton(
                canPrevious,
                canNext,
                canSubmit
            )
        }

        @JvmStatic
        fun showTitleState(
            viewModel: EsubSOFIInsuredAgentReportFormViewModelImpl,
            agentReportFormType: EsubSOFIInsuredAgentReportFormType
        ): EsubSOFIInsuredAgentReportFormState.ShowTitle {
            return EsubSOFIInsuredAgentReportFormState.ShowTitle(
                viewModel.resourceUsecase.getString(
                    // title string resource by position of the form type
                    when (agentReportFormType.ordinal) {
                        0 -> 2132017307
                        1 -> 2132017306
                        2 -> 2132017300
                        3 -> 2132017305
                        4 -> 2132017299
                        5 -> 2132017302
                        6 -> 2132017298
                        7 -> 2132017304
                        8 -> 2132017301
                        else -> throw Exception("Invalid Type")
                    }
                )
            )
        }
    }
}
