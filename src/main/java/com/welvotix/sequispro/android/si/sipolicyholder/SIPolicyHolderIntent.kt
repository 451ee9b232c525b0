package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.entity.SIFormData

/**
 * Every intent except Init carries the last field view list along with the latest form data.
 */
sealed class SIPolicyHolderIntent {
    data class Init(
        val latestSIFormData: SIFormData,
    ) : SIPolicyHolderIntent()

    data class OnFieldContentChange(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<Any?>,
        val changedFieldId: Int,
    ) : SIPolicyHolderIntent()

    data class OnLeadImported(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<Any?>,
        val leadId: Long,
    ) : SIPolicyHolderIntent()

    /**
     * ClickBack alone also carries the original form data, alongside the latest form data.
     */
    data class ClickBack(
        val originalSIFormData: SIFormData,
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<Any?>,
        val isFromSIIndex: Boolean,
    ) : SIPolicyHolderIntent()

    data class ClickContinue(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<Any?>,
        val isFromSIIndex: Boolean,
    ) : SIPolicyHolderIntent()
}
