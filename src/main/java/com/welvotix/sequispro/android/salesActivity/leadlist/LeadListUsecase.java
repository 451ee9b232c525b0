/*
 * Loads leads for a filter type and status as one list paired with a string.
 */
package com.welvotix.sequispro.android.salesActivity.leadlist;

import io.reactivex.rxjava3.core.Single;
import java.util.List;
import kotlin.Pair;

public interface LeadListUsecase {
    Single<Pair<List<Object>, String>> getLeads(String filterType, String filterStatus);
}
