/*
 * Lets one ObservableTransformer class stand for ten composer steps of the find-lead detail view
 * model. The integer given at construction fixes which composer is used, and apply passes the
 * upstream to that composer's member and returns the result.
 */
package com.welvotix.sequispro.android.findlead.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// The selector picks which view-model composer mapping is applied to the upstream.
class FindLeadDetailTransformer(val selector: Int) : ObservableTransformer<Any, Any> {

    override fun apply(observable: Observable<Any>): ObservableSource<Any> {
        // Values 0 through 8 each pick one named composer. Every other value, including negatives
        // and 9 or more, takes the keyword-changed branch, so a selector of 42 acts the same as 9.
        return when (this.selector) {
            0 -> observable.j(`FindLeadDetailViewModelImpl$pickAgentDialogPickedComposer$1$1`.a)
            1 -> observable.j(`FindLeadDetailViewModelImpl$pickAgentDialogOnDismissReqComposer$1$1`.a)
            2 -> observable.j(`FindLeadDetailViewModelImpl$onClickPickAgentComposer$1$1`.a)
            3 -> observable.j(`FindLeadDetailViewModelImpl$assignDialogOnDismissReqComposer$1$1`.a)
            4 -> observable.j(`FindLeadDetailViewModelImpl$resetNextActionComposer$1$1`.a)
            5 -> observable.j(`FindLeadDetailViewModelImpl$rejectDialogOnDismissReqComposer$1$1`.a)
            6 -> observable.j(`FindLeadDetailViewModelImpl$expiredDialogOnDismissReqComposer$1$1`.a)
            7 -> observable.j(`FindLeadDetailViewModelImpl$onClickAssignComposer$1$1`.a)
            8 -> observable.j(`FindLeadDetailViewModelImpl$onClickRejectComposer$1$1`.a)
            else -> observable.j(`FindLeadDetailViewModelImpl$pickAgentDialogKeywordChangedComposer$1$1`.a)
        }
    }
}
