package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

// Routes each intent type to its own composer and merges the resulting states.
val womenOnlyQuestionComposer =
    { viewModel: EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl ->
        ObservableTransformer<EsubSOFIInsuredMedicalWomenOnlyQuestionIntent, EsubSOFIInsuredMedicalWomenOnlyQuestionState> { intents ->
            Observable.merge(
                listOf(
                    intents.ofType(EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    intents.ofType(EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer),
                    intents.ofType(EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer)
                )
            )
        }
    }
