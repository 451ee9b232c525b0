/*
 * Adapts LeadService for LeadGateway: detail replies are unwrapped to their data, and updates pass
 * straight through.
 */
package com.welvotix.sequispro.android.lead

class LeadGatewayImpl(private val leadService: LeadService) : LeadGateway {
    override fun getLeadDetail(id: Int) = leadService.getLeadDetail(id).map {
        // A reply without data becomes an empty LeadDetailData, so the mapped value is never null.
        it.data ?: LeadDetailData()
    }

    override fun updateLead(id: Int, updated: LeadDetailDataAttributes) =
        leadService.updateLead(id, updated)
}
