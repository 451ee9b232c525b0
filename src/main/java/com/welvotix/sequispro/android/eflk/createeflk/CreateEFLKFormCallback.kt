/*
 * Handles taps on the create form's fields for CreateEFLKPresenterImpl. Picking a recruiter (case
 * 1) looks up that recruiter's leader and branches through the presenter's leader usecase and
 * hands the pair to CreateEFLKOnDoneSuccess, which swaps the leader and branch selects; errors go
 * to CreateEFLKOnDoneError. Toggling the sameWithPolicyHolder multiple select (case 9) clears the
 * field found by id 10 and shows it only when that option is not the sole selection. Each lookup
 * subscription is added to the presenter's disposables so it can be disposed with the presenter.
 */
package com.welvotix.sequispro.android.eflk.createeflk

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import timber.log.Timber

class CreateEFLKFormCallback(val presenter: CreateEFLKPresenterImpl) : FormCallback {
    /**
     * Only logs; a value change does not alter the form.
     */
    override fun onValueChanged(formViewParam: FormViewParam?, value: Any?) {
        Timber.tag("kos").d("onClick")
    }

    override fun onClick(formViewParam: FormViewParam) {
        Timber.tag("kos").d("onDone")

        // The result of this check is not used
        listOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 11).contains(formViewParam.viewType)

        // The numbers 1, 9 and 10 here match the numbers passed to the recruiter select, the
        // sameWithPolicyHolder multiple select and the backup text edit in CreateEFLKInitSuccess.
        when (formViewParam.viewType) {
            1 ->
                if (formViewParam is FormTextFullSingleSelect) {
                    // With no selection there is nothing to look up, so the handler returns early.
                    val selectedParam = formViewParam.selectedParam ?: return
                    // The recruiter's customCode is parsed as the id to look up; a non-numeric
                    // code makes parseLong throw here, before the Rx chain exists, so
                    // CreateEFLKOnDoneError does not receive it.
                    val leaderId = java.lang.Long.parseLong(selectedParam.customCode)

                    // getEflkCount yields a Leader that CreateEFLKLeaderMapper expands into a
                    // leader-branches pair; work runs on the subscribe scheduler and results
                    // arrive on the observe scheduler, and doFinally runs on success and on error
                    // alike.
                    presenter.leaderUsecase.getEflkCount(leaderId)
                            .flatMap(CreateEFLKLeaderMapper(presenter))
                            .subscribeOn(presenter.subscribeScheduler)
                            .observeOn(presenter.observeScheduler)
                            .doOnSubscribe(CreateEFLKShowLoading(presenter))
                            .doFinally(CreateEFLKLoadingAction(presenter, 2))
                            .subscribe(CreateEFLKOnDoneSuccess(presenter, this), CreateEFLKOnDoneError(presenter))
                            .also(presenter.disposables::add)
                }
            9 -> {

                var isSameToCurrentRecruiter = false

                if (formViewParam is FormTextMultipleSelect) {
                    val selectedItem = formViewParam.selectedItems
                    // True only when exactly one item is chosen and it equals the
                    // sameWithPolicyHolder param; an empty selection, or that option plus another,
                    // leaves it false.
                    if (selectedItem.size == 1 && MasterParamUtil.isSameMasterParam(selectedItem[0] as MasterParam
                                    , presenter.localMasterParamUsecase.sameWithPolicyHolder())) {
                        isSameToCurrentRecruiter = true
                    }

                    val oldRecruiterCodeViewParam = FormUtil.findFormViewParamById(10
                            , presenter.view.items.toList())
                    if (oldRecruiterCodeViewParam != null
                            && oldRecruiterCodeViewParam is FormTextEdit) {
                        // Content is cleared on every toggle, so a hidden field keeps no old value
                        // and a re-shown one starts empty.
                        oldRecruiterCodeViewParam.content = ""
                        oldRecruiterCodeViewParam.visible = !isSameToCurrentRecruiter
                        // Redraw after the edit so the new visibility appears.
                        presenter.view.refreshForms()
                    }
                }
            }
        }
    }
}
