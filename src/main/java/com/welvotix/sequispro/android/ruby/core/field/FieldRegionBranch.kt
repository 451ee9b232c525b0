/*
 * Holds a region-and-branch field: the selected regions, the selected branches, a suspend loader
 * for the full region and branch data, and a validation error. Validation is deferred to copy(),
 * which passes both selection lists and the mandatory flag to the verifier and stores the result
 * as error. With no verifier, the error is cleared. labelRes is the field id, which replaceField
 * uses to find which list entry to swap.
 */
package com.welvotix.sequispro.android.ruby.core.field

import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.Region
import com.welvotix.sequispro.android.ruby.theme.widget.compose.GetListRegionBranchResult

data class FieldRegionBranch(
    override val fieldId: Int,
    override val isVisible: Boolean,
    val isEnable: Boolean,
    val isMandatory: Boolean,
    override val error: String,

    val header: String?,
    val hint: String?,
    val verifier: ((List<Region>, List<Branch>, Boolean) -> String)?,
    val listSelectedRegion: List<Region>,
    val listSelectedBranch: List<Branch>,
    val getListRegionBranch: suspend () -> GetListRegionBranchResult,
) : Field(fieldId) {
    /**
     * The defaults build a visible, mandatory field with empty selections. isEnable is forced to
     * true, hint to null, and the error starts empty.
     */
    constructor(
        fieldId: Int,
        isVisible: Boolean = true,
        isMandatory: Boolean = true,
        header: String?,
        verifier: ((List<Region>, List<Branch>, Boolean) -> String)?,
        listSelectedRegion: List<Region> = emptyList(),
        listSelectedBranch: List<Branch> = emptyList(),
        getListRegionBranch: suspend () -> GetListRegionBranchResult
    ) : this(
        fieldId,
        isVisible,
        true,
        isMandatory,
        "",

        header,
        null,
        verifier,
        listSelectedRegion,
        listSelectedBranch,
        getListRegionBranch
    )

    override val labelRes: Int get() = fieldId
    override val isEnabled: Boolean get() = isVisible
    override val text: String get() = error

    // Runs the verifier and returns a copy holding its error message (empty when valid).
    override fun copy(): Field = copy(
        error = verifier?.invoke(listSelectedRegion, listSelectedBranch, isMandatory) ?: "",
        listSelectedRegion = listSelectedRegion,
        listSelectedBranch = listSelectedBranch
    )
}
