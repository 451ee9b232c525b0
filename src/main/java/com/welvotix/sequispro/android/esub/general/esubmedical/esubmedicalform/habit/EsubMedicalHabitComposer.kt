/*
 * Splits the habit page's intent stream by subtype, sends Init, OnFieldContentChange and ClickSave
 * through the view model's matching transformers, and merges their state streams into the one the
 * page observes. Intents of any other subtype are dropped by ofType.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalHabitComposer(private val viewModel: EsubMedicalHabitViewModelImpl) :
    ObservableTransformer<EsubMedicalHabitIntent, EsubMedicalHabitState> {
    override fun apply(intent: Observable<EsubMedicalHabitIntent>): ObservableSource<EsubMedicalHabitState> =
        Observable.merge(
            listOf(
                intent.ofType(EsubMedicalHabitIntent.Init::class.java).compose(viewModel.initComposer),
                intent.ofType(EsubMedicalHabitIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer),
                intent.ofType(EsubMedicalHabitIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
            )
        )
}
