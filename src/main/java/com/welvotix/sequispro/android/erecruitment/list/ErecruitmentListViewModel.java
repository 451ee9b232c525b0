package com.welvotix.sequispro.android.erecruitment.list;

import io.reactivex.rxjava3.core.Observable;

public interface ErecruitmentListViewModel {

    void dispatch(ListIntent intent);

    /**
     * Returns a raw Observable, so subscribers must cast what they receive.
     */
    Observable listen();

}
