/*
 * Maps an Init intent to two visibility states, create-lead first and import second, chosen from
 * the activity state it carries.
 */
package com.welvotix.sequispro.android.lead.leadlist

import io.reactivex.rxjava3.functions.Function

internal object InitIntentMapper : Function<LeadListIntent, List<LeadListState>> {

    /**
     * Any intent other than Init fails this cast, so callers must filter the stream by type first.
     */
    override fun apply(intent: LeadListIntent): List<LeadListState> {

        (intent as LeadListIntent.Init).leadListActivityState.run {
            // the first state shows both actions, MANAGE only the create action
            val setCreateLeadIsVisible = ordinal == 0 || this == LeadListActivityState.MANAGE
            // Import is shown only for the constant at ordinal 0.
            val setImportIsVisible = ordinal == 0
            return listOf(LeadListState.SetCreateLeadIsVisible(setCreateLeadIsVisible), LeadListState.SetImportIsVisible(setImportIsVisible))
        }
    }
}
