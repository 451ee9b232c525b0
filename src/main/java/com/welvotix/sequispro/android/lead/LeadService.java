/*
 * Retrofit API for agent leads. GET reads one lead's detail and PATCH sends edited attributes as
 * the request body; both put the lead id into the same path.
 */
package com.welvotix.sequispro.android.lead;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface LeadService {
    @GET("sales_tools/agent_leads/{id}")
    Single<LeadDetailResponse> getLeadDetail(@Path("id") int leadId);

    @PATCH("sales_tools/agent_leads/{id}")
    Single<ReturnSuccess> updateLead(@Path("id") int leadId, @Body LeadDetailDataAttributes leadDetailDataAttributes);
}
