/*
 * Lead create/edit view model: dispatch takes intents, and listen returns an untyped stream.
 */
package com.welvotix.sequispro.android.lead.createedit;

import io.reactivex.rxjava3.core.Observable;

public interface CreateEditLeadViewModel {
    Observable listen();
    void dispatch(CreateEditLeadIntent intent);
}
