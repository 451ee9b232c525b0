/*
 * Builds branch and leader single-select form items and puts them into a form's item list. Both
 * builders turn entities into MasterParam options through ObjectConverterUsecase, take the header
 * and title from ResourceUsecase, and attach a MasterParamValidator. replaceSelectInList then puts
 * a built select in place of the existing item with the same viewType, so a rebuilt select keeps
 * its position in the form.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.Branch
import com.welvotix.sequispro.android.core.entity.Leader
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

object FormUtil {

    /**
     * Scans the list in order and returns the first viewType match, or null.
     */
    fun findFormViewParamById(id: Int, listItems: List<FormViewParam>): FormViewParam? {
        for (item in listItems) {
            if (item.viewType == id) {
                return item
            }
        }
        return null
    }

    /**
     * Passes branchId 0, which never matches an id, so a branch is preselected only when the list
     * holds exactly one. The result uses viewType 3 and the filter icon.
     */
    fun createDefaultBranchSelect(listBranch: List<Branch>, resourceUsecase: ResourceUsecase, formVerifierUsecase: FormVerifierUsecase, objectConverterUsecase: ObjectConverterUsecase, callback: FormCallback): FormTextFullSingleSelect {
        return createBranchSelect(
            viewType = 3,
            listBranches = listBranch,
            resourceUsecase = resourceUsecase,
            formVerifierUsecase = formVerifierUsecase,
            objectConverterUsecase = objectConverterUsecase,
            callback = callback,
            branchId = 0L,
            selectable = true,
            iconRes = R.drawable.ic_filter
        )
    }

    /**
     * The preselection rule puts a matching positive branchId first, then falls back to a sole
     * branch, and otherwise leaves the select empty. For example, branches with ids [5, 7] and
     * branchId 7 select 7. The same branches with branchId 9 select nothing. A single branch [5]
     * with branchId 0 selects 5.
     */
    fun createBranchSelect(
        viewType: Int,
        listBranches: List<Branch>,
        resourceUsecase: ResourceUsecase,
        formVerifierUsecase: FormVerifierUsecase,
        objectConverterUsecase: ObjectConverterUsecase,
        callback: FormCallback,
        branchId: Long,
        selectable: Boolean,
        iconRes: Int?
    ): FormTextFullSingleSelect {
        val converted = listBranches.map { objectConverterUsecase.toMasterParam(it) }
        // The any check comes before first, so first never throws for a missing id.
        val defaultBranch: MasterParam? = if (branchId > 0 && listBranches.any { it.id == branchId }) {
            listBranches.first { it.id == branchId }.let { objectConverterUsecase.toMasterParam(it) }
        } else if (listBranches.size == 1) {
            objectConverterUsecase.toMasterParam(listBranches.first())
        } else {
            null
        }
        // The select is required only when there is a real choice and it is selectable. With one
        // branch it is never required, since that branch is already preselected.
        return FormTextFullSingleSelect(
            callback = callback,
            required = listBranches.size > 1 && selectable,
            viewTypeId = viewType,
            header = resourceUsecase.getString(R.string.text_branch),
            validator = MasterParamValidator(formVerifierUsecase, resourceUsecase, 0),
            selectedParam = defaultBranch,
            options = converted,
            title = resourceUsecase.getString(R.string.text_branch),
            iconRes = iconRes
        )
    }


    /**
     * Offers a single option, the given leader, under viewType 2, and is never required.
     */
    fun createLeaderSelect(
        defaultLeader: Leader,
        resourceUsecase: ResourceUsecase,
        formVerifierUsecase: FormVerifierUsecase,
        objectConverterUsecase: ObjectConverterUsecase,
        callback: FormCallback
    ): FormTextFullSingleSelect {
        // The option is always present, but it is preselected only when agentCode is positive.
        val converted = objectConverterUsecase.toMasterParam(defaultLeader)
        return FormTextFullSingleSelect(
            callback = callback,
            required = false,
            viewTypeId = 2,
            header = resourceUsecase.getString(R.string.text_leader),
            validator = MasterParamValidator(formVerifierUsecase, resourceUsecase, 1),
            selectedParam = if (defaultLeader.agentCode > 0) objectConverterUsecase.toMasterParam(defaultLeader) else null,
            options = listOf(converted),
            title = resourceUsecase.getString(R.string.text_leader),
            iconRes = null,
        )
    }

    /**
     * Works on a copy, so the input list is left unchanged. If no item shares the select's
     * viewType, the copy comes back unchanged and the select is not added.
     */
    fun replaceSelectInList(select: FormTextFullSingleSelect, listFormViewParam: List<FormViewParam>): ArrayList<FormViewParam> {

        val items = ArrayList(listFormViewParam)

        // Only the first item with that viewType is replaced. Removing it and inserting at the
        // same index keeps the order of the other items.
        items.firstOrNull() { it.viewType == select.viewType}?.let {
            // indexOf uses equals, so it finds the first item equal to the match.
            val index = items.indexOf(it)
            items.removeAt(index)
            items.add(index, select)

        }
        return items
    }
}
