/*
 * Keeps the editable list of work histories for the work screen. After each change it pushes
 * formatted rows to the activity's adapter. init loads the list from a form, addWorkHistory
 * appends to it, initialize removes by id, and prepareForm returns it inside a copy of the form.
 * Every change passes through updateList, which also toggles the add button and the empty message.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.work

import android.os.Parcelable
import android.view.View
import com.welvotix.sequispro.android.EFLKWorkActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class EFLKWorkPresenterImpl(
    private val eflkWorkView: EFLKWorkActivity,
    private val resourceUsecase: ResourceUsecase,
    private val disposable: CompositeDisposable
): EFLKWorkPresenter {

    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * prepareForm hands this same instance to the returned form, so later edits here also show in
     * that form's list.
     */
    private val workHistories: ArrayList<EFLKForm.WorkHistory> = arrayListOf()

    override fun addWorkHistory(workHistory: EFLKForm.WorkHistory) {
        workHistories.add(workHistory)
        // Always redraws in editable mode, so an add after a read-only init shows the add button
        // and row menus again.
        updateList(workHistories, false)
    }

    private fun updateList(listWork: ArrayList<EFLKForm.WorkHistory>, isReadOnly: Boolean) {
        val showMenu = !isReadOnly

        eflkWorkView.binding.addButton.visibility =
            if (isReadOnly) {
                View.GONE
            }
            else {
                View.VISIBLE
            }

        val list = listWork.map { workHistory ->
            var startDate = DateUtil.formatDateTime(4, workHistory.startDate, "")
            val uniqueId = workHistory.id
            val address = workHistory.companyAddress.ifEmpty {
                "-"
            }
            val contactInfo = workHistory.contactInfo.ifEmpty {
                "-"
            }
            var endDate = DateUtil.formatDateTime(4, workHistory.endDate, "")
            endDate = endDate.ifEmpty {
                "-"
            }
            val chosenPosition = workHistory.position
            startDate = startDate.ifEmpty {
                "-"
            }
            EFLKWorkViewParam(
                id = uniqueId,
                startDate = startDate,
                endDate = endDate,
                companyAddress = address,
                position = chosenPosition,
                contactInfo = contactInfo,
                showMenu = showMenu,
            )
        }

        // submitList diffs the new rows against the previous ones, so only changed rows rebind.
        eflkWorkView.eflkWorkAdapter.submitList(list)

        if(list.isEmpty()) {
            // Read-only mode gets its own empty text, and a non-empty list hides the message.
            val noDataStringId =
                if(isReadOnly) R.string.title_eflk_data_is_empty_read_only
                else R.string.title_eflk_data_is_empty

            eflkWorkView.showEmptyMessage(resourceUsecase.getString(noDataStringId), true)
        }
        else {
            eflkWorkView.showEmptyMessage("", false)
        }
    }

    override fun initialize(param: EFLKWorkViewParam) {
        // Removes every entry with param.id, duplicates included, and redraws in editable mode. An
        // unknown id leaves the list unchanged.
        workHistories.removeIf { item ->
            item.id == param.id
        }

        updateList(workHistories, false)
    }

    override fun prepareForm(eflkForm: EFLKForm): EFLKForm {
        return eflkForm.copy(
            listWorkHistory = workHistories
        )
    }

    override fun init(eflkForm: EFLKForm, isReadOnly: Boolean) {
        workHistories.clear()
        // Copies the form's entries into this presenter's own list, so later clears and removals
        // here leave the form's list alone.
        workHistories.addAll(eflkForm.listWorkHistory)

        updateList(workHistories, isReadOnly)
    }

    override fun isFormValid(eflkForm: EFLKForm): Boolean {
        // Returns true when the current list differs from the form's. A size mismatch counts as a
        // difference, and so does any current id left over after removing the ids found in the
        // form. For example, form ids [a, b] against current [a, c] leave c, giving true, while
        // [a, b] against [a, b] gives false.
        val newWorkHistories = ArrayList(eflkForm.listWorkHistory)
        val unmatchedWorkHistories = ArrayList(workHistories)
        // Drop every current entry that still exists in the form
        for (newWorkHistory in newWorkHistories) {
            unmatchedWorkHistories.removeIf { item ->
                item.id == newWorkHistory.id
            }
        }
        val isSameIds = unmatchedWorkHistories.isEmpty()

        return eflkForm.listWorkHistory.size != workHistories.size || !isSameIds
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {

    }
}
