/*
 * Lists the user actions that the policy holder screen sends into its intent stream. Every intent
 * carries the latest SIFormData, and every intent except Init also carries the last list of
 * FieldViewParam.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIPolicyHolderIntent {
    data class Init(
        val latestSIFormData: SIFormData,
    ) : SIPolicyHolderIntent()

    data class OnFieldContentChange(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : SIPolicyHolderIntent()

    data class OnLeadImported(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val leadId: Long,
    ) : SIPolicyHolderIntent()

    /**
     * Holds both the original SIFormData and the latest SIFormData.
     */
    data class ClickBack(
        val originalSIFormData: SIFormData,
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val isFromSIIndex: Boolean,
    ) : SIPolicyHolderIntent()

    data class ClickContinue(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val isFromSIIndex: Boolean,
    ) : SIPolicyHolderIntent()
}
