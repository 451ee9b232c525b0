/*
 * intents the activity list can receive: load the first page for a lead and type, delete one
 * activity, or fetch a further page.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

sealed class ActivityListIntent {
    data class Init(val leadId: String, val leadName: String, val typeCode: String, val typeName: String) : ActivityListIntent()
    data class DeleteAct(val id: String, val typeCode: String, val typeName: String, val leadId: String, val leadName: String) : ActivityListIntent()
    /**
     * unlike Init and DeleteAct, this carries no lead or type names, only the next value, lead id
     * and type code.
     */
    data class Next(val next: String, val leadId: String, val typeCode: String) : ActivityListIntent()
}
