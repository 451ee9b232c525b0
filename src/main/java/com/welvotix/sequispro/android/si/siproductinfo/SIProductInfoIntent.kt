/*
 * The product info screen's events form a sealed hierarchy, so a `when` over them can be
 * exhaustive. Most events carry the latest SIFormData together with the field, rider and
 * investment fund view params last shown. The receiver can therefore rebuild state from the event
 * alone, without keeping its own copy.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIProductInfoIntent {
    data class Init(val latestSIFormData: SIFormData) : SIProductInfoIntent()

    /**
     * Carries the whole last field list plus changedFieldId, so the receiver can update or
     * validate only the field whose id changed.
     */
    data class OnFieldContentChange(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : SIProductInfoIntent()

    data class ClickContinue(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val listSIProductInfoRiderViewParam: List<SIProductInfoRiderViewParam>,
        val siProductInfoInvestmentFundViewParam: SIProductInfoInvestmentFundViewParam,
        val isFromSIIndex: Boolean,
    ) : SIProductInfoIntent()

    data class ClickBack(
        val latestSIFormData: SIFormData,
        val lastListFieldViewParam: List<FieldViewParam>,
        val listSIProductInfoRiderViewParam: List<SIProductInfoRiderViewParam>,
        val siProductInfoInvestmentFundViewParam: SIProductInfoInvestmentFundViewParam,
    ) : SIProductInfoIntent()

    /**
     * Both values are nullable, so the receiver must handle a missing pass form or fund list.
     */
    data class OnCreateEditInvestmentFund(
        val siPassForm: SIFormData.SIPassForm?,
        val listSIInvestmentFund: List<SIFormData.SIInvestmentFund>?,
    ) : SIProductInfoIntent()

    data class ClickInvestmentFund(
        val latestSIFormData: SIFormData,
        val siProductInfoInvestmentFundViewParam: SIProductInfoInvestmentFundViewParam,
    ) : SIProductInfoIntent()

    data class ClickRider(
        val latestSIFormData: SIFormData,
        val siProductInfoRiderViewParam: SIProductInfoRiderViewParam,
    ) : SIProductInfoIntent()

    /**
     * Pairs the new or edited rider with the last rider list, so it can be merged into that list.
     */
    data class OnCreateEditRider(
        val newSIRider: SIFormData.SIRider,
        val lastListSIProductInfoRiderViewParam: List<SIProductInfoRiderViewParam>,
    ) : SIProductInfoIntent()
}
