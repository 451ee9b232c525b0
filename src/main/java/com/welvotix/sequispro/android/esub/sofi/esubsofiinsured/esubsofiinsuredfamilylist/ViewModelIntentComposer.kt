/*
 * Applies one of four composers built around the view model to an untyped intent stream, chosen by
 * an integer kind. A new composer instance is created on each apply call. Any kind outside 0 to 3
 * splits the stream by intent class and hands each part to a stream supplied by the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

class ViewModelIntentComposer(
    private val viewModel: EsubSOFIInsuredFamilyListViewModelImpl,
    private val kind: Int
) : ObservableTransformer<Any, Any> {

    /**
     * Generics are erased, so the cast of the identity function in the default branch is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (kind) {
        0 -> upstream.j(FinishAddEditComposer(viewModel))
        1 -> upstream.j(ClickDeleteComposer(viewModel))
        // Unlike kinds 0, 1 and 3, the save composer goes through f with Int.MAX_VALUE, the same
        // call the default branch ends with.
        2 -> upstream.f(ClickSaveComposer(viewModel), Int.MAX_VALUE)
        // Kind 3, 4, 5 or -1 each give different results: only 0 to 3 select a single composer.
        3 -> upstream.j(InitComposer(viewModel))
        // Routes each intent type through its own composer and merges the resulting streams.
        else -> Observable.h(listOf(
            upstream.m(EsubSOFIInsuredFamilyListIntent.Init::class.java)
                .compose(viewModel.getInitStream()),
            upstream.m(EsubSOFIInsuredFamilyListIntent.ClickSave::class.java)
                .compose(viewModel.getClickSaveStream()),
            upstream.m(EsubSOFIInsuredFamilyListIntent.ClickAdd::class.java)
                .compose(viewModel.getClickAddStream()),
            upstream.m(EsubSOFIInsuredFamilyListIntent.ClickEdit::class.java)
                .compose(viewModel.getClickEditStream()),
            upstream.m(EsubSOFIInsuredFamilyListIntent.ClickDelete::class.java)
                .compose(viewModel.getClickDeleteStream()),
            upstream.m(EsubSOFIInsuredFamilyListIntent.FinishAddEdit::class.java)
                .compose(viewModel.getFinishStream())
        )).f(Functions.IDENTITY as Function<Any, ObservableSource<Any>>, Int.MAX_VALUE)
    }
}
