/*
 * Declares a view model that emits SIPdfPreviewState lists from listen and takes
 * SIPdfPreviewIntent actions in dispatch.
 */
package com.welvotix.sequispro.android.si.sipdfpreview;

import io.reactivex.rxjava3.core.Observable;

public interface SIPdfPreviewViewModel {

    Observable<java.util.List<SIPdfPreviewState>> listen();
    void dispatch(final SIPdfPreviewIntent action);
}
