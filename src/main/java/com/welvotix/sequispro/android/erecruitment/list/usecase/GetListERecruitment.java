/*
 * Declares how the e-recruitment list is loaded, with each call returning a single RxJava Single:
 * one page by number, a paged listing, or a CurrentTakenResponse.
 */
package com.welvotix.sequispro.android.erecruitment.list.usecase;

import io.reactivex.rxjava3.core.Single;
import com.welvotix.sequispro.android.core.server.contract.CurrentTakenResponse;

public interface GetListERecruitment {

    Single<ListErecruitment> listByPage(int page);

    Single<ListErecruitment> listPaged();

    /**
     * Companion is a constant bound to a singleton holder that has no members.
     */
    GetListERecruitment.Companion Companion = GetListERecruitment.Companion.instance;

    Single<CurrentTakenResponse> loadList();

    public static final class Companion {
        public static final GetListERecruitment.Companion instance = new GetListERecruitment.Companion();
    }
}
