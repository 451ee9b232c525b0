/*
 * Applies the result of a recruiter pick by rebuilding the leader and branch selects from the
 * fetched pair and swapping them into the view's current items. The new selects are wired to the
 * CreateEFLKFormCallback that started the lookup, so later taps on them reach that same handler.
 * Other fields already in the form are carried over.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.util.FormUtil
import io.reactivex.rxjava3.functions.Consumer

class CreateEFLKOnDoneSuccess(val presenter: CreateEFLKPresenterImpl, val callback: CreateEFLKFormCallback) : Consumer<Pair<Leader, List<Branch>>> {

    override fun accept(it: Pair<Leader, List<Branch>>) {
        val leader = it.first
        val branches = it.second

        val leaderFormViewParam = FormUtil.createLeaderSelect(leader,
                presenter.resourceUsecase,
                presenter.formVerifierUsecase,
                presenter.objectConverterUsecase,
                callback)
        val branchFormViewParam = FormUtil.createDefaultBranchSelect(branches,
                presenter.resourceUsecase,
                presenter.formVerifierUsecase,
                presenter.objectConverterUsecase,
                callback)

        // The branch select is replaced first and the leader select then replaced in that result;
        // the list is built from view.items before the clear below, so it must be computed before
        // clearing.
        val listFormViewParam = FormUtil.replaceSelectInList(leaderFormViewParam,
                FormUtil.replaceSelectInList(branchFormViewParam, presenter.view.items))

        // Replacing the contents, then redrawing, shows the new selects in place of the old ones.
        presenter.view.items.clear()
        presenter.view.items.addAll(listFormViewParam)
        presenter.view.refreshForms()
    }
}
