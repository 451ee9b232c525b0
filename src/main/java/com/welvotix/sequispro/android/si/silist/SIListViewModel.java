/*
 * Declares a view model that streams SIListState lists through listen and receives SIListIntent
 * values through dispatch.
 */
package com.welvotix.sequispro.android.si.silist;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SIListViewModel {

    Observable<List<SIListState>> listen();
    void dispatch(final SIListIntent intent);
}
