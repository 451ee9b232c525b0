package com.welvotix.sequispro.android.lead;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface LeadGateway {
    /**
     * Returns SingleMap, the concrete RxJava operator, rather than a plain Single.
     */
    SingleMap getLeadDetail(int leadId);

    Single updateLead(int leadId, LeadDetailDataAttributes lead);
}
