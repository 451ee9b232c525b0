/*
 * Runs the identity-validation form as a one-way stream from intents to states. dispatch pushes
 * intents into a relay, and listen sends each intent type to its own function, then merges the
 * states they return. The three field ids are shared state: InitFunction creates fields with them,
 * and ClickSaveFunction and OnFieldContentChangeFunction use them to find the same fields again.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredAgentReportIdentityValidateViewModel {

    /**
     * A PublishRelay hands intents only to current subscribers, so intents dispatched before
     * listen() is subscribed are lost.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportIdentityValidateIntent>()

    /**
     * InitFunction creates the fields with these ids, and the other functions look fields up by
     * them, so all of them must agree.
     */
    val roleSelectFieldId = 1
    val textFieldId = 4
    val multilineFieldId = 5

    /**
     * publish shares one subscription to the intents among the three ofType branches. Any error
     * ends the merged stream: onErrorResumeNext emits one Error state and completes, so later
     * intents get no states on that subscription.
     */
    private val mainComposer = ObservableTransformer<
        EsubSOFIInsuredAgentReportIdentityValidateIntent,
        EsubSOFIInsuredAgentReportIdentityValidateState> { upstream ->
        upstream.publish { stream ->
            Observable.merge(
                stream.ofType(EsubSOFIInsuredAgentReportIdentityValidateIntent.Init::class.java)
                    .compose(initComposer),
                stream.ofType(EsubSOFIInsuredAgentReportIdentityValidateIntent.ClickSave::class.java)
                    .compose(clickSaveComposer),
                stream.ofType(EsubSOFIInsuredAgentReportIdentityValidateIntent.OnFieldContentChange::class.java)
                    .compose(onFieldContentChangeComposer)
            )
        }.onErrorResumeNext { error -> Observable.just(error).compose(errorComposer) }
    }

    /**
     * concatMapIterable handles intents one at a time, in order, and emits each state in the
     * returned list; an empty list emits nothing.
     */
    private val initComposer = ObservableTransformer<
        EsubSOFIInsuredAgentReportIdentityValidateIntent,
        EsubSOFIInsuredAgentReportIdentityValidateState> { upstream ->
        upstream.concatMapIterable(InitFunction(this))
    }

    private val clickSaveComposer = ObservableTransformer<
        EsubSOFIInsuredAgentReportIdentityValidateIntent,
        EsubSOFIInsuredAgentReportIdentityValidateState> { upstream ->
        upstream.concatMapIterable(ClickSaveFunction(this))
    }

    private val onFieldContentChangeComposer = ObservableTransformer<
        EsubSOFIInsuredAgentReportIdentityValidateIntent,
        EsubSOFIInsuredAgentReportIdentityValidateState> { upstream ->
        upstream.concatMapIterable(OnFieldContentChangeFunction(this))
    }

    private val errorComposer = ObservableTransformer<
        Throwable,
        EsubSOFIInsuredAgentReportIdentityValidateState> { upstream ->
        upstream.concatMapIterable(ErrorFunction())
    }

    override fun dispatch(intent: EsubSOFIInsuredAgentReportIdentityValidateIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new pipeline on the shared relay, so every subscriber receives states for
     * every dispatched intent.
     */
    override fun listen(): Observable<EsubSOFIInsuredAgentReportIdentityValidateState> = intentRelay.compose(mainComposer)
}
