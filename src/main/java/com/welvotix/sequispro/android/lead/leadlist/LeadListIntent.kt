/*
 * Intents the lead list accepts: Init carries the activity state, Reload a keyword.
 */
package com.welvotix.sequispro.android.lead.leadlist

internal sealed class LeadListIntent {
    internal data class Init(val leadListActivityState: LeadListActivityState) : LeadListIntent()

    internal data class Reload(val keyword: String) : LeadListIntent()
}
