/*
 * Adapts a stream of FindLeadDetailIntent values for FindLeadDetailViewModelImpl, with the
 * behaviour chosen by viewModelIntentComposerIndex. Indexes 0 to 5 hand the whole stream to one
 * dedicated transformer built around the view model. Every other index splits the stream by intent
 * class, sends each part to the matching composer property on the view model, and joins the
 * outputs into one stream. All composers come from the view model, so this class holds only its
 * two constructor values.
 */
package com.welvotix.sequispro.android.findlead.detail

import S8.o_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * An instance's role is fixed at construction: apply reads viewModelIntentComposerIndex on every
 * call, so the same instance always builds the same kind of pipeline.
 */
class FindLeadDetailIntentComposer(
    val viewModel: FindLeadDetailViewModelImpl,
    val viewModelIntentComposerIndex: Int
) : ObservableTransformer<FindLeadDetailIntent, FindLeadDetailIntent> {

    override fun apply(intentObservable: Observable<FindLeadDetailIntent>): ObservableSource<FindLeadDetailIntent> {
        // The when has no else branch, so an index outside 0..5 (for example 6 or -1) does not
        // fail; it drops through to the per-class routing below.
        when (viewModelIntentComposerIndex) {
            // Each early branch passes Int.MAX_VALUE alongside its transformer, the same value the
            // final combination below uses.
            0 -> return intentObservable.f(PickAgentDialogListRefreshTransformer(viewModel), Int.MAX_VALUE)
            1 -> return intentObservable.f(PickAgentDialogRefreshTransformer(viewModel), Int.MAX_VALUE)
            2 -> return intentObservable.f(AssignDialogSubmitTransformer(viewModel), Int.MAX_VALUE)
            3 -> return intentObservable.f(RejectDialogSubmitTransformer(viewModel), Int.MAX_VALUE)
            4 -> return intentObservable.f(InitTransformer(viewModel), Int.MAX_VALUE)
            5 -> return intentObservable.f(AssignBranchChangedTransformer(viewModel), Int.MAX_VALUE)
        }
        // Route each intent type through its own composer, then merge the results
        val observables = arrayOf(
            intentObservable.m(FindLeadDetailIntent.Reload::class.java).b(viewModel.reloadComposer),
            intentObservable.m(FindLeadDetailIntent.OnClickAssign::class.java).b(viewModel.onClickAssignComposer),
            intentObservable.m(FindLeadDetailIntent.OnClickReject::class.java).b(viewModel.onClickRejectComposer),
            intentObservable.m(FindLeadDetailIntent.ExpiredDialogOnDismissReq::class.java)
                .b(viewModel.expiredDialogOnDismissReqComposer),
            intentObservable.m(FindLeadDetailIntent.RejectDialogOnDismissReq::class.java)
                .b(viewModel.rejectDialogOnDismissReqComposer),
            intentObservable.m(FindLeadDetailIntent.RejectDialogSubmit::class.java)
                .b(viewModel.rejectDialogSubmitComposer),
            intentObservable.m(FindLeadDetailIntent.ResetNextAction::class.java)
                .b(viewModel.resetNextActionComposer),
            intentObservable.m(FindLeadDetailIntent.AssignDialogOnDismissReq::class.java)
                .b(viewModel.assignDialogOnDismissReqComposer),
            intentObservable.m(FindLeadDetailIntent.AssignDialogSubmit::class.java)
                .b(viewModel.assignDialogSubmitComposer),
            intentObservable.m(FindLeadDetailIntent.OnClickPickAgent::class.java)
                .b(viewModel.onClickPickAgentComposer),
            intentObservable.m(FindLeadDetailIntent.PickAgentDialogOnDismissReq::class.java)
                .b(viewModel.pickAgentDialogOnDismissReqComposer),
            intentObservable.m(FindLeadDetailIntent.PickAgentDialogRefresh::class.java)
                .b(viewModel.pickAgentDialogRefreshComposer),
            intentObservable.m(FindLeadDetailIntent.PickAgentDialogPicked::class.java)
                .b(viewModel.pickAgentDialogPickedComposer),
            intentObservable.m(FindLeadDetailIntent.PickAgentDialogListRefresh::class.java)
                .b(viewModel.pickAgentDialogListRefreshComposer),
            intentObservable.m(FindLeadDetailIntent.PickAgentDialogKeywordChanged::class.java)
                .b(viewModel.pickAgentDialogKeywordChangedComposer),
            intentObservable.m(FindLeadDetailIntent.AssignBranchChanged::class.java)
                .b(viewModel.assignBranchChangedComposer)
        )
        // The sixteen per-class streams built above are gathered through o_2.W and then combined
        // with Functions.a and Int.MAX_VALUE into one stream carrying whatever the composers emit.
        return Observable.h(o_2.W(observables)).f(Functions.a, Int.MAX_VALUE)
    }
}
