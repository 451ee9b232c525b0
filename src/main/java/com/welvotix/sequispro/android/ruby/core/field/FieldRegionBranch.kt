package com.welvotix.sequispro.android.ruby.core.field

import e9.c
import e9.f

/**
 * Field for choosing regions and branches as two lists of selections.
 */
data class FieldRegionBranch(
    override val fieldId: Int,
    override val isVisible: Boolean,
    override val isEnable: Boolean,
    override val isMandatory: Boolean,
    override val error: String,

    val header: String?,
    val hint: String?,
    val verifier: f?,
    val listSelectedRegion: List<RegionBranch?>,
    val listSelectedBranch: List<RegionBranch?>,
    val getListRegionBranch: c,
) : Field(fieldId) {
    /**
     * Always enabled, with no hint and no error; both selections start empty by default.
     */
    constructor(
        fieldId: Int,
        isVisible: Boolean = true,
        isMandatory: Boolean = true,
        header: String?,
        verifier: f?,
        listSelectedRegion: List<RegionBranch?> = emptyList(),
        listSelectedBranch: List<RegionBranch?> = emptyList(),
        getListRegionBranch: c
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
        error = verifier?.a(listSelectedRegion, listSelectedBranch, isMandatory) as String? ?: "",
        listSelectedRegion = listSelectedRegion,
        listSelectedBranch = listSelectedBranch
    )
}
