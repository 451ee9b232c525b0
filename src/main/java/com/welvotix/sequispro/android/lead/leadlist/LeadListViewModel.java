/*
 * Lead list view model: dispatch takes intents, and listen returns an untyped stream.
 */
package com.welvotix.sequispro.android.lead.leadlist;

import io.reactivex.rxjava3.core.Observable;

public interface LeadListViewModel {
    Observable listen();
    void dispatch(LeadListIntent intent);
}
