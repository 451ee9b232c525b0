/*
 * Lead data access: fetch one lead's detail by id, or update it with edited attributes.
 */
package com.welvotix.sequispro.android.lead;

import io.reactivex.rxjava3.core.Single;

public interface LeadGateway {
    Single<LeadDetailData> getLeadDetail(int leadId);

    Single<ReturnSuccess> updateLead(int leadId, LeadDetailDataAttributes lead);
}
