/*
 * Links the additional-explanation form's intents to states. dispatch pushes each intent into a
 * relay. listen runs the relay through a transformer that shares the stream and sends Init,
 * OnFieldContentChange and ClickSave intents to their own composer function. Each composer
 * function reads the field ids and use cases below from this object, and an error anywhere in the
 * chain is replaced by one Error state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredAgentReportAdditionalExplainViewModel {

    /**
     * The composer functions find fields by these ids, so each must stay unique within the form.
     */
    val roleSelectFieldId = 1
    val textFieldId = 4
    val multilineFieldId = 5

    /**
     * A PublishRelay replays nothing, so intents dispatched before listen is subscribed are lost.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportAdditionalExplainIntent>()

    // Routes each intent to its composer; a failure is turned into an error state
    val intentComposer = ObservableTransformer<EsubSOFIInsuredAgentReportAdditionalExplainIntent, EsubSOFIInsuredAgentReportAdditionalExplainState> { intents ->
        intents.publish { shared ->
            Observable.merge(
                shared.filter { it is EsubSOFIInsuredAgentReportAdditionalExplainIntent.Init }
                    .compose(initComposer),
                shared.filter { it is EsubSOFIInsuredAgentReportAdditionalExplainIntent.OnFieldContentChange }
                    .compose(onFieldContentChangeComposer),
                shared.filter { it is EsubSOFIInsuredAgentReportAdditionalExplainIntent.ClickSave }
                    .compose(clickSaveComposer)
            )
        }.onErrorResumeNext { error: Throwable ->
            Observable.just(error).flatMapIterable(ErrorComposerFunction())
        }
    }

    /**
     * These are declared after intentComposer but are read only when its lambda runs inside
     * listen, after construction has finished.
     */
    val initComposer = ObservableTransformer<EsubSOFIInsuredAgentReportAdditionalExplainIntent, EsubSOFIInsuredAgentReportAdditionalExplainState> { intents ->
        intents.flatMapIterable(InitComposerFunction(this))
    }

    val onFieldContentChangeComposer = ObservableTransformer<EsubSOFIInsuredAgentReportAdditionalExplainIntent, EsubSOFIInsuredAgentReportAdditionalExplainState> { intents ->
        intents.flatMapIterable(OnFieldContentChangeComposerFunction(this))
    }

    val clickSaveComposer = ObservableTransformer<EsubSOFIInsuredAgentReportAdditionalExplainIntent, EsubSOFIInsuredAgentReportAdditionalExplainState> { intents ->
        intents.flatMapIterable(ClickSaveComposerFunction(this))
    }

    override fun dispatch(intent: EsubSOFIInsuredAgentReportAdditionalExplainIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain with new composer function instances on the same relay, so
     * every subscriber receives the dispatched intents.
     */
    override fun listen(): Observable<EsubSOFIInsuredAgentReportAdditionalExplainState> = intentRelay.compose(
        intentComposer
    )

}
