package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import util.Utils

internal class RelationChangedComposer(
    private val viewModel: EsubInsuredSelfDataViewModelImpl
) : Function<Any, Any> {

    /**
     * Any intent other than OnRelationChanged throws ClassCastException.
     */
    override fun apply(intent: Any): Any {
        intent as EsubInsuredSelfDataIntent
        intent as EsubInsuredSelfDataIntent.OnRelationChanged
        // Loads all master data and rebuilds the fields through RelationChangedMapper, paired with
        // a Loading state.
        return viewModel.masterDataUsecase.getAll(null)
            .g(viewModel.ioScheduler)
            .h()
            .j(RelationChangedMapper(viewModel, intent))
            .b(viewModel.mainScheduler)
            .let {
                Observable.c(
                    Observable.i(Utils.wrap(EsubInsuredSelfDataState.Loading)),
                    it
                )
            }
    }
}
