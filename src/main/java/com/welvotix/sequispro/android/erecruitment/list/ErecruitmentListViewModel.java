/*
 * Intents go in through dispatch, and the resulting list states come out of the Observable from
 * listen.
 */
package com.welvotix.sequispro.android.erecruitment.list;

import io.reactivex.rxjava3.core.Observable;

public interface ErecruitmentListViewModel {

    void dispatch(ListIntent intent);

    /**
     * Emits each new list state.
     */
    Observable<ERecruitmentListState> listen();

}
