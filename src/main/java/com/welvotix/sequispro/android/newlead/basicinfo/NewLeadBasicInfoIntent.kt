/*
 * Declares every intent the basic-info view model accepts. Init loads a lead by id, a field edit
 * carries the edited field together with the whole field list, ClickSave carries the lead and the
 * list, and ResetNextAction clears the pending next action. The view model takes them as one
 * stream and splits them by class.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadBasicInfoIntent {
    data class Init(val leadId : Long) : NewLeadBasicInfoIntent()
    // Properties keep this order for equals, hashCode and toString; callers pass the list first
    data class OnComposeFieldContentChanged private constructor(val composeFieldViewParam : ComposeFieldViewParam, val listComposeFieldViewParam : List<ComposeFieldViewParam>) : NewLeadBasicInfoIntent() {
        /**
         * The public constructor takes the list first and passes both values to the private
         * primary constructor in swapped order, so call sites never use the stored order.
         */
        constructor(listComposeFieldViewParam : List<ComposeFieldViewParam>, composeFieldViewParam : ComposeFieldViewParam) : this(composeFieldViewParam, listComposeFieldViewParam)
    }
    data class ClickSave(val leadContract : LeadContract , val listComposeFieldViewParam : List<ComposeFieldViewParam>) : NewLeadBasicInfoIntent()
    /**
     * Has no data, so a single shared instance is emitted every time.
     */
    data object ResetNextAction : NewLeadBasicInfoIntent()
}
