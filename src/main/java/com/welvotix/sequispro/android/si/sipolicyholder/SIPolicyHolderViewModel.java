/*
 * Declares a view model that emits SIPolicyHolderState lists from listen and takes
 * SIPolicyHolderIntent actions through dispatch.
 */
package com.welvotix.sequispro.android.si.sipolicyholder;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface SIPolicyHolderViewModel {

    Observable<List<SIPolicyHolderState>> listen();
    void dispatch(final SIPolicyHolderIntent action);
}
